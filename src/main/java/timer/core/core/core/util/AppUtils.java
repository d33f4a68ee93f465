/*
 * Static helpers for an Android time-tracking UI, grouped as view utilities (custom toast, date
 * popup, tinting, system bars, keyboard, animators), navigation, chart-data builders and
 * timer-duration rules. The chart builders turn per-project duration records into MPAndroidChart
 * entries: each bar or point carries an AmountPair whose first value is a period-start time in
 * millis and whose second value holds durations, and getEntryValue reads one of them back.
 * calcAxisMaximum and calcLabelStep size the chart axes those entries are drawn on.
 * createAppNavGraph builds the fragment graph in code, and navigateSingleTop pops back to that
 * graph's start screen, found by findLeafDestination. pickDuration chooses sprint, short or long
 * break through the isValidRepeat chain of checks. The class keeps no state, so calls can come in
 * any order.
 */
package timer.core.core.core.util;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.activities.MainActivityLand;
import com.valnotor.app.components.view.reports.popup.DatePeriodPopUp;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.fragment.calendar.CalendarFragment;
import com.valnotor.app.fragment.notification.NotificationDetailFragment;
import com.valnotor.app.fragment.notification.NotificationListFragment;
import com.valnotor.app.fragment.calendar.CalendarRecordDialogFragment;
import com.valnotor.app.fragment.project.CreateProjectFragment;
import com.valnotor.app.fragment.project.ProjectDetailFragment;
import com.valnotor.app.fragment.project.RecordFragment;
import com.valnotor.app.fragment.project.stats.ProjectStatisticsFragment;
import com.valnotor.app.fragment.promo.BuyPremiumFragment;
import com.valnotor.app.fragment.reports.ProjectsReportFragment;
import com.valnotor.app.fragment.reports.ReportsFragment;
import com.valnotor.app.fragment.settings.AutoBackupFragment;
import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import com.valnotor.app.fragment.settings.ExportDataFragment;
import com.valnotor.app.fragment.settings.RestoreFragment;
import com.valnotor.app.fragment.settings.SettingsFragment;
import com.valnotor.app.fragment.settings.ThirdPartyLicencesFragment;
import com.valnotor.app.fragment.settings.UsageAndCrashReportingFragment;
import com.valnotor.app.fragment.settings.customercare.CustomerCareFragment;
import com.valnotor.app.fragment.timeline.TimelineFragment;
import com.valnotor.app.fragment.timers.TimerDetailFragment;
import com.valnotor.app.fragment.timers.TimerTrackingFragment;
import com.valnotor.app.fragment.timers.TimerWorkedHistoryFragment;
import com.valnotor.app.fragment.timers.TimersListFragment;
import com.valnotor.framework.components.navigation.FixFragmentNavigator;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.main.ui.screens.reports.chart.model.AmountPair;
import app.main.ui.screens.reports.chart.model.KeyedAmountPair;
import app.main.ui.screens.reports.filter.RangePreset;
import app.main.ui.screens.reports.filter.popup.PopupHolder;
import app.main.ui.screens.reports.filter.popup.ReportFilterListener;

/**
 * Holds no fields; every method works only from its arguments and from Android framework state
 * such as the default night mode.
 */
public class AppUtils {

  /**
   * Shows a short toast centered on screen, using the custom toast layout with the text of
   * messageRes and the icon drawableRes; a null context shows nothing.
   */
  public static void showCustomToast(Context context, int messageRes, int drawableRes) {
    if (context == null) {
      return;
    }
    String text = context.getResources().getString(messageRes);
    // The toast is created with empty text because its default view is replaced by the inflated
    // layout below.
    Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // If the inflater service is unavailable the method returns and no toast is shown.
    if (inflater == null) {
      return;
    }
    // Inflated with a null parent, so layout parameters declared on the layout's root are not
    // applied.
    View toastView = inflater.inflate(R.layout.view_custom_toast, null);
    toast.setView(toastView);

    TextView textView = toastView.findViewById(R.id.message);
    textView.setText(text);

    ImageView imageView = toastView.findViewById(R.id.status_icon);
    imageView.setImageResource(drawableRes);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  /**
   * Returns the element count only when the iterable is a Collection, whose size is known without
   * iterating; any other Iterable gets defaultSize. A null iterable throws NullPointerException.
   */
  public static <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
    Objects.requireNonNull(iterable);
    if (iterable instanceof Collection) return ((Collection) iterable).size();
    return defaultSize;
  }

  public static void showDatePeriodPopUp(
      View anchor,
      Activity activity,
      ReportFilterListener listener,
      LocalDate startDate,
      LocalDate endDate,
      LocalDate minAvailableDate,
      LiveData<Boolean> isPremium,
      LifecycleOwner owner) {
    PopupHolder datePeriodPopUp =
        new DatePeriodPopUp(
            activity, listener, startDate, endDate, minAvailableDate, isPremium, owner);
    // showAsDropDown shows the window, then update moves its top-left corner to the anchor's left
    // edge, just below the anchor's bottom, and sizes it to wrap its content; e.g. an anchor at
    // screen position (40, 300) with height 48 puts the popup at (40, 348).
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    datePeriodPopUp.popupWindow.showAsDropDown(anchor);
    datePeriodPopUp.popupWindow.update(
        location[0],
        location[1] + anchor.getHeight(),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Scales by densityDpi / 160 (DENSITY_DEFAULT); on a 480 dpi screen the factor is 3, so 8 dp
   * becomes 24 px. The result is not rounded.
   */
  public static float dpToPx(float dp, Context context) {
    return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
  }

  /**
   * Resolves colorRes to an ARGB color with the view's context, then hands it to
   * setBackgroundOrTint.
   */
  public static void setTintFromColorRes(View v, Integer resDrawableId, int colorRes) {
    setBackgroundOrTint(v, resDrawableId, ContextCompat.getColor(v.getContext(), colorRes));
  }

  /**
   * With no drawable id the color becomes a flat background; otherwise the drawable is loaded and
   * tinted. A null view is ignored.
   */
  public static void setBackgroundOrTint(View v, Integer resDrawableId, int tintColor) {
    if (v == null) {
      return;
    }
    if (resDrawableId == null) {
      v.setBackgroundColor(tintColor);
    } else {
      Drawable drawable = ContextCompat.getDrawable(v.getContext(), resDrawableId);
      if (drawable != null) {
        // SRC_IN keeps the drawable's alpha shape and paints it fully in tintColor. If the
        // drawable cannot be loaded, the view's background is left as it was.
        drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        v.setBackground(drawable);
      }
    }
  }

  /**
   * Opens the system chooser with a fixed plain-text share message; a null context does nothing.
   */
  public static void shareApp(Context context) {
    if (context == null) {
      return;
    }
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        "我发现了一个很棒的应用-【番茄计时器】\n大家一起来试一下吧！http://app.example");
    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(Intent.createChooser(sendIntent, "分享番茄计时器APP给"));
  }

  public static Intent createMainActivityIntent(Context context) {
    Context appContext = context.getApplicationContext();

    Intent intent;
    // A boolean resource picks the main activity class, so resource qualifiers decide between the
    // landscape and the standard activity. The resource is read through the application context,
    // while the intent is built with the caller's context.
    if (appContext.getResources().getBoolean(R.bool.use_landscape_main)) {
      intent = new Intent(context, MainActivityLand.class);
    } else {
      intent = new Intent(context, MainActivity.class);
    }
    return intent;
  }

  /**
   * Puts txt on the system clipboard as plain text with no label, replacing the current primary
   * clip.
   */
  public static void copyToClipboard(Context context, String txt) {
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(null, txt);

    clipboard.setPrimaryClip(clip);
  }

  public static boolean isMoreThanOne(Integer i) {
    // Null, 1 and anything smaller give false; 2 gives true.
    return i != null && i > 1;
  }

  public static boolean isNullOrEmpty(String s) {
    // Only null and the zero-length string count as empty; a string of spaces does not.
    return s == null || s.equals("");
  }

  /**
   * Computes a Y-axis maximum: the ceiling of the largest entry value, raised so that labelCount
   * evenly spaced whole-number labels fit above maxChunkValue.
   */
  public static float calcAxisMaximum(
      List<? extends Entry> entries, int labelCount, int maxChunkValue) {
    // Starting at FLOAT_EPSILON means an empty list, or one whose values are all at or below zero,
    // still gives an axis top of 1 after the ceiling step.
    float maxEntryValue = Utils.FLOAT_EPSILON;
    for (Entry barEntry : entries) {
      if (barEntry.getY() > maxEntryValue) {
        maxEntryValue = barEntry.getY();
      }
    }

    // Truncating and then adding one only when a fraction was cut off acts as a ceiling for
    // positive values: 7.3 becomes 8, while 8.0 stays 8.
    int axisMinimum = (int) maxEntryValue;

    if (maxEntryValue > axisMinimum) {
      axisMinimum++;
    }

    // Rounds up so that (axis - maxChunkValue) is a multiple of labelCount - 1. Example: axis 10,
    // labelCount 5, maxChunkValue 0 gives 10 % 4 = 2, so the axis becomes (10 / 4 + 1) * 4 = 12
    // and the labels are 0, 3, 6, 9, 12. With labelCount of 1 or less no rounding happens, which
    // also avoids dividing by zero.
    if (labelCount > 1 && (axisMinimum - maxChunkValue) % (labelCount - 1) != 0) {
      axisMinimum =
          ((axisMinimum - maxChunkValue) / (labelCount - 1) + 1) * (labelCount - 1) + maxChunkValue;
    }

    return axisMinimum;
  }

  /**
   * Unboxes each element into a new primitive array; a null element throws NullPointerException.
   */
  public static float[] toFloatArray(List<Float> list) {
    float[] ret = new float[list.size()];
    for (int i = 0; i < list.size(); i++) ret[i] = list.get(i);
    return ret;
  }

  /**
   * Default enter, exit and pop transitions for ordinary navigation; navigateSingleTop uses its
   * own slide set instead.
   */
  public static NavOptions createNavOptions() {
    return new NavOptions.Builder()
        .setEnterAnim(R.anim.nav_enter)
        .setExitAnim(R.anim.nav_exit)
        .setPopEnterAnim(R.anim.nav_pop_enter)
        .setPopExitAnim(R.anim.nav_pop_exit)
        .build();
  }

  /**
   * Navigates by action id with single-top launch, so if the target is already on top it is reused
   * rather than stacked a second time.
   */
  public static boolean navigateSingleTop(
      int actionId, @NonNull NavController navController, @Nullable Bundle bundle) {
    // popUpTo with inclusive false clears the back stack down to the graph's leaf start
    // destination and keeps that screen, so the back stack holds the start screen plus the new
    // one.
    NavOptions navOptions =
        new NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.slide_enter)
            .setExitAnim(R.anim.slide_exit)
            .setPopEnterAnim(R.anim.slide_pop_enter)
            .setPopExitAnim(R.anim.slide_pop_exit)
            .setPopUpTo(findLeafDestination(navController.getGraph()).getId(), false)
            .build();

    // NavController throws IllegalArgumentException when the action or its destination cannot be
    // resolved from the current location; that case returns false instead of crashing.
    try {
      navController.navigate(actionId, bundle, navOptions);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /** Follows start destinations through nested graphs down to the first non-graph destination. */
  public static NavDestination findLeafDestination(@NonNull NavGraph currentGraph) {
    NavDestination destinationCandidate = currentGraph;
    // Descends while the candidate is itself a graph. If a graph's start id is not among its
    // nodes, findNode gives null, the loop stops and null is returned.
    while (destinationCandidate instanceof NavGraph) {
      NavDestination startDestination =
          ((NavGraph) destinationCandidate)
              .findNode(((NavGraph) destinationCandidate).getStartDestination());

      destinationCandidate = startDestination;
    }

    return destinationCandidate;
  }

  /**
   * Sets the process-wide AppCompat night mode, which applies to every AppCompat activity and not
   * only this one, then styles this activity's status and navigation bars as dark or light to
   * match.
   */
  public static void applyNightMode(Activity activity, boolean isNightMode) {
    if (isNightMode) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    setSystemBarColors(activity, isNightMode, isNightMode, R.color.system_bar);
  }

  public static void setSystemBarColors(
      Activity activity, boolean isDarkTheme, boolean isDarkSystemBar, int navColor) {
    // Nothing is done below Lollipop. On Lollipop and Lollipop MR1 only the navigation bar color
    // is applied, because the light-bar flags need M and O.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Window window = activity.getWindow();

    // let the window draw the system bar backgrounds
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Layout stable plus fullscreen lets content draw behind the status bar, which is then made
      // transparent. This value replaces the decor view's whole visibility setting and clears any
      // flags set before, whereas clearLightStatusBar changes only one bit.
      int systemUiVisibility =
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

      // On a light theme the light-status-bar flag makes the status bar icons dark, so they stay
      // visible over light content.
      if (!isDarkTheme) {
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }

      // The light-navigation-bar flag exists only from Oreo, so on M and N the navigation icons
      // keep their default color.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (!isDarkSystemBar) {
          systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
      }

      activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
      activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // navColor is a color resource resolved against the activity, so a night-qualified variant
    // follows the current mode.
    window.setNavigationBarColor(ContextCompat.getColor(activity, navColor));
  }

  /**
   * Clears only the light-status-bar bit and keeps every other visibility flag; below M that bit
   * does not exist and nothing changes.
   */
  public static void clearLightStatusBar(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity
          .getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              activity.getWindow().getDecorView().getSystemUiVisibility()
                  & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  public static Uri getResourceUri(Context context, int resId) {
    Resources resources = context.getResources();
    return new Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build();
  }

  public static ObjectAnimator createScaleAnimator(
      View v, float startScale, float endScale, long duration, Interpolator interpolator) {

    // Each holder has a single value, so the animator runs from the view's scale at the moment it
    // starts to that value; callers that need a fixed start set it on the view first, as
    // scaleInView does.
    ObjectAnimator scale =
        ObjectAnimator.ofPropertyValuesHolder(
            v,
            PropertyValuesHolder.ofFloat("scaleX", startScale),
            PropertyValuesHolder.ofFloat("scaleY", endScale));
    scale.setInterpolator(interpolator);
    scale.setDuration(duration);
    return scale;
  }

  /**
   * Shrinks the view to a near-zero scale and makes it visible at once, then returns an unstarted
   * animator that grows it to full size. Overshoot tension 1.5 takes it briefly past full size
   * before it settles. Until the caller starts the animator, the view is visible but almost too
   * small to see.
   */
  public static ObjectAnimator scaleInView(View v, long duration) {
    v.setScaleX(Utils.FLOAT_EPSILON);
    v.setScaleY(Utils.FLOAT_EPSILON);
    v.setVisibility(View.VISIBLE);
    return createScaleAnimator(v, 1, 1, duration, new OvershootInterpolator(1.5f));
  }

  public static ObjectAnimator createAlphaAnimator(
      View v, float startAlpha, float endAlpha, long duration, Interpolator interpolator) {
    // Alpha and visibility are set now, before the returned animator is started, so a view that is
    // never animated stays at startAlpha.
    v.setAlpha(startAlpha);
    v.setVisibility(View.VISIBLE);
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha);

    fadeIn.setDuration(duration);
    fadeIn.setInterpolator(interpolator);
    return fadeIn;
  }

  public static ObjectAnimator fadeInView(View v, long duration) {
    // Fades from near zero to fully opaque, slowing toward the end.
    return createAlphaAnimator(v, Utils.FLOAT_EPSILON, 1.0f, duration, new DecelerateInterpolator());
  }

  public static ObjectAnimator createTranslateYAnimator(
      View v, float startY, float endY, long duration, TimeInterpolator interpolator) {
    // The start is applied to the view here, and the animator holds only endY, so it takes startY
    // as its starting value. A repeat count of 0 plays it once.
    v.setTranslationY(startY);
    v.setVisibility(View.VISIBLE);
    ObjectAnimator dialogSlider = ObjectAnimator.ofFloat(v, "translationY", endY);
    dialogSlider.setRepeatCount(0);
    dialogSlider.setDuration(duration);
    dialogSlider.setInterpolator(interpolator);
    return dialogSlider;
  }

  public static Animation createDecelerateAnimation(Context context, long duration) {
    // Loads the slide-in-from-bottom XML animation, then overrides any interpolator and duration
    // that resource declares.
    Animation bottomUp =
        AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
    bottomUp.setInterpolator(new DecelerateInterpolator());
    bottomUp.setDuration(duration);
    return bottomUp;
  }

  public static void focusAndShowKeyboard(EditText mInputMessageView) {
    // Focus is requested first so the keyboard has a target. toggleSoftInput flips the keyboard's
    // visibility: it shows the keyboard when hidden, and hides it if it is already shown.
    mInputMessageView.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) mInputMessageView.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public static void hideKeyboard(View view) {
    InputMethodManager imm =
            (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the root view's window token, so any view in the window can be passed, not only the
    // focused field.
    imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
  }

  public static List<PieEntry> toPieEntries(
      List<ProjectDurationSummary> projectDurationSummaries) {
    List<PieEntry> pieEntries = new ArrayList<>();
    // Walks the list from the end, so the last summary becomes the first slice; an empty list
    // gives no slices.
    for (int i = projectDurationSummaries.size(); --i >= 0; ) {
      ProjectDurationSummary ps = projectDurationSummaries.get(i);
      BigDecimal productivity = ps.productivity();
      // The slice value is productivity as a float, while the exact BigDecimal and the project's
      // total duration travel in the entry data as a Pair.
      pieEntries.add(
          new PieEntry(
              productivity.floatValue(), new Pair<>(productivity, ps.totalProjectDuration)));
    }
    return pieEntries;
  }

  public static BarDataSet buildMonthlyBarDataSet(
      List<ProjectMonthTotal> monthlyTotals, LocalDate startDate, LocalDate endDate) {
    // Sorts the caller's list in place; that order sets the order of stack segments and colors
    // inside each month's bar.
    Collections.sort(monthlyTotals);

    Map<String, List<ProjectMonthTotal>> monthlyAggregateTotals = new TreeMap<>();
    // Groups totals under a key of year and month joined by a hyphen without zero padding. The
    // TreeMap orders these keys as strings, but only exact-key lookups are made, so that order has
    // no effect.
    for (ProjectMonthTotal monthTotal : monthlyTotals)
        if (monthlyAggregateTotals.get(String.format("%s-%s", monthTotal.year, monthTotal.monthOfYear)) == null) {
            monthlyAggregateTotals.put(
                    String.format("%s-%s", monthTotal.year, monthTotal.monthOfYear),
                    new ArrayList<ProjectMonthTotal>());
          monthlyAggregateTotals
                    .get(String.format("%s-%s", monthTotal.year, monthTotal.monthOfYear))
                    .add(monthTotal);
        } else {
          monthlyAggregateTotals
              .get(String.format("%s-%s", monthTotal.year, monthTotal.monthOfYear))
              .add(monthTotal);
      }

    // colors is shared by all bars and receives one entry per stack segment, in the order the bars
    // are built.
    List<BarEntry> monthEntries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();

    // Months are walked by their first day and compared with endDate, so endDate's month is
    // included even when endDate falls mid-month. If startDate's month starts after endDate, no
    // bars are built.
    for (LocalDate date = startDate.withDayOfMonth(1);
         date.withDayOfMonth(1).isBefore(endDate) || date.withDayOfMonth(1).isEqual(endDate);
         date = date.plusMonths(1)) {
      // The x position is the month index counted from the start month: the start month is 0, the
      // next is 1, and so on.
      int diff = Months.monthsBetween(startDate.withDayOfMonth(1), date).getMonths();

      // Must be built in exactly the same format as the grouping keys above, or the month's totals
      // are not found.
      String key = String.format("%s-%s", date.getYear(), date.getMonthOfYear());
      List<ProjectMonthTotal> monthlyTotal = new ArrayList<>();
      if (monthlyAggregateTotals.get(key) != null) {
        monthlyTotal.addAll(monthlyAggregateTotals.get(key));
      }
      List<Float> hours = new ArrayList<>();

      List<BigDecimal> millis = new ArrayList<>();

      for (ProjectMonthTotal ms : monthlyTotal) {
        // Hours come from whole seconds, so 5400 s gives 1.5 h and any sub-second remainder is
        // dropped; millis keeps the exact value.
        float entitySumHour = ms.totalDuration.getStandardSeconds() / 3600F;
        hours.add(entitySumHour);
        millis.add(BigDecimal.valueOf(ms.totalDuration.getMillis()));
        colors.add(ms.projectColor);
      }
      // A month with no totals gets no stack values, and a single placeholder color 0 is added
      // below. That way colors holds one entry per segment plus one per empty bar.
      float[] ys = hours.isEmpty() ? null : toFloatArray(hours);
      // Entry data pairs the month's start-of-day millis, in the default time zone, with the
      // per-project millis, which line up index by index with the stack values.
      monthEntries.add(
          new BarEntry(
              diff,
              ys,
              new AmountPair(
                      BigDecimal.valueOf(date.toDateTimeAtStartOfDay().getMillis()), millis)));
      if (ys == null) {
        colors.add(0);
      }
    }

    BarDataSet barDataSet = new BarDataSet(monthEntries, null);
    barDataSet.setColors(colors);
    return barDataSet;
  }

  /**
   * Works like the monthly builder but makes one bar per day from startDate through endDate
   * inclusive, with days grouped by LocalDate.
   */
  public static BarDataSet buildDailyBarDataSet(
      List<ProjectDailyDuration> dayTotals, LocalDate startDate, LocalDate endDate) {
    Collections.sort(dayTotals);
    Map<LocalDate, List<ProjectDailyDuration>> entityMonthTotals = new TreeMap<>();

    // Each day's list keeps the sorted order, which sets the order of that day's segments and
    // colors.
    for (ProjectDailyDuration dayTotal : dayTotals) {
      if (entityMonthTotals.get(dayTotal.date) == null) {
        entityMonthTotals.put(dayTotal.date, new ArrayList<ProjectDailyDuration>());
      }
      entityMonthTotals.get(dayTotal.date).add(dayTotal);
    }

    List<BarEntry> monthEntries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();

    for (LocalDate date = startDate;
        date.isBefore(endDate) || date.equals(endDate);
        date = date.plusDays(1)) {
      // The x position is the day index from startDate; a startDate after endDate produces an
      // empty data set.
      int diff = Days.daysBetween(startDate, date).getDays();

      List<Float> hours = new ArrayList<>();

      List<BigDecimal> millis = new ArrayList<>();
      if (entityMonthTotals.get(date) != null) {
        for (int i = 0; i < entityMonthTotals.get(date).size(); i++) {
          ProjectDailyDuration ms = entityMonthTotals.get(date).get(i);
          float entitySumHour = ms.totalDuration.getStandardSeconds() / 3600F;
          hours.add(entitySumHour);
          millis.add(BigDecimal.valueOf(ms.totalDuration.getMillis()));

          colors.add(ms.projectColor);
        }
      }

      // An empty day gets null stack values and one placeholder color, keeping colors aligned with
      // the segments as in the monthly builder.
      float[] ys = hours.isEmpty() ? null : toFloatArray(hours);
      monthEntries.add(
          new BarEntry(
              diff,
              ys,
              new AmountPair(
                      BigDecimal.valueOf(date.toDateTimeAtStartOfDay().getMillis()), millis)));
      if (ys == null) {
        colors.add(0);
      }
    }

    BarDataSet barDataSet = new BarDataSet(monthEntries, null);
    barDataSet.setColors(colors);
    return barDataSet;
  }

  /**
   * Finds the largest step below labelCount that evenly divides the span between the truncated
   * chart ends and returns it plus one. With labelCount 7 and a span of 30, the step 6 divides it
   * and 7 is returned; with a span of 28, 6 and 5 fail and 4 divides it, so 5 is returned. A span
   * of 0 is divided by any step, giving labelCount.
   */
  public static int calcLabelStep(int labelCount, float xChartMin, float xChartMax) {
    int days = (int) xChartMax - (int) xChartMin;
    for (int weekStep = labelCount - 1; weekStep >= 1; weekStep--)
        if (days % weekStep == 0) {
            return weekStep + 1;
        }
    // Reached only when labelCount is 1 or less, because a step of 1 divides every span.
    return 2;
  }

  /**
   * Returns the current thread's frames, one per line after a leading newline; the top frames
   * belong to getStackTrace and to this method.
   */
  public static String getStackTraceText() {
    try {
      StringBuilder sb = new StringBuilder().append("\n");
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      StringBuilder frames = new StringBuilder();
      for (StackTraceElement stackTraceElement : stackTrace) {
        frames.append(stackTraceElement).append("\n");
      }
      sb.append(frames);
      return sb.toString();
    } catch (SecurityException e) {
      // Thread.getStackTrace may throw SecurityException; an empty string is returned in that
      // case.
      return "";
    }
  }

  /**
   * Builds one line-chart point per week, from weekCount - 1 weeks before endDate through endDate,
   * filling weeks with no data so the chart always has every week.
   */
  public static List<Entry> buildWeeklyEntries(
      List<? extends DailyDuration> weekTotals,
      LocalDate endDate,
      int weekCount,
      Long firstDayOfWeek,
      WeekDay labelDay) {
    // Copies the input because matching weeks are removed from the head of the list; the caller's
    // list is not changed.
    List<DailyDuration> list = new ArrayList<>(weekTotals);

    List<Entry> entries = new ArrayList<>();
    LocalDate startOfWeek = endDate.minusWeeks(weekCount - 1);
    // The first week is passed through WeekDay.toStartDate with labelDay; numberOfWeeks counts
    // whole weeks from it to endDate, and the loop makes numberOfWeeks + 1 points.
    LocalDate startDate = WeekDay.toStartDate(startOfWeek, labelDay);

    int numberOfWeeks = Weeks.weeksBetween(startDate, endDate).getWeeks();

    // ensure when there is partial data chart still has all weeks
    for (int i = 0; i <= numberOfWeeks; i++) {
      LocalDate date = startDate.plusWeeks(i);
      float weekIndex = i;
      // Offsets the stored date by 7 * i / weekCount days, truncated to whole days; with weekCount
      // 4, week 3 gives 5.25 and so 5 days after that week's start.
      float endDateX = (float) 7 * i / weekCount;
      long endDateMillis = date.plusDays((int) endDateX).toDateTimeAtStartOfDay().getMillis();

      float uncategorizedA = Utils.FLOAT_EPSILON;
      long uncategorizedB = 0;
      // Only the head of the list is compared, and only by exact date. The list must therefore be
      // sorted by date and hold exactly this loop's week-start dates; a head that matches no week
      // is never removed, and every later record is then skipped.
      if (list.size() > 0 && list.get(0).date.equals(date)) {
        DailyDuration partial = list.remove(0);
        uncategorizedB = partial.totalDuration.getMillis();
        // Converts whole minutes to hours, so 90 minutes gives 1.5; weeks without data keep
        // FLOAT_EPSILON and 0 ms.
        uncategorizedA = ((float) partial.totalDuration.getStandardMinutes()) / 60f;
      }

      BigDecimal a = BigDecimal.valueOf(endDateMillis);
      BigDecimal b = BigDecimal.valueOf(uncategorizedB);

      // With firstDayOfWeek set, the data is a KeyedAmountPair carrying that key; otherwise it is
      // a plain AmountPair of the offset date's millis and the week's duration.
      entries.add(
              new Entry(
                      weekIndex, uncategorizedA, firstDayOfWeek != null ? new KeyedAmountPair(firstDayOfWeek, a, b) : new AmountPair(a, b)));
    }
    return entries;
  }

  /**
   * Builds stacked weekly bars: every record is placed in the week of its startDate, counted from
   * the aligned start week, with one segment per record.
   */
  public static BarDataSet buildWeeklyBarDataSet(
      List<StartDateProjectTotal> weekTotals, LocalDate startDate, LocalDate endDate, WeekDay labelDay) {
    LocalDate ss = WeekDay.toStartDate(startDate, labelDay);
    // Both ends are aligned with WeekDay.toStartDate before counting, so bars run from week 0
    // through numberOfWeeks inclusive.
    int numberOfWeeks = Weeks.weeksBetween(ss, WeekDay.toStartDate(endDate, labelDay)).getWeeks();

    Collections.sort(weekTotals);

    Map<Integer, List<StartDateProjectTotal>> entityWeeklyTotals = new TreeMap<>();

    for (StartDateProjectTotal dateDuration : weekTotals) {
      // The week index of a record is its aligned startDate's distance in whole weeks from ss;
      // indices outside 0..numberOfWeeks are never read by the loop below.
      int diffWeek = Weeks.weeksBetween(ss, WeekDay.toStartDate(dateDuration.startDate, labelDay)).getWeeks();

      if (entityWeeklyTotals.get(diffWeek) == null) {
        entityWeeklyTotals.put(diffWeek, new ArrayList<StartDateProjectTotal>());
      }
      entityWeeklyTotals.get(diffWeek).add(dateDuration);
    }

    List<BarEntry> weekEntries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();

    for (int i = 0; i <= numberOfWeeks; i++) {
      List<Float> hours = new ArrayList<>();
      List<BigDecimal> millis = new ArrayList<>();
      // Records in a week keep their sorted order, which sets the order of segments and colors in
      // that bar.
      if (entityWeeklyTotals.get(i) != null) {
        for (int j = 0; j < entityWeeklyTotals.get(i).size(); j++) {
          StartDateProjectTotal ms = entityWeeklyTotals.get(i).get(j);
          float entitySumHour = ms.totalDuration.getStandardSeconds() / 3600F;
          hours.add(entitySumHour);
          millis.add(BigDecimal.valueOf(ms.totalDuration.getMillis()));

          colors.add(ms.projectColor);
        }
      }

      float[] ys = hours.isEmpty() ? null : toFloatArray(hours);
      // Entry data holds the week's start millis, ss plus i weeks at start of day, with the
      // per-record millis.
      weekEntries.add(
              new BarEntry(
                      i,
                      ys,
                      new AmountPair(BigDecimal.valueOf(ss.plusWeeks(i).toDateTimeAtStartOfDay().getMillis()), millis)));
      // An empty week gets a single placeholder color 0, keeping colors aligned with the segments.
      if (ys == null) {
        colors.add(0);
      }
    }

    BarDataSet barDataSet = new BarDataSet(weekEntries, null);
    barDataSet.setColors(colors);
    return barDataSet;
  }

  public static boolean isValidRepeat(Integer count, Integer cycle, Duration duration) {
    // True when cycle is above 1, duration is non-zero and count is a positive multiple of cycle:
    // count 8 with cycle 4 passes, 6 with cycle 4 fails. The cycle check runs first, so count %
    // cycle never unboxes a null or divides by zero.
    return isValidCountWithDuration(duration, cycle)
        && count != null
        && count > 0
        && count % cycle == 0
        && isNonZeroDuration(duration);
  }

  public static boolean isValidCountWithDuration(Duration duration, Integer cycle) {
    // True only for a cycle of at least 2 together with a non-null, non-zero duration.
    return isMoreThanOne(cycle) && AppUtils.isNonZeroDuration(duration);
  }

  public static boolean hasDurationOrCount(
      Duration duration, Duration intervalDuration, Integer cycleCount) {
    // A non-zero duration alone is enough; otherwise an interval duration with a cycle count above
    // 1 also counts.
    return isNonZeroDuration(duration)
        || AppUtils.isValidCountWithDuration(intervalDuration, cycleCount);
  }

  public static boolean isNonZeroDuration(Duration duration) {
    // Any non-zero duration counts, negative ones included; null gives false.
    return duration != null && duration.compareTo(Duration.ZERO) != 0;
  }

  public static String getPeriodTitle(RangePreset preset, Context context) {
    // A null preset makes the switch throw NullPointerException; a constant without a case here
    // returns null.
    switch (preset) {
      case TODAY:
        return context.getString(R.string.today);
      case LAST_7_DAYS:
        return context.getString(R.string.last_7_days);
      case LAST_30_DAYS:
        return context.getString(R.string.last_30_days);
      case LAST_180_DAYS:
        return context.getString(R.string.last_180_days);
      case LAST_365_DAYS:
        return context.getString(R.string.last_365_days);
      case LIFETIME:
        return context.getString(R.string.lifetime);
      case CUSTOM:
        return context.getString(R.string.custom_period);
      default:
        return null;
    }
  }

  public static BigDecimal getEntryValue(Entry e, boolean useGoalValueMillis) {
    AmountPair targetValues = null;
    // Only entry data that is an AmountPair is read; any other data type gives zero. The flag
    // picks the first value over the second.
    if (AmountPair.class.isAssignableFrom(e.getData().getClass())) {
      targetValues = (AmountPair) e.getData();
    }
    if (targetValues == null) {
      return BigDecimal.ZERO;
    }
    return useGoalValueMillis ? targetValues.first : targetValues.second;
  }

  public static NavGraph createAppNavGraph(NavigatorProvider navigatorProvider,
                                           FixFragmentNavigator fragmentNavigator) {
    // Registers each fragment destination on a fresh graph. Every destination is created by the
    // given navigator, given an id and a fragment class name, then added; the graph's id and start
    // destination are set at the end.
    NavGraph navGraph = new NavGraph(new NavGraphNavigator(navigatorProvider));

    // Every block follows the same three steps; a new screen needs a unique id and its fragment
    // class name, or it cannot be reached by navigate calls.
    FragmentNavigator.Destination destination77 = fragmentNavigator.createDestination();
    destination77.setId(R.id.timelineFragment);
    destination77.setClassName(TimelineFragment.class.getName());
    navGraph.addDestination(destination77);

    FragmentNavigator.Destination destination6 = fragmentNavigator.createDestination();
    destination6.setId(R.id.createProjectFragment);
    destination6.setClassName(CreateProjectFragment.class.getName());
    navGraph.addDestination(destination6);

    FragmentNavigator.Destination destination7 = fragmentNavigator.createDestination();
    destination7.setId(R.id.reportsFragment);
    destination7.setClassName(ReportsFragment.class.getName());
    navGraph.addDestination(destination7);

    FragmentNavigator.Destination destination8 = fragmentNavigator.createDestination();
    destination8.setId(R.id.projectsReportFragment);
    destination8.setClassName(ProjectsReportFragment.class.getName());
    navGraph.addDestination(destination8);

    FragmentNavigator.Destination destination9 = fragmentNavigator.createDestination();
    destination9.setId(R.id.timerDetailFragment);
    destination9.setClassName(TimerDetailFragment.class.getName());
    navGraph.addDestination(destination9);

    FragmentNavigator.Destination destination10 = fragmentNavigator.createDestination();
    destination10.setId(R.id.timersListFragment);
    destination10.setClassName(TimersListFragment.class.getName());
    navGraph.addDestination(destination10);

    FragmentNavigator.Destination destination11 = fragmentNavigator.createDestination();
    destination11.setId(R.id.settingsFragment);
    destination11.setClassName(SettingsFragment.class.getName());
    navGraph.addDestination(destination11);

    FragmentNavigator.Destination destination12 = fragmentNavigator.createDestination();
    destination12.setId(R.id.calendarFragment);
    destination12.setClassName(CalendarFragment.class.getName());
    navGraph.addDestination(destination12);

    FragmentNavigator.Destination destination13 = fragmentNavigator.createDestination();
    destination13.setId(R.id.premiumFragment);
    destination13.setClassName(BuyPremiumFragment.class.getName());
    navGraph.addDestination(destination13);

    FragmentNavigator.Destination destination14 = fragmentNavigator.createDestination();
    destination14.setId(R.id.projectDetailsFragment);
    destination14.setClassName(ProjectDetailFragment.class.getName());
    navGraph.addDestination(destination14);

    FragmentNavigator.Destination destination15 = fragmentNavigator.createDestination();
    destination15.setId(R.id.recordFragment);
    destination15.setClassName(RecordFragment.class.getName());
    navGraph.addDestination(destination15);

    FragmentNavigator.Destination destination16 = fragmentNavigator.createDestination();
    destination16.setId(R.id.timerTrackingFragment);
    destination16.setClassName(TimerTrackingFragment.class.getName());
    navGraph.addDestination(destination16);

    FragmentNavigator.Destination destination17 = fragmentNavigator.createDestination();
    destination17.setId(R.id.timerWorkEntitiesFragment);
    destination17.setClassName(TimerWorkedHistoryFragment.class.getName());
    navGraph.addDestination(destination17);

    FragmentNavigator.Destination destination18 = fragmentNavigator.createDestination();
    destination18.setId(R.id.usageAndCrashReportingFragment);
    destination18.setClassName(UsageAndCrashReportingFragment.class.getName());
    navGraph.addDestination(destination18);

    FragmentNavigator.Destination destination19 = fragmentNavigator.createDestination();
    destination19.setId(R.id.customerCareFragment);
    destination19.setClassName(ThirdPartyLicencesFragment.class.getName());
    navGraph.addDestination(destination19);

    FragmentNavigator.Destination destination20 = fragmentNavigator.createDestination();
    destination20.setId(R.id.projectStatisticsFragment);
    destination20.setClassName(ProjectStatisticsFragment.class.getName());
    navGraph.addDestination(destination20);

    FragmentNavigator.Destination destination21 = fragmentNavigator.createDestination();
    destination21.setId(R.id.calendarRecordDialogFragment);
    destination21.setClassName(CalendarRecordDialogFragment.class.getName());
    navGraph.addDestination(destination21);

    FragmentNavigator.Destination destination22 = fragmentNavigator.createDestination();
    destination22.setId(R.id.exportDataFragment);
    destination22.setClassName(ExportDataFragment.class.getName());
    navGraph.addDestination(destination22);

    FragmentNavigator.Destination destination23 = fragmentNavigator.createDestination();
    destination23.setId(R.id.backupRestoreFragment);
    destination23.setClassName(BackupRestoreFragment.class.getName());
    navGraph.addDestination(destination23);
    // The premium page's backup button navigates by this action id.
    navGraph.putAction(R.id.action_nav_premium_to_backupFragment, R.id.backupRestoreFragment);

    FragmentNavigator.Destination destination24 = fragmentNavigator.createDestination();
    destination24.setId(R.id.autoBackupFragment);
    destination24.setClassName(AutoBackupFragment.class.getName());
    navGraph.addDestination(destination24);

    FragmentNavigator.Destination destination25 = fragmentNavigator.createDestination();
    destination25.setId(R.id.restoreFragment);
    destination25.setClassName(RestoreFragment.class.getName());
    navGraph.addDestination(destination25);

    FragmentNavigator.Destination destination26 = fragmentNavigator.createDestination();
    destination26.setId(R.id.customer_care_navigation);
    destination26.setClassName(CustomerCareFragment.class.getName());
    navGraph.addDestination(destination26);

    // The drawer's notifications entry and a notice's row navigate to these ids.
    FragmentNavigator.Destination destination27 = fragmentNavigator.createDestination();
    destination27.setId(R.id.nav_notifications);
    destination27.setClassName(NotificationListFragment.class.getName());
    navGraph.addDestination(destination27);

    FragmentNavigator.Destination destination28 = fragmentNavigator.createDestination();
    destination28.setId(R.id.notification_detail);
    destination28.setClassName(NotificationDetailFragment.class.getName());
    navGraph.addDestination(destination28);

    // The start destination must be one of the ids added above; it is the destination that
    // findLeafDestination returns for this graph, and navigateSingleTop pops back to it.
    navGraph.setId(R.id.main);
    navGraph.setStartDestination(R.id.timelineFragment);
    return navGraph;
}

  public static Duration pickDuration(
      TimerState timerState,
      Integer repeatCount,
      Integer pomodoroCount,
      Duration sprint,
      Duration shortBreak,
      Duration longBreak) {
    // In the activity state the sprint length is used. Otherwise shortBreak is chosen when
    // repeatCount is a positive multiple of pomodoroCount, pomodoroCount is above 1 and shortBreak
    // is non-zero; e.g. repeat 4 with count 4 picks shortBreak, repeat 3 picks longBreak.
    if (timerState.isActivityState()) {
      return sprint;
    }
    return isValidRepeat(repeatCount, pomodoroCount, shortBreak)
        ? shortBreak
        : longBreak;
  }

  public static Duration toDurationOrNull(Long millis) {
    // Passes null through, so a missing stored value stays null instead of becoming a zero
    // duration.
    return millis != null ? new Duration(millis) : null;
  }

  public static org.joda.time.DateTime fromMillisOrNull(Long millis) {
    // Passes null through; a non-null value becomes a DateTime in the default time zone.
    return millis != null
        ? new org.joda.time.DateTime(millis)
        : null;
  }

  /** Composites the foreground color over the background by the foreground's alpha; the result is opaque. */
  public static int blendColors(int background, int foreground) {
    // Alpha is taken from the foreground's top byte and scaled to 0..1; the background's own alpha
    // is ignored.
    float alpha = (foreground >> 24 & 0xff) / 255.0F;
    float inverseAlpha = 1.0F - alpha;
    // Each channel is background * (1 - alpha) + foreground * alpha, truncated; white under
    // half-transparent black (alpha 128) gives about 127 per channel, a mid gray.
    int red = (int) ((background >> 16 & 0xff) * inverseAlpha + (foreground >> 16 & 0xff) * alpha) & 0xff;
    int green = (int) ((background >> 8 & 0xff) * inverseAlpha + (foreground >> 8 & 0xff) * alpha) & 0xff;
    int blue = (int) (inverseAlpha * (background & 0xff) + (foreground & 0xff) * alpha) & 0xff;
    // The alpha byte is forced to 0xff, so the blended color is always fully opaque.
    return 0xff000000 | red << 16 | green << 8 | blue;
  }
}
