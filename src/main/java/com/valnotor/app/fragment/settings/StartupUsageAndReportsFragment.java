/*
 * Shows a startup screen with terms and privacy links, a reports opt-in checkbox, a learn-more
 * link and an accept button. onCreate fetches the two view models, onCreateView inflates and binds
 * views, and onViewCreated wires the text spans and listeners and, on a fresh start, sets
 * pendingEntranceAnimation. onStart, which runs after onViewCreated, plays the entrance animation
 * once and clears that flag. Accepting marks startup done, stores the opt-in choice the first time
 * startup finishes, starts the main activity and finishes the host activity.
 */
package com.valnotor.app.fragment.settings;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.AnalyticsViewModel;
import com.valnotor.app.domain.viewmodel.StartupViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.UnderlineButton;
import com.github.mikephil.charting.utils.Utils;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class StartupUsageAndReportsFragment extends BoostedFragment {

  @BindView(R.id.cbReportsOptIn) public CheckBox cbReportsOptIn;
  @BindView(R.id.fbAcceptContinue) public FloatingBottomButton fbAcceptContinue;
  @BindView(R.id.ivLogo) public ImageView ivLogo;
  @BindView(R.id.llAnalyticsContainer) public LinearLayout llAnalyticsContainer;
  @BindView(R.id.llContent) public LinearLayout llContent;
  @BindView(R.id.tvEulaPrivacy) public TextView tvEulaPrivacy;
  @BindView(R.id.ubLearnMore) public UnderlineButton ubLearnMore;
  /**
   * Set only in onViewCreated when there is no saved state and cleared in onStart, so a recreated
   * fragment does not replay the entrance.
   */
  public boolean pendingEntranceAnimation = false;

  public NavController navController;
  public StartupViewModel startupViewModel;
  public AnalyticsViewModel analyticsViewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startupViewModel = getViewModel(StartupViewModel.class);
    analyticsViewModel = getViewModel(AnalyticsViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view =
        inflater.inflate(R.layout.fragment_startup_usage_and_reports, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    // A fragment restored from saved state, or one started again later, skips this block because
    // the flag is false.
    if (pendingEntranceAnimation) {
      // The content and button start almost fully transparent so the fade in animateEntrance,
      // delayed by 750 ms, begins from hidden rather than jumping.
      this.llContent.setAlpha(Utils.FLOAT_EPSILON);
      this.fbAcceptContinue.setAlpha(Utils.FLOAT_EPSILON);
      // The logo moves from its resting place up by 130 dp over 1000 ms, starting after a 250 ms
      // delay, so it ends at the same time as the content slide.
      final ObjectAnimator actionBarEntrance =
          AppUtils.createTranslateYAnimator(
              this.ivLogo,
              Utils.FLOAT_EPSILON,
              -AppUtils.dpToPx(130f, this.ivLogo.getContext()),
              1000,
              new FastOutSlowInInterpolator());
      actionBarEntrance.setStartDelay(250);
      actionBarEntrance.start();
      // The content rises from 80 dp below its place back to about 0.
      animateEntrance(
          this.llContent,
          AppUtils.dpToPx(80f, this.ivLogo.getContext()),
          AppUtils.dpToPx(Utils.FLOAT_EPSILON, this.ivLogo.getContext()));
      animateEntrance(
          this.fbAcceptContinue,
          AppUtils.dpToPx(80f, this.ivLogo.getContext()),
          AppUtils.dpToPx(Utils.FLOAT_EPSILON, this.ivLogo.getContext()));
      pendingEntranceAnimation = false;
    }
  }

  /**
   * Translation runs from 250 ms to 1250 ms and the 500 ms fade runs from 750 ms to 1250 ms, so
   * the view slides half a second before it shows and both end together.
   */
  public final void animateEntrance(View view, float fromY, float toY) {
    final ObjectAnimator alpha = AppUtils.fadeInView(view, 500);
    final ObjectAnimator translationY =
        AppUtils.createTranslateYAnimator(view, fromY, toY, 1000, new FastOutSlowInInterpolator());
    alpha.setStartDelay(750);
    translationY.setStartDelay(250);
    alpha.start();
    translationY.start();
  }

  @Override
  public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    this.navController = Navigation.findNavController(v);
    // Once startup has been finished, the analytics opt-in and the learn-more link are hidden, so
    // the reports choice is offered only on the first pass.
    final boolean startupFinished =
        this.startupViewModel.repository.get(PreferenceKeys.startupFinished);
    this.llAnalyticsContainer.setVisibility(startupFinished ? View.GONE : View.VISIBLE);
    this.ubLearnMore.setVisibility(startupFinished ? View.GONE : View.VISIBLE);
    final String eulaStr = getResources().getString(R.string.terms_of_service);
    final String privacyStr = getResources().getString(R.string.privacy_policy);
    // The formatted text must contain eulaStr and privacyStr verbatim; if a translation changes
    // them, indexOf returns -1 and setSpan throws.
    final String textCopy =
        getResources().getString(R.string.startup_eula_privacy, eulaStr, privacyStr);
    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textCopy);

    final ClickableSpan eulaClickableSpan =
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            startActivity(
                new Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://app.example/service.html")));
          }
        };
    // The span covers the first occurrence; for "Accept Terms and Privacy" with eulaStr "Terms" it
    // spans 7 to 12. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the link.
    spannableStringBuilder.setSpan(
        eulaClickableSpan,
        textCopy.indexOf(eulaStr),
        textCopy.indexOf(eulaStr) + eulaStr.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    final ClickableSpan privacyClickableSpan =
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            startActivity(
                new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://app.example/privacy2.html")));
          }
        };
    spannableStringBuilder.setSpan(
        privacyClickableSpan,
        textCopy.indexOf(privacyStr),
        textCopy.indexOf(privacyStr) + privacyStr.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    this.tvEulaPrivacy.setText(spannableStringBuilder);
    // LinkMovementMethod is needed for taps to reach the ClickableSpan onClick; the transparent
    // highlight hides the tap colour on the link.
    this.tvEulaPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    this.tvEulaPrivacy.setHighlightColor(Color.TRANSPARENT);

    this.ubLearnMore.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View view) {
            // navController is set in onViewCreated, which comes before this listener can fire,
            // but the null check guards against a missing controller.
            if (getNavController(StartupUsageAndReportsFragment.this) != null) {
              final boolean analyticsEnabled = cbReportsOptIn.isChecked();
              final Bundle bundle = new Bundle();
              // Hands the current checkbox state to the detail screen under KEY_ANALYTICS_ENABLED.
              bundle.putBoolean("KEY_ANALYTICS_ENABLED", analyticsEnabled);
              getNavController(StartupUsageAndReportsFragment.this).navigate(R.id.usageAndCrashReportingFragment, bundle, AppUtils.createNavOptions());
            }
          }
        });
    this.fbAcceptContinue.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        // markStartupDone is called only while isStartupDone is false, so repeated taps do not
        // mark startup done twice.
        if(!startupViewModel.isStartupDone()) {
          startupViewModel.markStartupDone();
        }
        // The analytics choice is stored only the first time startup is finished.
        if(!startupViewModel.repository.get(PreferenceKeys.startupFinished)) {
          startupViewModel.repository.put(PreferenceKeys.startupFinished, Boolean.TRUE);
          // On later visits the opt-in container is hidden, but the flag is already true, so the
          // hidden checkbox is never read here.
          analyticsViewModel.analyticsTracker.setEnabled(cbReportsOptIn.isChecked());
        }
        // getContext is null once the fragment is detached; finishing the host removes the startup
        // screen from the back stack.
        if(getContext() != null) {
          startActivity(AppUtils.createMainActivityIntent(getContext()));
          if(getActivity() != null) {
            getActivity().finish();
          }
        }
      }
    });
    // savedInstanceState is null only on first creation, so the entrance plays once per fresh
    // start.
    if (savedInstanceState == null) {
      pendingEntranceAnimation = true;
    }
  }

  /**
   * Static accessor used by the learn-more listener; it returns null until onViewCreated has
   * stored the controller.
   */
  public static NavController getNavController(StartupUsageAndReportsFragment fragment) {
    return fragment.navController;
  }
}
