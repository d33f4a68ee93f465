/*
 * Drives the screen for one timer. It restores which scheme, timer, project and task it belongs
 * to, asks for a project when only a scheme is known, and then follows the timer through
 * repository LiveData held in TimerViewModel. Data flows from the repository into
 * bindTaskWithProject for the titles and into bindTimerState for the controls, while the buttons
 * write back through repository calls keyed by timerId. The four id fields are the shared state;
 * they pass through arguments and saved state with -1 meaning absent. A new timer exists only
 * after the picker result reaches onFragmentResult and the createTimer LiveData emits, and that is
 * when observeTimer and the history child fragment are set up.
 */
package com.valnotor.app.fragment.timers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedTimerHistoryListAdapter;
import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.app.fragment.bottompopup.SimpleOptionsBottomDialogFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;
import core.base.features.timeline.listeners.CountdownTickListener;

/**
 * Relies on BoostedFragment for getViewModel, getArgsOrEmpty and the onFragmentResult hook that
 * delivers the project picker's result.
 */
@SuppressLint("NonConstantResourceId")
public class TimerTrackingFragment extends BoostedFragment {

    /**
     * In these id fields null stands for absent, while arguments and saved state use -1;
     * restoreIds and onSaveInstanceState convert between the two.
     */
    public Long schemeId;
    /**
     * Holds the bound views plus the layout measurements (showProgress, the swipe positions,
     * isDragging) that onViewCreated writes and bindTimerState and onAppBarOffsetChanged read;
     * onCreateView creates a new one for each view.
     */
    public TimerTrackingViewHandler viewHandler;
    public NavController navController;
    /**
     * Created in onAttach, before any view exists, so onViewCreated can set its listeners and the
     * STOPPED state can attach it to the history list.
     */
    public PagedTimerHistoryListAdapter historyAdapter;
    public TimerViewModel timerViewModel;
    public SettingsViewModel settingsViewModel;
    /**
     * Every control click and the back handler pass this to the repository. It is set from
     * arguments or saved state, or by onTimerResolved once a newly created timer emits its id.
     */
    public Long timerId;
    /**
     * These come from the picker. If the picker returns neither a project nor a task, nothing is
     * created and the screen simply pops.
     */
    public Long activeProjectId;
    public Long activeTaskId;

    /**
     * The callback is enabled from creation. When the observed state reports started as false,
     * stopTimer is called on the timer before leaving, so an opened but never started timer is
     * also stopped; in every case the screen then pops off the navigation back stack.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Both null checks cover a back press before observeTimer has run, for example while
            // only the project picker has been opened.
            if (timerViewModel != null && timerViewModel.timerState != null) {
                final TimerStateRow timerState = timerViewModel.timerState.getValue();
                if (timerState != null && !timerState.started) {
                    timerViewModel.repository.stopTimer(timerId);
                }
            }

            NavHostFragment.findNavController(TimerTrackingFragment.this).popBackStack();
        }
    };

    /**
     * Observer of the createTimer LiveData: it stores the new id, subscribes to the timer's data
     * and adds the history child. observeTimer finds remainingTime already set and adds its empty
     * observer to it. removeObservers then drops every observer this fragment owns on that
     * LiveData, including this one, so later emissions do not repeat this setup.
     */
    private void onTimerResolved(Long id) {
        this.timerId = id;
        observeTimer();
        showWorkedHistory(timerId);
        timerViewModel.remainingTime.removeObservers(this);
    }

    /**
     * Runs on every app bar offset change, but does nothing until onViewCreated's second layout
     * pass has measured the swipe positions and set isDragging.
     */
    private void onAppBarOffsetChanged(TimerTrackingViewHandler handler, AppBarLayout appBarLayout, int verticalOffset) {
        float anchor = AppUtils.dpToPx(40f, viewHandler.appBarLayout.getContext());
        if (handler.isDragging) {
            // verticalOffset is 0 when the bar is fully expanded and grows negative while it
            // collapses, so alpha falls from 1 over the first 40dp. With a 40dp anchor of 100 px,
            // an offset of -50 gives 0.5 and -100 gives 0.
            float alpha = (anchor + verticalOffset) / anchor;
            handler.actionBar.getTitleView().setAlpha(alpha);

            // The timer block moves linearly from swipeStartY at offset 0 to swipeCurrentY at
            // offset -lastTouchY, because offset/movePerY equals offset*(swipeStartY -
            // swipeCurrentY)/lastTouchY. With lastTouchY 600, start 272 and current 120, an offset
            // of -300 gives 272 - 76 = 196.
            float movePerY = handler.lastTouchY / (handler.swipeStartY - handler.swipeCurrentY);
            // The progress ring uses alpha + 1, so it passes 1 only after 40dp of collapse and
            // reaches 0 at 80dp, later than the title.
            handler.cpbProgressBar.setAlpha(alpha + 1);

            handler.clTimerProgressContainer.setY(verticalOffset / movePerY + handler.swipeStartY);
            // The active-project row reaches alpha 0 once the collapsed distance equals lastTouchY
            // - collapseOffset.
            handler.vgActiveProject.setAlpha(1 - (-verticalOffset / (handler.lastTouchY - handler.collapseOffset)));
            handler.vgSwipeUpContainer.setAlpha(alpha);
        }
    }

    /**
     * Receives taps on history rows. Rows without a project id are ignored; others open the
     * project details screen with the id under KEY_PROJECT_ID.
     */
    private void onHistoryEntryClicked(TimerRecord.Record entry) {
        if (entry != null && entry.projectId != null) {
            Bundle args = new Bundle();
            args.putLong("KEY_PROJECT_ID", entry.projectId);
            navController.navigate(R.id.projectDetailsFragment, args, AppUtils.createNavOptions());
        }
    }

    /**
     * Observer for the paged history LiveData; each emission replaces the adapter's list.
     */
    private void submitHistory(PagedList nodes) {
        historyAdapter.submitList(nodes);
    }

    /**
     * Observer of the timer-with-project-and-task LiveData. The title in both action bars comes
     * from taskName. The active-project row gets the task's name and completion only when a task
     * is attached, and null for both otherwise. Both branches expect item.project to be non-null.
     */
    private void bindTaskWithProject(TaskWithProject item) {
        if (item == null) return;

        final String titleText = item.taskName;
        viewHandler.actionBar.setTitle(titleText);
        viewHandler.endActionBar.setTitle(titleText);

        if (item.task != null)
            viewHandler.bindActiveProject(item.project.getColor(), item.project.getName(), item.task.getName(), item.task.isCompleted(), settingsViewModel.isEnabledSetting());
        else
            viewHandler.bindActiveProject(item.project.getColor(), item.project.getName(), null, null, settingsViewModel.isEnabledSetting());
    }

    /**
     * Observer of the timer state LiveData. Rows without a timerStateId are ignored, leaving the
     * content as it was (INVISIBLE on a fresh view). Otherwise it writes the round label, reveals
     * the content, and sets every control for currentState. Running states start the chronometer
     * from currentActionStartMillis. Paused states stop it and keep the completed part. Idle
     * states stop it and show only the duration. STOPPED swaps the content for the end layout with
     * the history list.
     */
    private void bindTimerState(TimerStateRow timerState) {
        if (timerState == null || timerState.timerStateId == null)
            return;

        final boolean hasDurationOrCount = AppUtils.hasDurationOrCount(timerState.shortBreakDuration, timerState.longBreakDuration, timerState.totalRounds);
        final boolean hasRepeat = AppUtils.isMoreThanOne(timerState.totalRounds);

        // When totalRounds passes isMoreThanOne the label reads the round string followed by
        // current/total; otherwise it is the round string and the current round only.
        if (hasRepeat) {
            String roundText = getResources().getString(R.string.round);
            StringBuilder builder = new StringBuilder(roundText + " " + timerState.currentRound + "/");
            int total = 0;
            Integer currentRound = timerState.currentRound;
            Integer repeatCount = timerState.totalRounds;
            // Inside this branch isMoreThanOne(totalRounds) already holds, so the test reduces to
            // currentRound >= totalRounds, and the total is raised to the next multiple of
            // totalRounds. With totalRounds 4, round 3 shows 3/4 and round 4 shows 4/4, while
            // round 5 gives 5 % 4 = 1, repeatDiv 2 and 5/8. A null currentRound falls to the plain
            // total.
            if (currentRound != null && (!AppUtils.isMoreThanOne(repeatCount) || currentRound >= repeatCount)) {
                int repeatDiv = 0;
                if (AppUtils.isMoreThanOne(repeatCount) && currentRound % repeatCount > 0)
                    repeatDiv = (currentRound / repeatCount) + 1;
                else if (AppUtils.isMoreThanOne(repeatCount))
                    repeatDiv = currentRound / repeatCount;
                total = repeatCount * repeatDiv;
            } else {
                total = timerState.totalRounds;
            }
            builder.append(total);

            viewHandler.tvRound.setText(builder.toString());
        } else {
            String roundText = getResources().getString(R.string.round);
            viewHandler.tvRound.setText(roundText + " " + timerState.currentRound);
        }

        // Revealed for every valid state, including STOPPED, which hides it again below;
        // onViewCreated leaves it INVISIBLE until the first state arrives.
        viewHandler.vgContentContainer.setVisibility(View.VISIBLE);

        switch (timerState.currentState) {
            // Running activity: pause and end are offered, and skip only when
            // AppUtils.hasDurationOrCount accepts the break durations and round count. The
            // chronometer is configured with the duration, the completed part and the start time,
            // then started.
            case ACTIVITY: {
                viewHandler.tvBreak.setVisibility(View.GONE);

                viewHandler.btnStart.setVisibility(View.GONE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.VISIBLE : View.GONE);
                viewHandler.vGlow.setVisibility(View.VISIBLE);
                viewHandler.btnPause.setVisibility(View.VISIBLE);
                viewHandler.btnResume.setVisibility(View.GONE);
                viewHandler.btnSkip.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                viewHandler.vDelimiterFirst.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                viewHandler.btnEnd.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                viewHandler.vgSwipeUpContainer.setVisibility(View.VISIBLE);

                viewHandler.cvTimer.configure(timerState.getActionDuration(), timerState.getCurrentActionCompleted(), AppUtils.fromMillisOrNull(timerState.currentActionStartMillis));
                viewHandler.cvTimer.chronometer.start();
            }
            break;
            // Paused activity: resume replaces pause. The chronometer is stopped before configure
            // gets a null start time, so it shows the completed part without counting.
            case PAUSED_ACTIVITY: {
                viewHandler.tvBreak.setVisibility(View.GONE);
                viewHandler.ivActionResume.setImageResource(R.drawable.ic_play_circle);
                viewHandler.tvActionResume.setText(R.string.resume);

                viewHandler.btnStart.setVisibility(View.GONE);
                viewHandler.btnPause.setVisibility(View.GONE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.VISIBLE : View.GONE);
                viewHandler.btnResume.setVisibility(View.VISIBLE);
                viewHandler.btnSkip.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                viewHandler.vDelimiterFirst.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                viewHandler.btnEnd.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                viewHandler.vGlow.setVisibility(View.VISIBLE);
                viewHandler.vgSwipeUpContainer.setVisibility(View.VISIBLE);

                viewHandler.cvTimer.chronometer.stop();
                viewHandler.cvTimer.configure(timerState.getActionDuration(), timerState.getCurrentActionCompleted(), null);
            }
            break;
            case PAUSED_SHORT_BREAK:
            // Paused break: when enabled, the progress ring becomes INVISIBLE rather than GONE,
            // which keeps its space in the layout. The glow is hidden and skip is always offered,
            // as in every break state.
            case PAUSED_LONG_BREAK: {
                viewHandler.tvBreak.setVisibility(View.VISIBLE);
                if (timerState.currentState == TimerState.PAUSED_SHORT_BREAK)
                    viewHandler.tvBreak.setText(R.string.short_break);
                else if (timerState.currentState == TimerState.PAUSED_LONG_BREAK)
                    viewHandler.tvBreak.setText(R.string.long_break);
                else
                    viewHandler.tvBreak.setVisibility(View.GONE);

                viewHandler.ivActionResume.setImageResource(R.drawable.ic_play);
                viewHandler.tvActionResume.setText(R.string.resume);

                viewHandler.btnStart.setVisibility(View.GONE);
                viewHandler.btnPause.setVisibility(View.GONE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.INVISIBLE : View.GONE);
                viewHandler.btnResume.setVisibility(View.VISIBLE);
                viewHandler.btnSkip.setVisibility(View.VISIBLE);
                viewHandler.btnEnd.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterFirst.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                viewHandler.vGlow.setVisibility(View.GONE);
                viewHandler.vgSwipeUpContainer.setVisibility(View.VISIBLE);

                viewHandler.cvTimer.chronometer.stop();
                viewHandler.cvTimer.configure(timerState.getActionDuration(), timerState.getCurrentActionCompleted(), null);
            }
            break;
            case SHORT_BREAK:
            // Running break: like the running activity, but with the break label, no glow, the
            // ring kept INVISIBLE and skip always available.
            case LONG_BREAK: {
                viewHandler.tvBreak.setVisibility(View.VISIBLE);
                if (timerState.currentState == TimerState.SHORT_BREAK)
                    viewHandler.tvBreak.setText(R.string.short_break);
                else if (timerState.currentState == TimerState.LONG_BREAK)
                    viewHandler.tvBreak.setText(R.string.long_break);
                else
                    viewHandler.tvBreak.setVisibility(View.GONE);

                viewHandler.btnStart.setVisibility(View.GONE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.INVISIBLE : View.GONE);
                viewHandler.btnPause.setVisibility(View.VISIBLE);
                viewHandler.btnResume.setVisibility(View.GONE);
                viewHandler.btnSkip.setVisibility(View.VISIBLE);
                viewHandler.btnEnd.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterFirst.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                viewHandler.vGlow.setVisibility(View.GONE);
                viewHandler.vgSwipeUpContainer.setVisibility(View.VISIBLE);

                viewHandler.cvTimer.configure(timerState.getActionDuration(), timerState.getCurrentActionCompleted(), AppUtils.fromMillisOrNull(timerState.currentActionStartMillis));
                viewHandler.cvTimer.chronometer.start();
            }
            break;
            case IDLE_SHORT_BREAK:
            // Break waiting to start: the start button is relabelled for a break, and the timer
            // gets only the duration, with no completed part or start time.
            case IDLE_LONG_BREAK: {
                viewHandler.tvBreak.setVisibility(View.VISIBLE);
                if (timerState.currentState == TimerState.IDLE_SHORT_BREAK)
                    viewHandler.tvBreak.setText(R.string.short_break);
                else if (timerState.currentState == TimerState.IDLE_LONG_BREAK)
                    viewHandler.tvBreak.setText(R.string.long_break);
                else
                    viewHandler.tvBreak.setVisibility(View.GONE);

                viewHandler.ivActionStart.setImageResource(R.drawable.ic_play);
                viewHandler.tvActionStart.setText(R.string.button_start_break);

                viewHandler.btnStart.setVisibility(View.VISIBLE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.INVISIBLE : View.GONE);
                viewHandler.btnPause.setVisibility(View.GONE);
                viewHandler.btnResume.setVisibility(View.GONE);
                viewHandler.btnSkip.setVisibility(View.VISIBLE);
                viewHandler.btnEnd.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterFirst.setVisibility(View.VISIBLE);
                viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                viewHandler.vGlow.setVisibility(View.GONE);
                viewHandler.vgSwipeUpContainer.setVisibility(View.VISIBLE);

                viewHandler.cvTimer.chronometer.stop();
                viewHandler.cvTimer.configure(timerState.getActionDuration(), null, null);
            }
            break;
            // Activity waiting to start. On round 1, skip, end and both delimiters are hidden. The
            // swipe-up area appears only once the timer has been started.
            case IDLE_ACTIVITY: {
                viewHandler.tvBreak.setVisibility(View.GONE);
                viewHandler.ivActionStart.setImageResource(R.drawable.ic_play_circle);
                viewHandler.tvActionStart.setText(R.string.start);

                viewHandler.btnStart.setVisibility(View.VISIBLE);
                viewHandler.cpbProgressBar.setVisibility(viewHandler.showProgress ? View.VISIBLE : View.GONE);
                viewHandler.btnPause.setVisibility(View.GONE);
                viewHandler.btnResume.setVisibility(View.GONE);
                viewHandler.vGlow.setVisibility(View.VISIBLE);

                if (timerState.currentRound == 1) {
                    viewHandler.btnSkip.setVisibility(View.GONE);
                    viewHandler.btnEnd.setVisibility(View.GONE);
                    viewHandler.vDelimiterFirst.setVisibility(View.GONE);
                    viewHandler.vDelimiterSecond.setVisibility(View.GONE);
                } else {
                    viewHandler.btnSkip.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                    viewHandler.vDelimiterFirst.setVisibility(hasDurationOrCount ? View.VISIBLE : View.GONE);
                    viewHandler.btnEnd.setVisibility(View.VISIBLE);
                    viewHandler.vDelimiterSecond.setVisibility(View.VISIBLE);
                }

                viewHandler.vgSwipeUpContainer.setVisibility(timerState.started ? View.VISIBLE : View.GONE);

                viewHandler.cvTimer.chronometer.stop();
                viewHandler.cvTimer.configure(timerState.getActionDuration(), null, null);
            }
            break;
            // Stopped: the history list gets its adapter, and the history LiveData is created once
            // in the ViewModel and then reused. The main content is hidden and the end layout
            // shown instead.
            case STOPPED: {
                viewHandler.rvTimerHistory.setAdapter(historyAdapter);
                if (timerViewModel.tasks == null)
                    timerViewModel.tasks = timerViewModel.repository.observeTimerHistory(timerId);

                timerViewModel.tasks.observe(this, this::submitHistory);

                viewHandler.cvTimer.chronometer.stop();
                viewHandler.vgContentContainer.setVisibility(View.GONE);
                viewHandler.vgEndLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Handles request 21 from showProjectPicker and request 2. A -1 extra means nothing was picked
     * for that field. With a pick and no timer yet, a timer is created and the screen stays to
     * follow it through onTimerResolved. With an existing timer, the tracked project and task are
     * updated and the screen pops. A cancelled pick, or one with both ids empty, also pops.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                final long pickProjectId = data.getLong("KEY_PICK_PROJECT_ID", -1);
                final long pickTaskId = data.getLong("KEY_PICK_TASK_ID", -1);

                if (pickProjectId == -1) this.activeProjectId = null;
                else this.activeProjectId = pickProjectId;

                if (pickTaskId == -1) this.activeTaskId = null;
                else this.activeTaskId = pickTaskId;

                if (this.activeProjectId != null || this.activeTaskId != null) {
                    if (this.timerId == null) {
                        this.timerViewModel.remainingTime = timerViewModel.repository.createTimer(schemeId, activeProjectId, activeTaskId);
                        this.timerViewModel.remainingTime.observe(this, this::onTimerResolved);
                        return;
                    } else {
                        timerViewModel.repository.updateTrackedActivity(timerId, activeProjectId, activeTaskId);
                    }
                }
                if (this.navController != null)
                    this.navController.popBackStack();
            } else {
                if (this.navController != null)
                    this.navController.popBackStack();
            }
        } else if (requestCode == 2) {
            showProjectPicker();
        }
    }

    /**
     * Adds TimerWorkedHistoryFragment for this timer into vgContentContainer under the tag
     * HISTORY_FRAGMENT, at most once per child fragment manager. Repeated calls from onCreate,
     * onHiddenChanged and onTimerResolved find the tag and do nothing. Nothing is added when the
     * fragment has no host.
     */
    public final void showWorkedHistory(long timerId) {
        final Fragment fragment = new TimerWorkedHistoryFragment();
        Bundle args = new Bundle();
        args.putLong("KEY_TIMER_ID", timerId);
        fragment.setArguments(args);

        if (getHost() != null) {
            FragmentManager manager = getChildFragmentManager();
            Fragment historyFragment = manager.findFragmentByTag("HISTORY_FRAGMENT");
            if (historyFragment == null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.vgContentContainer, fragment, "HISTORY_FRAGMENT");

                // commit() throws IllegalStateException once state has been saved, so in that case
                // the transaction is committed allowing state loss.
                if (getChildFragmentManager().isStateSaved())
                    transaction.commitAllowingStateLoss();
                else
                    transaction.commit();
            }

        }
    }

    /**
     * Reads the four ids with -1 as the default for a missing key, then maps -1 to null, so a
     * stored id of -1 is also read as absent. onSaveInstanceState writes the same keys with the
     * same sentinel.
     */
    public final void restoreIds(Bundle extras) {
        schemeId = extras.getLong("KEY_SCHEME_ID", -1);
        timerId = extras.getLong("KEY_TIMER_ID", -1);
        activeProjectId = extras.getLong("KEY_ACTIVE_PROJECT_ID", -1);
        activeTaskId = extras.getLong("KEY_ACTIVE_TASK_ID", -1);

        schemeId = schemeId == -1 ? null : schemeId;
        timerId = timerId == -1 ? null : timerId;
        activeProjectId = activeProjectId == -1 ? null : activeProjectId;
        activeTaskId = activeTaskId == -1 ? null : activeTaskId;
    }

    /**
     * The picker reports back with request code 21, which onFragmentResult handles.
     */
    public final void showProjectPicker() {
        final PickProjectBottomSheetFragment fragment = new PickProjectBottomSheetFragment();
        fragment.setTargetFragment(this, 21);
        fragment.show(getParentFragmentManager(), null);
    }

    /**
     * Each LiveData is created only if the ViewModel does not already hold one, and each is
     * observed with this fragment as lifecycle owner. remainingTime stays the createTimer LiveData
     * when that was set first; otherwise it is the active-timer-id query.
     */
    public final void observeTimer() {
        if (timerViewModel.scheme == null)
            timerViewModel.scheme = timerViewModel.repository.observeTimerWithProjectAndTask(timerId);

        timerViewModel.scheme.observe(this, this::bindTaskWithProject);

        if (timerViewModel.timerState == null)
            timerViewModel.timerState = timerViewModel.repository.observeTimerState(timerId);

        timerViewModel.timerState.observe(this, this::bindTimerState);

        if (timerViewModel.remainingTime == null)
            timerViewModel.remainingTime = timerViewModel.repository.observeActiveTimerId();

        // The empty observer only keeps remainingTime active while the fragment is started; its
        // values are not used.
        timerViewModel.remainingTime.observe(this, aLong -> {
        });
    }

    /**
     * Request 15 with RESULT_OK opens the project picker. Request 14 comes from the options sheet
     * built in onViewCreated and carries the clicked item's id in KEY_ID_CLICKED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            this.showProjectPicker();
        } else if (requestCode == 14) {
            if (data == null) return;

            final int id = data.getIntExtra("KEY_ID_CLICKED", -1);

            // Each Enable id is offered only while its preference is true, and each Disable id
            // only while it is false, so every choice inverts the stored value. The screen-on
            // choices also apply to the current view at once, because onCreateView reads the
            // preference only when the view is created.
            switch (id) {
                case R.id.vMenuSoundsEnable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerSoundsEnabled, false);
                    break;
                }
                case R.id.vMenuSoundsDisable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerSoundsEnabled, true);
                    break;
                }
                case R.id.vMenuVibrationEnable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerVibrationsEnabled, false);
                    break;
                }
                case R.id.vMenuVibrationDisable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerVibrationsEnabled, true);
                    break;
                }
                case R.id.vMenuScreenOnEnable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerKeepScreenOn, false);
                    if (getView() != null) {
                        getView().setKeepScreenOn(false);
                    }
                    break;
                }
                case R.id.vMenuScreenOnDisable: {
                    timerViewModel.preferences.put(PreferenceKeys.timerKeepScreenOn, true);
                    if (getView() != null) {
                        getView().setKeepScreenOn(true);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.historyAdapter = new PagedTimerHistoryListAdapter(context);
    }

    /**
     * Ids come from saved state when present, else from the arguments. With only a scheme known,
     * the project picker opens. With a timer id, the timer is observed and its history shown.
     * Otherwise nothing starts yet.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        timerViewModel = getViewModel(TimerViewModel.class);

        if (savedInstanceState != null) {
            restoreIds(savedInstanceState);
        } else {
            restoreIds(getArgsOrEmpty());
        }

        if (schemeId != null && timerId == null && activeProjectId == null && activeTaskId == null) {
            this.showProjectPicker();
        } else if (timerId != null) {
            this.observeTimer();
            this.showWorkedHistory(timerId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer_tracking, container, false);
        // Created before bindTimerState can run: LiveData delivers to this owner only once it is
        // started, which comes after the view exists.
        viewHandler = new TimerTrackingViewHandler(view.getContext(), view);
        ButterKnife.bind(this, view);

        // The screen stays on as the stored preference says; the options menu can switch this
        // for the current view.
        view.setKeepScreenOn(timerViewModel.preferences.get(PreferenceKeys.timerKeepScreenOn));
        return view;
    }

    /**
     * When the fragment is shown again, the same start-up decision as in onCreate is made.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (schemeId != null && timerId == null && activeProjectId == null && activeTaskId == null) {
                this.showProjectPicker();
            } else if (timerId != null) {
                this.observeTimer();
                this.showWorkedHistory(timerId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Null ids are stored as -1, the sentinel that restoreIds maps back to null.
        outState.putLong("KEY_SCHEME_ID", schemeId == null ? -1 : schemeId);
        outState.putLong("KEY_TIMER_ID", timerId == null ? -1 : timerId);
        outState.putLong("KEY_ACTIVE_PROJECT_ID", activeProjectId == null ? -1 : activeProjectId);
        outState.putLong("KEY_ACTIVE_TASK_ID", activeTaskId == null ? -1 : activeTaskId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The nav controller comes from the view, so it exists only from here on; onFragmentResult
        // checks it for null before popping.
        navController = Navigation.findNavController(view);
        // Registered with this fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        final TimerTrackingViewHandler handler = viewHandler;

        // Posted so it runs after layout, when the placeholder has real sizes. The ring is 80% of
        // the placeholder's shorter side, shown only above 200dp and capped at 350dp. On a
        // 1080x1500 px placeholder at density 2.625 the bounds are 525 and 918.75 px, and the ring
        // is 864 px.
        viewHandler.vPlaceHolder.post(() -> {
            int width = handler.vPlaceHolder.getWidth();
            int height = handler.vPlaceHolder.getHeight();
            int margin = (int) handler.context.getResources().getDimension(R.dimen.timer_history_margin);
            float min = AppUtils.dpToPx(200f, handler.clTimerProgressContainer.getContext());
            float max = AppUtils.dpToPx(350f, handler.clTimerProgressContainer.getContext());

            float progressBarSize = (width < height ? width : height) * 0.8f;

            if (progressBarSize > min) {
                progressBarSize = progressBarSize > max ? max : progressBarSize;

                handler.showProgress = true;
                handler.cpbProgressBar.getLayoutParams().width = (int) progressBarSize;
                handler.cpbProgressBar.getLayoutParams().height = (int) progressBarSize;
            } else {
                handler.showProgress = false;
                handler.cpbProgressBar.setVisibility(View.GONE);
            }

            handler.clTimerProgressContainer.requestLayout();
            // A second post waits for the resized container to be laid out before measuring it for
            // the collapse animation.
            handler.clTimerProgressContainer.post(() -> {
                // lastTouchY is the height that can scroll away, the collapsing container minus
                // the toolbar. swipeCurrentY is the collapsed position of the timer block and
                // swipeStartY its expanded one. With height 1500, a 900 px container and a 40 px
                // margin, swipeStartY = (300 + 40) * 0.8 = 272.
                handler.lastTouchY = handler.vgCollapsingContainer.getHeight() - handler.vgToolbar.getHeight();
                handler.swipeCurrentY = ((handler.vgTimerContainer.getHeight() / 2f) + (handler.vgToolbar.getHeight() - handler.clTimerProgressContainer.getHeight()) / 2f);

                handler.swipeStartY = (((height - handler.clTimerProgressContainer.getHeight()) / 2f) + margin) * 0.8f;

                // The collapsed position is capped at the expanded one, so the block never moves
                // down as the bar collapses.
                if (handler.swipeStartY < handler.swipeCurrentY)
                    handler.swipeCurrentY = handler.swipeStartY;

                handler.collapseOffset = handler.swipeCurrentY + handler.clTimerProgressContainer.getHeight();
                handler.clTimerProgressContainer.setTranslationY(handler.swipeStartY);
                // Set last, so onAppBarOffsetChanged runs only after every value it uses has been
                // measured.
                handler.isDragging = true;
            });
        });

        // Both stay hidden until bindTimerState picks one; INVISIBLE keeps the content's space in
        // the layout.
        viewHandler.vgEndLayout.setVisibility(View.GONE);
        viewHandler.vgContentContainer.setVisibility(View.INVISIBLE);

        viewHandler.tvSwipeUp.setVisibility(View.GONE);
        viewHandler.ivSwipeUpIcon.setVisibility(View.GONE);

        viewHandler.rvTimerHistory.setLayoutManager(new LinearLayoutManager(handler.context));
        viewHandler.rvTimerHistory.setOnReachTopListener(handler.endActionBar);

        viewHandler.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(handler, appBarLayout, verticalOffset));

        // Tapping the swipe-up area collapses the app bar with animation, which drives
        // onAppBarOffsetChanged.
        viewHandler.vgSwipeUpContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                handler.appBarLayout.setExpanded(false, true);
            }
        });

        viewHandler.cvTimer.setOnTickListener(new CountdownTickListener(handler));

        viewHandler.vgActiveProject.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });

        // Checkbox changes in history rows are ignored; row taps go to onHistoryEntryClicked.
        historyAdapter.checkListener = (timerId, checked) -> {
        };
        historyAdapter.recordClickListener = this::onHistoryEntryClicked;

        // The control buttons act only through the repository; the screen changes when the
        // resulting timer state reaches bindTimerState.
        viewHandler.btnStart.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                timerViewModel.repository.startTimer(timerId);
            }
        });

        viewHandler.btnPause.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                timerViewModel.repository.pauseTimer(timerId);
            }
        });
        viewHandler.btnResume.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                timerViewModel.repository.resumeTimer(timerId);
            }
        });
        viewHandler.btnSkip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                timerViewModel.repository.skipTimer(timerId);
            }
        });
        viewHandler.btnEnd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                timerViewModel.repository.stopTimer(timerId);
                // Clearing remainingTime makes the next observeTimer call subscribe to the
                // active-timer-id query instead of reusing this LiveData.
                timerViewModel.remainingTime = null;
            }
        });

        // Builds one item per preference from its current value and shows the sheet with request
        // code 14; the chosen item arrives in onActivityResult.
        viewHandler.actionBar.setOnOptionsClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final ArrayList<OptionItem> items = new ArrayList<>();
                items.add(OptionItem.headerItem(R.string.timer_options));

                if (timerViewModel.preferences.get(PreferenceKeys.timerSoundsEnabled))
                    items.add(OptionItem.item(R.id.vMenuSoundsEnable, R.string.menu_sounds_enable));
                else
                    items.add(OptionItem.item(R.id.vMenuSoundsDisable, R.string.menu_sounds_disable));

                if (timerViewModel.preferences.get(PreferenceKeys.timerVibrationsEnabled))
                    items.add(OptionItem.item(R.id.vMenuVibrationEnable, R.string.menu_vibration_enable));
                else
                    items.add(OptionItem.item(R.id.vMenuVibrationDisable, R.string.menu_vibration_disable));

                if (timerViewModel.preferences.get(PreferenceKeys.timerKeepScreenOn))
                    items.add(OptionItem.item(R.id.vMenuScreenOnEnable, R.string.menu_screen_on_enable));
                else
                    items.add(OptionItem.item(R.id.vMenuScreenOnDisable, R.string.menu_screen_on_disable));

                final SimpleOptionsBottomDialogFragment fragment = SimpleOptionsBottomDialogFragment.newInstance(items);
                fragment.setTargetFragment(TimerTrackingFragment.this, 14);
                fragment.show(getParentFragmentManager(), null);
            }
        });
    }
}
