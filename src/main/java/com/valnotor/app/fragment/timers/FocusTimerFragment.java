/*
 * Shows one timer, picked by the id in the fragment arguments, as a full-screen dialog with
 * project and task details, a state label, a cycle counter, a countdown view and control buttons.
 * onViewCreated looks up the views, wires each button to a TimerViewModel action and observes two
 * streams for the timer: one carries project and task info, the other the UI state that drives
 * buttons, labels and the countdown. Clicks only send actions, and the screen changes when the
 * observed state comes back. updateUi keeps the last state and cycle so it can detect transitions,
 * show a cycle overlay and dismiss the dialog once the timer is STOPPED.
 */
package com.valnotor.app.fragment.timers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import com.valnotor.app.R;
import com.valnotor.app.components.CycleOverlay;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;

import java.util.Objects;

import timermodel.TimerWithProject;
import timermodel.TimerUiState;

import timerutil.TimerStateRules;
import timerutil.ColorResolver;

import timehelper.NavOptionsProvider;

public class FocusTimerFragment extends BoostedFragment {

    /**
     * Read from the "timer_id" argument, and -1 when that argument is absent; every view-model
     * call here passes it.
     */
    public long                  timerId;
    public TimerViewModel        viewModel;

    // Views
    public ViewGroup container;
    public ImageView projectIcon;
    public TextView  projectName;
    public TextView  taskName;

    public TextView                 stateLabel;
    public TextView                 counterText;
    public CountdownChronometerView timerView;

    public ImageButton startButton;
    public ImageButton pauseButton;
    public ImageButton completeButton;
    public ImageButton skipButton;
    public ImageButton resetButton;

    // logic
    public TimerState currentState;
    /**
     * With currentState, holds the state and cycle seen by the previous updateUi call; both are
     * null before the first update and are compared with each new state to detect transitions.
     */
    public Integer    cycleCount;
    /**
     * Set when skip is clicked and passed to the overlay rule, then cleared by updateUi on the
     * first change of state or cycle.
     */
    public boolean    skipRequested;

    /**
     * Uses the same "timer_id" key that onCreate reads back, so the id travels in the fragment's
     * arguments.
     */
    public static FocusTimerFragment newInstance(long timerId){
        FocusTimerFragment fragment = new FocusTimerFragment();
        Bundle args = new Bundle();
        args.putLong("timer_id",timerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less dialog style; onStart then stretches the window to fill the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_FocusDialog);
        timerId = getArgumentsBundle().getLong("timer_id", -1);

        viewModel = getViewModel(TimerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_focus_timer, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the tracking screen set as target react to this dialog closing, whether through the
        // close button or the STOPPED state.
        if(getTargetFragment() instanceof TimerTrackingFragment){
            ((TimerTrackingFragment) getTargetFragment()).notifyTimerDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // When there is no dialog or window, there is nothing to size or style, so the rest is
        // skipped.
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window == null) return;

        // Make dialog full-screen
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        );

        // Transparent background
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Hide system bars (status + navigation)
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());

        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Hidden bars stay reachable: a swipe shows them for a moment before they hide again.
        controller.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        setupClickListeners();
        // Observation runs last because its callbacks write to the views bound above; the view
        // lifecycle owner stops updates once the view is destroyed.
        observeViewModel();
    }

    public final void bindViews(View view) {
        container   = view.findViewById(R.id.container);
        projectIcon = view.findViewById(R.id.project_icon);
        projectName = view.findViewById(R.id.project_name);
        taskName    = view.findViewById(R.id.task_name);

        stateLabel  = view.findViewById(R.id.timer_status);
        counterText = view.findViewById(R.id.timer_counter);
        timerView = view.findViewById(R.id.timer_view);

        startButton    = view.findViewById(R.id.btn_start);
        completeButton = view.findViewById(R.id.btn_stop);
        pauseButton    = view.findViewById(R.id.btn_pause);
        skipButton     = view.findViewById(R.id.btn_skip);
        resetButton    = view.findViewById(R.id.btn_reset);

        View closeButton = view.findViewById(R.id.btn_close);
        // Close only dismisses the dialog and sends no action to the timer.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    public final void setupClickListeners() {
        startButton.setOnClickListener(this::onStartClicked);
        completeButton.setOnClickListener(this::onCompleteClicked);
        pauseButton.setOnClickListener(this::onPauseClicked);
        skipButton.setOnClickListener(this::onSkipClicked);
        resetButton.setOnClickListener(this::onResetClicked);
    }

    public final void observeViewModel() {
        viewModel.timerActions.observeTimer(timerId)
                .observe(getViewLifecycleOwner(), this::bindTimerInfo);

        viewModel.timerActions.observeUiState(timerId)
                .observe(getViewLifecycleOwner(), this::updateUi);
    }

    private void bindTimerInfo(TimerWithProject timerWithProject) {
        // Nothing is shown until a project is present; a missing task hides its row so no earlier
        // text stays visible.
        if(timerWithProject != null && timerWithProject.project != null){
            projectIcon.setColorFilter(timerWithProject.project.getColor());
            projectName.setText(timerWithProject.project.getName());

            if (timerWithProject.task == null) {
                taskName.setVisibility(View.GONE);
            } else {
                taskName.setVisibility(View.VISIBLE);
                taskName.setText(timerWithProject.task.getName());
            }
        }
    }

    public final void updateUi(@Nullable TimerUiState uiState) {
        if (uiState == null || uiState.state == null) {
            return;
        }

        // Compared with the previous values before they are overwritten below; for example
        // ACTIVITY to PAUSED_ACTIVITY in the same cycle counts as a change, while the same state
        // and cycle again does not.
        boolean stateChanged = currentState != uiState.state || !Objects.equals(cycleCount,uiState.cycle);
        // The rule gets both the previous and the new state and cycle plus the pending skip flag,
        // so the stored values must still be unchanged at this point.
        boolean shouldShowOverlay = TimerStateRules.shouldShowOverlay(
                currentState,
                cycleCount,
                uiState.state,
                uiState.cycle,
                skipRequested
        );

        if(shouldShowOverlay) {
            ColorResolver colorResolver = new ColorResolver(viewModel.resources);
            int color = colorResolver.resolve();

            // The overlay shows the new cycle number in the resolved color, using 1 when the state
            // carries no cycle.
            CycleOverlay.addTextOverlay(
                    container,
                    requireContext(),
                    uiState.cycle == null ? 1 : uiState.cycle,
                    color,
                    null
            );
        }
        // A skip only applies until the timer moves to another state or cycle
        if(stateChanged){
            skipRequested = false;
        }
        // Stored before the STOPPED check so the final state is recorded even though the dialog
        // then closes.
        cycleCount = uiState.cycle;
        currentState = uiState.state;

        if(uiState.state == TimerState.STOPPED) {
            dismissAllowingStateLoss();
            return;
        }

        // Running states show pause and complete, and every other state shows start.
        boolean isRunning = uiState.state.isRunningState();
        boolean isPaused = (uiState.state == TimerState.PAUSED_ACTIVITY ||
            uiState.state == TimerState.PAUSED_SHORT_BREAK ||
            uiState.state == TimerState.PAUSED_LONG_BREAK);
        // Start shows whenever the timer is not running, so paused states can be resumed. Running
        // states show the pause button, not start.
        boolean shouldShowStart = !isRunning;

        startButton.setVisibility(shouldShowStart ? View.VISIBLE : View.GONE);
        completeButton.setVisibility(isRunning ? View.VISIBLE : View.GONE);
        pauseButton.setVisibility(isRunning ? View.VISIBLE : View.GONE);
        // Skip and reset share the canSkip flag, so they appear and disappear together.
        skipButton.setVisibility(uiState.canSkip ? View.VISIBLE : View.GONE);
        resetButton.setVisibility(uiState.canSkip ? View.VISIBLE : View.GONE);

        // Paused is checked first, so each of the three paused states reads as paused before the
        // break or ACTIVITY checks run.
        if (isPaused) {
            stateLabel.setText(R.string.paused);
        } else if (uiState.state.isBreakState()) {
            stateLabel.setText(R.string.break_label);
        } else if(uiState.state == TimerState.ACTIVITY) {
            stateLabel.setText(R.string.focus);
        } else {
            // Any state that is not paused, a break or ACTIVITY reads as ready.
            stateLabel.setText(R.string.ready);
        }

        int current = uiState.cycle == null ? 1 : uiState.cycle;
        // The total never drops below the current cycle: cycle 5 with totalCycles 4 passes 5 and
        // 5, cycle 2 with 4 passes 2 and 4, and a null or zero total passes current twice.
        int total = uiState.totalCycles != null && uiState.totalCycles > 0
            ? Math.max(current, uiState.totalCycles)
            : current;
        counterText.setText(getString(R.string.timer_cycle_counter, current, total));
        // The start time is converted and passed only while running; otherwise null is passed.
        timerView.setTiming(
            uiState.startMillis(),
            uiState.durationMillis(),
            isRunning
                ? NavOptionsProvider.fromMillis(uiState.startedAt)
                : null
        );
        // The chronometer ticks only in running states and is stopped for every other state.
        if (isRunning) {
            timerView.chronometer.start();
        } else {
            timerView.chronometer.stop();
        }
    }

    private void onStartClicked(View v) {
        viewModel.timerActions.startTimer(timerId);
    }

    private void onPauseClicked(View v) {
        viewModel.timerActions.pauseTimer(timerId);
    }

    private void onSkipClicked(View v) {
        // The flag is set before the action is sent, so it is already in place when the resulting
        // state reaches updateUi.
        skipRequested = true;
        viewModel.timerActions.skipTimer(timerId);
    }

    private void onResetClicked(View v) {
        viewModel.timerActions.resetTimer(timerId);
    }

    private void onCompleteClicked(View v){
        viewModel.timerActions.completeTimer(timerId);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}
