/*
 * Edits one timer scheme, either a new one or a stored one whose id comes in the arguments. The
 * editor's real state lives in the duration, rounds and auto-start fields. These fields are filled
 * from defaults, from the saved-instance bundle, or from the stored scheme that the view model's
 * LiveData emits. Arrow buttons, time pickers and the rounds dialog change the fields, and
 * refreshViews then pushes them into the bound views. The save button copies the fields into the
 * loaded entity, or into a new one, and saves it through the repository. Delete goes through an
 * options dialog whose result comes back in onActivityResult.
 */
package com.valnotor.app.fragment.timers;

import org.joda.time.Duration;
import org.joda.time.LocalTime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valnotor.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.viewmodel.TimerSchemeViewModel;
import com.valnotor.app.fragment.bottompopup.SelectNumberBottomSheetFragment;
import com.valnotor.app.fragment.bottompopup.SimpleOptionsBottomDialogFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Objects;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;

/**
 * Fragment for creating or editing a timer scheme
 */
@SuppressLint("NonConstantResourceId")
public class TimerDetailFragment extends BoostedFragment {
  /**
   * ButterKnife fills these views in onCreateView, so any method that touches them, such as
   * refreshViews or updateSaveState, can only run after the view has been created.
   */
  @BindView(R.id.actionBar) public DefaultActionBar actionBar;
  @BindView(R.id.etTimerName) public ActionEditText etTimerName;
  @BindView(R.id.tvActivityDuration) public TextView tvActivityDuration;
  @BindView(R.id.btnActivityDurationForward) public ImageView btnActivityDurationForward;
  @BindView(R.id.btnActivityDurationBack) public ImageView btnActivityDurationBack;
  @BindView(R.id.tvShortBreak) public TextView tvShortBreak;
  @BindView(R.id.btnShortBreakForward) public ImageView btnShortBreakForward;
  @BindView(R.id.btnShortBreakBack) public ImageView btnShortBreakBack;
  @BindView(R.id.tvRounds) public TextView tvRounds;
  @BindView(R.id.btnRoundsForward) public ImageView btnRoundsForward;
  @BindView(R.id.btnRoundsBack) public ImageView btnRoundsBack;
  @BindView(R.id.vgLongBreak) public ViewGroup vgLongBreak;
  @BindView(R.id.tvLongBreak) public TextView tvLongBreak;
  @BindView(R.id.btnLongBreakForward) public ImageView btnLongBreakForward;
  @BindView(R.id.btnLongBreakBack) public ImageView btnLongBreakBack;
  @BindView(R.id.swAutoStartActivities) public SwitchCompat swAutoStartActivities;
  @BindView(R.id.swAutoStartBreaks) public SwitchCompat swAutoStartBreaks;
  @BindView(R.id.fbSaveTimer) public FloatingBottomButton fbSaveTimer;

  /**
   * Passed to setTargetFragment for the rounds dialog, and matched again in onFragmentResult to
   * tell that result apart from others.
   */
  private static final int REQUEST_SHOW_TOTAL_ROUNDS = 22;

  public NavController navController;
  public TimerSchemeViewModel viewModel;
  /**
   * Stays null when the arguments hold no id, and that null is what marks the screen as creating a
   * new scheme rather than editing one.
   */
  public Long timerId = null;

  /**
   * All durations are kept in milliseconds. These defaults (25, 5 and 30 minutes, 4 rounds, both
   * auto-starts on) are repeated as the fallback values of the bundle reads in onCreate.
   */
  public long activityDuration = 25 * DateUtils.MINUTE_IN_MILLIS;
  public long shortBreakDuration = 5 * DateUtils.MINUTE_IN_MILLIS;
  public long longBreakDuration = 30 * DateUtils.MINUTE_IN_MILLIS;
  public int totalRounds = 4;
  public boolean autoStartActivities = true;
  public boolean autoStartBreaks = true;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModel = getViewModel(TimerSchemeViewModel.class);

    // The containsKey check is needed because getLong returns 0 for a missing key, which would
    // turn a new timer into an edit of id 0.
    if (getArgsOrEmpty().containsKey("KEY_TIMER_ID")) {
      timerId = getArgsOrEmpty().getLong("KEY_TIMER_ID");
    }

    // If the view model already holds a LiveData, that one is reused and the repository is not
    // queried a second time.
    if (timerId != null && viewModel.scheme == null) {
      viewModel.scheme = viewModel.repository.findStateById(timerId);
    }
    // The stored scheme is applied only on a fresh start for an existing timer. After recreation,
    // the bundle values win so that unsaved edits are not overwritten by the stored copy.
    if (timerId != null && savedInstanceState == null) {
      // With the fragment as lifecycle owner, values are delivered only once it is started, which
      // is after onCreateView has bound the views that applyTimerScheme writes to.
      viewModel.scheme.observe(this, this::applyTimerScheme);
    } else {
      if (timerId != null) {
        // Observed without applying, so the stored entity is still available to save and delete.
        viewModel.scheme.observe(this, scheme -> { });
      }
      // An empty bundle makes every getter below fall back to its default, so a new timer on a
      // fresh start gets 25/5/30 minutes and 4 rounds.
      if (savedInstanceState == null) {
        savedInstanceState = new Bundle();
      }

      activityDuration =
          savedInstanceState.getLong("KEY_ACTIVITY_DURATION", 25 * DateUtils.MINUTE_IN_MILLIS);
      shortBreakDuration = savedInstanceState.getLong("KEY_SHORT_BREAK", 5 * DateUtils.MINUTE_IN_MILLIS);
      longBreakDuration = savedInstanceState.getLong("KEY_LONG_BREAK", 30 * DateUtils.MINUTE_IN_MILLIS);
      totalRounds = savedInstanceState.getInt("KEY_ROUNDS", 4);
      autoStartActivities = savedInstanceState.getBoolean("KEY_AUTO_START_ACTIVITIES", true);
      autoStartBreaks = savedInstanceState.getBoolean("KEY_AUTO_START_BREAK", true);
    }
  }

  @Nullable @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
  ) {
    View root = inflater.inflate(R.layout.fragment_timers_create, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  /**
   * A null emission, for example when no row matches the id, is ignored and leaves the current
   * fields as they are. The Joda durations are turned back into milliseconds before refreshing the
   * views.
   */
  private void applyTimerScheme(@Nullable TimerScheme timerScheme) {
    if (timerScheme != null) {
      etTimerName.setText(timerScheme.getName());
      activityDuration = timerScheme.getActivityDuration().getMillis();
      shortBreakDuration = timerScheme.getShortBreakDuration().getMillis();
      longBreakDuration = timerScheme.getLongBreakDuration().getMillis();
      totalRounds = timerScheme.getTotalRounds();
      autoStartActivities = timerScheme.isAutoStartActivities();
      autoStartBreaks = timerScheme.isAutoStartBreaks();

      refreshViews();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Only the numeric and switch fields are stored here. The keys must match the ones read in
    // onCreate, or a recreated screen silently falls back to the defaults.
    outState.putLong("KEY_ACTIVITY_DURATION", activityDuration);
    outState.putLong("KEY_SHORT_BREAK", shortBreakDuration);
    outState.putLong("KEY_LONG_BREAK", longBreakDuration);
    outState.putInt("KEY_ROUNDS", totalRounds);
    outState.putBoolean("KEY_AUTO_START_ACTIVITIES", autoStartActivities);
    outState.putBoolean("KEY_AUTO_START_BREAK", autoStartBreaks);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    navController = Navigation.findNavController(view);

    // Save starts enabled only when the name field already holds text. The keyboard opens
    // automatically only for a new timer whose name is empty.
    fbSaveTimer.setEnabled(etTimerName.getText() != null && etTimerName.getText().length() > 0);
    if ((etTimerName.getText() == null || etTimerName.getText().length() == 0) && timerId == null) {
      AppUtils.focusAndShowKeyboard(etTimerName);
    }

    refreshViews();

    // set listeners on views
    etTimerName.setOnEditorActionListener(this::onEditorAction);
    etTimerName.addTextChangedListener(
        new TextWatcher() {
          @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The name is trimmed, so a name of only spaces, such as "  ", becomes "" and keeps
            // save disabled. A zero activity duration also keeps it disabled.
            updateSaveState(s.toString().trim(), activityDuration);
          }

          @Override public void afterTextChanged(Editable s) {
          }
        }
    );

    swAutoStartActivities.setOnCheckedChangeListener(this::onAutoStartActivitiesChanged);
    swAutoStartBreaks.setOnCheckedChangeListener(this::onAutoStartBreaksChanged);

    // The options menu with Delete is offered only when editing a stored timer. The chosen item
    // comes back with request code 14 in onActivityResult.
    if (timerId != null) {
      actionBar.setOnOptionsClickListener(
          new DebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
              TimerDetailFragment fragment = TimerDetailFragment.this;
              ArrayList<OptionItem> list = new ArrayList<>();
              list.add(OptionItem.headerItem(R.string.opt_name__more));
              list.add(OptionItem.item(R.id.opt_name__delete, R.string.opt_name__delete));
              SimpleOptionsBottomDialogFragment dlg =
                  SimpleOptionsBottomDialogFragment.newInstance(list);
              dlg.setTargetFragment(fragment, 14);
              dlg.show(TimerDetailFragment.this.getParentFragmentManager(), null);
            }
          }
      );
    }
    fbSaveTimer.setOnClickListener(
        new DebouncedClickListener() {
          @Override public void onDebouncedClick(View v) {
            // Reusing the loaded entity makes the repository save update that row. A new
            // TimerScheme is used when there is no id or the scheme has not been emitted yet.
            LiveData<? extends TimerScheme> schemeToSave = viewModel.scheme;
            if (etTimerName.getText() != null && etTimerName.getText().length() > 0) {

              String timerName = etTimerName.getText().toString();
              TimerScheme scheme = timerId != null && schemeToSave != null && schemeToSave.getValue() != null
                  ? schemeToSave.getValue() : new TimerScheme();
              scheme.setName(timerName);
              scheme.setActivityDuration(new Duration(activityDuration));
              scheme.setShortBreakDuration(new Duration(shortBreakDuration));
              scheme.setLongBreakDuration(new Duration(longBreakDuration));
              scheme.setTotalRounds(totalRounds);
              scheme.setAutoStartActivities(autoStartActivities);
              scheme.setAutoStartBreaks(autoStartBreaks);

              // closeAfterSave runs when the LiveData returned by save emits, observed with the
              // fragment as owner, and it leaves the screen by way of the activity's back
              // handling.
              viewModel.repository.save(scheme).observe(
                  TimerDetailFragment.this, this::closeAfterSave
              );
            }
          }

          private void closeAfterSave(TimerScheme savedScheme) {
            requireActivity().onBackPressed();
          }
        }
    );
  }

  /**
   * Returning false leaves the event unconsumed, so the editor's default handling still runs after
   * focus is cleared and the keyboard is hidden.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      etTimerName.clearFocus();
      AppUtils.hideKeyboard(etTimerName);
    }
    return false;
  }

  private void onAutoStartActivitiesChanged(CompoundButton view, boolean isChecked) {
    autoStartActivities = isChecked;
  }

  private void onAutoStartBreaksChanged(CompoundButton view, boolean isChecked) {
    autoStartBreaks = isChecked;
  }

  /**
   * Only RESULT_OK results are handled. A missing number keeps the current rounds, and the views
   * are refreshed for any OK result, even one with an unknown request code.
   */
  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    super.onFragmentResult(requestCode, resultCode, result);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_SHOW_TOTAL_ROUNDS:
          int rounds = result.getInt("KEY_SELECTED_NUMBER", totalRounds);
          totalRounds = rounds;
          break;
        default:
          break;
      }
      refreshViews();
    }
  }

  /**
   * The delete option arrives here as the clicked item id in the intent extras. The default of -1
   * never equals the delete id, so an extra that is absent does nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK && requestCode == 14) {
      int itemId = data.getIntExtra("KEY_ID_CLICKED", -1);
      if (itemId == R.id.opt_name__delete) {
        Long id = timerId;
        TimerSchemeViewModel viewModel = Objects.requireNonNull(this.viewModel);
        // The entity is deleted only if the scheme has loaded, and only then are the toast and
        // the navigation back shown.
        if (id != null && viewModel.scheme != null && viewModel.scheme.getValue() != null) {
          viewModel.repository.delete(viewModel.scheme.getValue());
          AppUtils.showCustomToast(
              fbSaveTimer.getContext(), R.string.message_timer_deleted, R.drawable.event_note_toast
          );
          navController.popBackStack();
        }
      }
    }
  }

  /**
   * Adds the minute step and clamps the result at the given floor. For example, an activity of 3
   * minutes minus 5 gives -2 minutes, which is raised to the 1-minute floor, while breaks use a
   * floor of 0. The int step is widened to long before it is added.
   */
  public final long adjustDuration(long currentValue, int diffInMinutes, long minimumFive) {
    return Math.max(minimumFive, currentValue + diffInMinutes * DateUtils.MINUTE_IN_MILLIS);
  }

  /**
   * Save needs both a non-empty name and a non-zero duration. A zero activity duration, which the
   * time picker can produce with 00:00, also turns the activity text red.
   */
  public final void updateSaveState(String scheme, long duration) {
    fbSaveTimer.setEnabled(scheme != null && scheme.length() != 0 && duration != 0);
    tvActivityDuration.setTextColor(
        duration == 0 ? ContextCompat.getColor(requireContext(), R.color.coral_red) :
            ContextCompat.getColor(requireContext(), R.color.colorTextSet)
    );
  }

  @OnClick({
      R.id.btnActivityDurationBack, R.id.btnActivityDurationForward, R.id.btnShortBreakBack,
      R.id.btnShortBreakForward, R.id.btnLongBreakBack, R.id.btnLongBreakForward,
      R.id.tvActivityDuration, R.id.tvShortBreak, R.id.tvLongBreak,
      R.id.tvRounds, R.id.btnRoundsBack, R.id.btnRoundsForward
  })
  public void onClick(View v) {
    // Each branch only changes a field or opens a dialog. The single refreshViews call after the
    // switch then redraws all views.
    switch (v.getId()) {
      case R.id.tvActivityDuration:
        showTimePicker(R.id.tvActivityDuration, activityDuration);
        break;
      case R.id.tvShortBreak:
        showTimePicker(R.id.tvShortBreak, shortBreakDuration);
        break;
      case R.id.tvLongBreak:
        showTimePicker(R.id.tvLongBreak, longBreakDuration);
        break;
      case R.id.btnActivityDurationForward:
        activityDuration = adjustDuration(activityDuration, 5, DateUtils.MINUTE_IN_MILLIS);
        break;
      case R.id.btnActivityDurationBack:
        activityDuration = adjustDuration(activityDuration, -5, DateUtils.MINUTE_IN_MILLIS);
        break;
      case R.id.btnShortBreakForward:
        shortBreakDuration = adjustDuration(shortBreakDuration, 5, 0L);
        break;
      case R.id.btnShortBreakBack:
        shortBreakDuration = adjustDuration(shortBreakDuration, -5, 0L);
        break;
      case R.id.btnLongBreakForward:
        longBreakDuration = adjustDuration(longBreakDuration, 5, 0L);
        break;
      case R.id.btnLongBreakBack:
        longBreakDuration = adjustDuration(longBreakDuration, -5, 0L);
        break;
      // Besides wrapping, the clamp pulls a value outside the range back in. For example, 150
      // gives min(151, 99) = 99, while 50 simply becomes 51.
      case R.id.btnRoundsForward:
        // wraps around from 99 back to 1
        totalRounds = totalRounds == 99 ? 1 : Math.max(1, Math.min(totalRounds + 1, 99));
        break;
      case R.id.btnRoundsBack:
        // wraps around from 1 to 99
        totalRounds = totalRounds == 1 ? 99 : Math.max(1, totalRounds - 1);
        break;

      case R.id.tvRounds:
        // The dialog is bounded to 1–99, the same range the arrow buttons keep. Its choice returns
        // through REQUEST_SHOW_TOTAL_ROUNDS to onFragmentResult, and the keyboard is hidden first
        // so it does not cover the sheet.
        int numRounds = totalRounds;
        AppUtils.hideKeyboard(etTimerName);
        SelectNumberBottomSheetFragment numberDialog = new SelectNumberBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_REQUEST_ID", R.id.tvRounds);
        args.putInt("KEY_TITLE_ID", R.string.title__timer_rounds_dialog);
        args.putInt("KEY_SELECTED_NUMBER", numRounds);
        args.putInt("KEY_NUMBER_MIN", 1);
        args.putInt("KEY_NUMBER_MAX", 99);
        numberDialog.setArguments(args);
        numberDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NumberDialog);
        numberDialog.setTargetFragment(this, REQUEST_SHOW_TOTAL_ROUNDS);
        numberDialog.show(getParentFragmentManager(), null);
        break;
      default:
        break;
    }
    refreshViews();
  }

  /**
   * The picker shows a duration as a time of day. For example, 90 minutes opens as 01:30:00, and
   * picking 0 hours 45 minutes stores 45 × 60,000 = 2,700,000 ms in the field that viewId names.
   */
  public final void showTimePicker(@IdRes final int viewId, long milliseconds) {
    LocalTime time = LocalTime.fromMillisOfDay(milliseconds);
    TimePickerDialog tpd =
        TimePickerDialog.newInstance(
            new TimePickerDialog.OnTimeSetListener() {
              @Override
              public void onTimeSet(
                  TimePickerDialog view, int hourOfDay, int minute, int second
              ) {
                LocalTime time = new LocalTime(hourOfDay, minute, second);
                // Wrapping the value in a Duration and reading it back returns the same
                // milliseconds as getMillisOfDay.
                long newValue = new Duration(time.getMillisOfDay()).getMillis();

                // An id that matches none of the three views changes nothing, but the views are
                // still refreshed.
                if (viewId == R.id.tvActivityDuration) {
                  activityDuration = newValue;
                } else if (viewId == R.id.tvLongBreak) {
                  longBreakDuration = newValue;
                } else if (viewId == R.id.tvShortBreak) {
                  shortBreakDuration = newValue;
                }
                refreshViews();
              }
            }, time.hourOfDay().get(), time.minuteOfHour().get(), time.secondOfMinute().get(), true
        );

    // Seconds are hidden in the picker, so the second passed to onTimeSet carries whatever the
    // dialog reports for its hidden seconds field.
    tpd.enableSeconds(false);
    // Putting the view id in the tag gives each of the three pickers its own fragment tag.
    tpd.show(getParentFragmentManager(), "TimePickerDialog=" + viewId);
  }

  /**
   * Writes every field back into its view, so it is the one place that keeps the screen in line
   * with the fields after any change.
   */
  public final void refreshViews() {
    tvActivityDuration.setText(DatePatterns.formatDuration(activityDuration, tvActivityDuration.getContext()));
    tvShortBreak.setText(DatePatterns.formatDuration(shortBreakDuration, tvShortBreak.getContext()));
    tvLongBreak.setText(DatePatterns.formatDuration(longBreakDuration, tvLongBreak.getContext()));
    tvRounds.setText(String.valueOf(totalRounds));

    // The long break only comes into play between rounds, so its row is hidden when there is just
    // one round.
    if (totalRounds > 1) {
      vgLongBreak.setVisibility(View.VISIBLE);
    } else {
      vgLongBreak.setVisibility(View.GONE);
    }

    // Setting the switches may call their listeners, but those only copy the same checked value
    // back into these fields.
    swAutoStartActivities.setChecked(autoStartActivities);
    swAutoStartBreaks.setChecked(autoStartBreaks);

    // Save state is recomputed here so that a change to the activity duration from the buttons or
    // the picker updates the save button and the text colour right away.
    updateSaveState(etTimerName.getText() == null ? null : etTimerName.getText().toString(), activityDuration);
  }
}
