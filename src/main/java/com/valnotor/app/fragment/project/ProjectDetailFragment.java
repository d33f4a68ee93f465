/*
 * Shows one project: a coloured header, a tracking strip that displays either a countdown timer or
 * a running chronometer, and a child container that swaps between a records list and a tasks list
 * under a bottom navigation bar. onCreate fetches the three view models and the project id,
 * onCreateView binds the views, and onViewCreated observes the project and tracking data and wires
 * the click listeners. The floating start button and add-task button trade places in the two list
 * swaps, which share currentAnimator. The options sheet reports its choice back through
 * onActivityResult with request code 14, and the project editor, timer screen, activity list and
 * reports are reached through navController.
 */
package com.valnotor.app.fragment.project;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.activities.CreateTaskActivity;
import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.app.domain.viewmodel.ProjectDetailViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.app.fragment.bottompopup.SimpleOptionsBottomDialogFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.FixAppBarLayoutBehavior;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.ProjectActionBar;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TrackedTaskRow;
import com.jalravia.data.local.model.common.query.TimerRecord2;

public class ProjectDetailFragment extends BoostedFragment
{

    /**
     * Set in onViewCreated from the root view and read through getNavController; it stays null
     * before that, so callers test it before navigating.
     */
    public NavController navController;

    @BindView(R.id.rlProjectContainer)
    public ViewGroup rlProjectContainer;

    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;

    @BindView(R.id.tvProjectName)
    public TextView tvProjectName;

    @BindView(R.id.tvArchived)
    public TextView tvArchived;

    @BindView(R.id.vTrackingContainer)
    public ViewGroup vTrackingContainer;

    /**
     * Visible only while the tracked row carries a timer; bindTracking hides it for plain tracking
     * and shows chrDuration instead.
     */
    @BindView(R.id.cdTimer)
    public CountdownChronometerView cdTimer;

    @BindView(R.id.vTaskContainer)
    public ViewGroup vTaskContainer;

    @BindView(R.id.chbTask)
    public BoostedCheckBox chbTask;

    @BindView(R.id.tvTimerName)
    public TextView tvTimerName;

    @BindView(R.id.tvTaskName)
    public TextView tvTaskName;

    @BindView(R.id.rlProjectHeader)
    public RelativeLayout rlProjectHeader;

    /**
     * The show methods make this button the visible one for the tasks list, and fbStartButton the
     * visible one for the records list.
     */
    @BindView(R.id.fbAddTask)
    public FloatingBottomButton fbAddTask;

    @BindView(R.id.fbStartButton)
    public FloatingBottomButton fbStartButton;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView bottomNavigationView;

    /**
     * Shown instead of cdTimer for plain tracking; bindTracking sets its base so it counts up from
     * the time already completed today.
     */
    @BindView(R.id.chrDuration)
    public LabeledChronometerView chrDuration;

    @BindView(R.id.vgTrackingTextContainer)
    public ViewGroup vgTrackingTextContainer;

    /**
     * Its vProjectContainer fades in as the header fades out in onAppBarOffsetChanged, and its
     * listeners open the editor and the options sheet.
     */
    @BindView(R.id.projectActionBar)
    public ProjectActionBar actionBar;

    public ProjectDetailViewModel projectViewModel;
    public TaskViewModel taskViewModel;
    public TrackingViewModel trackingViewModel;
    /**
     * Holds -1 when the arguments carry no KEY_PROJECT_ID; every load, navigation and intent in
     * this class passes the value on as it is.
     */
    public long projectId;
    /**
     * The swap animation in progress, if any. Both show methods cancel it before starting their
     * own, so two swaps do not animate the same pair of buttons at once.
     */
    public AnimatorSet currentAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // All three view models are fetched here, before any view exists, because onViewCreated
        // and the click handlers use them without checking.
        trackingViewModel = getViewModel(TrackingViewModel.class);
        projectViewModel = getViewModel(ProjectDetailViewModel.class);
        taskViewModel = getViewModel(TaskViewModel.class);

        Bundle args = getArgsOrEmpty();
        // A missing key yields -1 rather than an exception.
        long projectIdArg = args.getLong("KEY_PROJECT_ID", -1);
        projectId = projectIdArg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_project_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Bundle args = getArgsOrEmpty();
        long taskId = args.getLong("KEY_TASK_ID", -1);
        // The key is removed from the bundle before the editor starts, so a later resume that
        // reads the same bundle finds -1 and does not open the editor a second time.
        if (taskId != -1) {
            // clear task id
            args.remove("KEY_TASK_ID");
            // show task list and then open task editor
            showTasksFragment(false);
            // The tasks list is shown first, without animation, so it is the list behind the
            // editor; request code 7 is the code every task-editor launch in this class uses.
            startActivityForResult(CreateTaskActivity.newTaskIntent(getContext(), projectId, taskId), 7);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the root view, so navigation works only from here on; the listeners wired
        // below read it through getNavController.
        navController = Navigation.findNavController(view);

        // bind project view model
        if (projectViewModel.projectLive == null) {
            // projectLive is created only once per view model, so a second pass through
            // onViewCreated with the same view model observes the data already requested instead
            // of loading it again.
            projectViewModel.projectLive = projectViewModel.loadProject(projectId);
        }
        // A null project is ignored by bindProject, so the header keeps whatever it last showed.
        projectViewModel.projectLive.observe(this, project -> bindProject(project));

        // bind tracking state view model
        trackingViewModel.loadRecords(projectId).observe(this,
                trackedTaskRow -> bindTracking(trackedTaskRow));

        // checkbox is white in both states
        chbTask.setCheckedColor(Color.WHITE);
        chbTask.setUncheckedColor(Color.WHITE);

        // restore the state if possible
        if (savedInstanceState != null && !"RECORDS_FRAGMENT".equals(savedInstanceState.getString("KEY_CURRENT_FRAGMENT", "RECORDS_FRAGMENT"))) {
            // restore tasks
            showTasksFragment(false);
        } else {
            // set default fragment
            showRecordsFragment(false);
        }

        // appbar offset listener
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)
                (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        // attach start/stop button listener
        fbStartButton.setOnClickListener(new DebouncedClickListener()
        {
            // Three outcomes follow the current tracking row, read again on each tap rather than
            // kept from the observer: an attached timer opens the timer screen, plain tracking is
            // stopped, and otherwise tracking starts. Before the first row arrives the tap does
            // nothing.
            @Override
            public void onDebouncedClick(View v)
            {
                // action depends on current tracking state
                TrackedTaskRow state = trackingViewModel.loadRecords(projectId).getValue();
                if (state == null) return;

                // A timer is checked before the tracking flag, the same order bindTracking uses,
                // so the button's styling and its action come from the same branch.
                if (state.timer != null) {
                    TimerRecord2 timer = state.timer;
                    if (getNavController(ProjectDetailFragment.this) != null) {
                        Bundle args = new Bundle();
                        // The timer screen learns which record to show from KEY_TIMER_ID.
                        args.putLong("KEY_TIMER_ID", timer.recordId);
                        getNavController(ProjectDetailFragment.this).navigate(
                                R.id.timerTrackingFragment, args, AppUtils.createNavOptions());
                    }
                } else if (state.tracking) {
                    // stop tracking if running
                    trackingViewModel.trackingRepository.updateRecord(projectId, null, true, "project_detail");
                } else {
                    // start tracking
                    trackingViewModel.logTime(projectId, "project_detail");
                    // show the tracking header
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        fbAddTask.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                // Opens the task editor for a new task in this project under request code 7.
                startActivityForResult(CreateTaskActivity.newProjectIntent(getContext(), projectId), 7);
            }

        });
        rlProjectContainer.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                openProjectEditor();
            }
        });

        // Tapping the tracking strip brings the records list back with the animated button swap.
        vTrackingContainer.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                showRecordsFragment(true);
            }
        });

        // The checkbox only has an effect while a task is being tracked; onTaskCheckedChanged
        // drops the change otherwise.
        chbTask.setOnCheckedChangeListener(isChecked -> onTaskCheckedChanged(isChecked));

        // replace the default app bar behavior
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new FixAppBarLayoutBehavior());
        // action bar listener
        actionBar.setOnProjectClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                openProjectEditor();
            }
        });

        actionBar.setOnOptionsClickListener(new DebouncedClickListener()
        {
            // The option list is rebuilt on every tap, so it reflects the project's completed
            // state at that moment.
            @Override
            public void onDebouncedClick(View v)
            {
                ArrayList<OptionItem> options = new ArrayList<>();
                options.add(OptionItem.headerItem(R.string.title_what_would_you_do));
                options.add(OptionItem.item(R.id.action_edit_project,
                        R.string.item_project_theme));
                options.add(OptionItem.delimiterItem());
                options.add(OptionItem.item(R.id.action_view_activity, R.string.title_activity));
                options.add(OptionItem.item(R.id.action_add_task, R.string.title_view_reports));
                options.add(OptionItem.delimiterItem());

                if (projectViewModel.projectLive == null) {
                    projectViewModel.projectLive = projectViewModel.loadProject(projectId);
                }
                // While the project has not loaded, getValue returns null and the sheet lists only
                // the first six entries, with no archive, restore or delete item.
                ProjectModel project = projectViewModel.projectLive.getValue();
                if (project != null) {
                    // A completed project offers restore and a working delete, while an active one
                    // offers archive and a delete entry of DISABLED_ITEM type that carries a
                    // tooltip message id instead.
                    if (project.isCompleted()) {
                        options.add(OptionItem.item(R.id.action_restore_project, R.string.menu_restore_project));
                        options.add(OptionItem.item(R.id.action_delete_project, R.string.menu_delete_project));
                    } else {
                        options.add(OptionItem.item(R.id.action_archive_project, R.string.menu_archive_project));
                        OptionItem deleteItem = new OptionItem();
                        deleteItem.type = OptionItem.ItemType.DISABLED_ITEM;
                        deleteItem.id = R.id.action_delete_project;
                        deleteItem.position = R.string.menu_delete_project;
                        deleteItem.disabledMessageId = R.string.tooltip_complete_project_before_delete;
                        options.add(deleteItem);
                    }
                }
                SimpleOptionsBottomDialogFragment dialog =
                        SimpleOptionsBottomDialogFragment.newInstance(options);
                // The sheet is registered with this fragment as its target under request code 14,
                // the only code onActivityResult handles.
                dialog.setTargetFragment(ProjectDetailFragment.this, 14);
                dialog.show(getParentFragmentManager(), "");
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
            {
                // Every branch returns false, so the bar does not mark the tapped item itself; the
                // two show methods check the right item, and the reports item navigates away
                // without becoming checked.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_records:
                        showRecordsFragment(true);
                        return false;
                    case R.id.navigation_reports:
                        // open reports
                        if (getNavController(ProjectDetailFragment.this) != null) {
                            Bundle args = new Bundle();
                            // The statistics destination takes the id under the plain key
                            // projectId, unlike the KEY_ prefixed keys used by the other
                            // destinations.
                            args.putLong("projectId", projectId);
                            getNavController(ProjectDetailFragment.this).navigate(
                                    R.id.projectStatisticsFragment, args, AppUtils.createNavOptions());
                        }
                        return false;
                    case R.id.navigation_tasks:
                        showTasksFragment(true);
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * The editor opens with the name as currently displayed and the project's colour. Nothing
     * opens until the project has loaded.
     */
    public final void openProjectEditor()
    {
        String name = tvProjectName.getText().toString();
        ProjectModel project = projectViewModel.getProject();
        if (project == null) return;
        int color = project.getColor();

        Bundle args = new Bundle();
        args.putString("KEY_PROJECT_NAME", name);
        args.putInt("KEY_PROJECT_COLOR", color);
        args.putLong("KEY_PROJECT_ID", projectId);

        NavController navController = getNavController(this);
        if (navController != null) {
            // No nav options are passed here, unlike the other navigations in this class that use
            // AppUtils.createNavOptions.
            navController.navigate(R.id.createProjectFragment, args, null);
        }
    }

    /**
     * Each call replaces the list fragment in the container with a new tasks list fragment.
     */
    public final void showTasksFragment(boolean withAnimation)
    {
        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();

        Fragment recordFragment = ProjectTasksListFragment.newInstance(projectId);
        fragmentTransaction.replace(R.id.project_detail_container, recordFragment, "TASKS_FRAGMENT");
        // Once the fragment manager has saved its state, commit throws IllegalStateException;
        // commitAllowingStateLoss still performs the swap, though the change may be lost if that
        // saved state is restored.
        if (getChildFragmentManager().isStateSaved()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }

        // swipe left animation - hide record fab, show task add
        if (withAnimation) {
            // Cancelling the previous set before replacing the field keeps an earlier swap from
            // animating the same buttons alongside this one.
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }

            currentAnimator = new AnimatorSet();

            // The add button grows from 200 to 500 ms while the start button shrinks from 0 to 250
            // ms, so the two animations overlap only between 200 and 250 ms.
            Animator animator = AppUtils.scaleInView(fbAddTask, 300);
            animator.setStartDelay(200);

            Animator endAnim = AppUtils.createScaleAnimator(fbStartButton, Utils.FLOAT_EPSILON,
                    Utils.FLOAT_EPSILON, 250, new AccelerateInterpolator());
            // The shrink only scales the start button down to FLOAT_EPSILON; this listener sets it
            // GONE when the shrink ends.
            endAnim.addListener(new HideStartButtonListener());

            // Two separate play calls start both animators together; their order comes only from
            // the add button's start delay.
            currentAnimator.play(animator);
            currentAnimator.play(endAnim);
            currentAnimator.start();
        } else {
            fbStartButton.setVisibility(View.GONE);
            fbAddTask.setVisibility(View.VISIBLE);
        }

        // set checked bottom navbar
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

    /**
     * This mirrors showTasksFragment with the buttons swapped. It also replaces the list with a new
     * records fragment on each call.
     */
    public final void showRecordsFragment(boolean withAnimation)
    {
        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();

        Fragment recordFragment = ProjectRecordListFragment.newInstance(projectId);
        fragmentTransaction.replace(R.id.project_detail_container, recordFragment, "RECORDS_FRAGMENT");
        if (getChildFragmentManager().isStateSaved()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }

        // swipe right animation - show record fab, hide task add
        if (withAnimation) {
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }

            currentAnimator = new AnimatorSet();

            // The mirrored timing: the start button grows from 200 to 500 ms while the add button
            // shrinks from 0 to 250 ms and is then set GONE by HideAddTaskListener.
            Animator animator = AppUtils.scaleInView(fbStartButton, 300);
            animator.setStartDelay(200);

            Animator endAnim = AppUtils.createScaleAnimator(fbAddTask, Utils.FLOAT_EPSILON,
                    Utils.FLOAT_EPSILON, 250, new AccelerateInterpolator());
            endAnim.addListener(new HideAddTaskListener());

            currentAnimator.play(animator);
            currentAnimator.play(endAnim);
            currentAnimator.start();
        } else {
            fbStartButton.setVisibility(View.VISIBLE);
            fbAddTask.setVisibility(View.GONE);
        }

        // set checked bottom navbar
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Writes the checkbox state to the task being tracked, taken from the current tracking row.
     * With no row yet, or with tracking that has no task, the change is dropped and only the
     * checkbox itself shows the new state.
     */
    private void onTaskCheckedChanged(boolean isChecked)
    {
        TrackedTaskRow trackedTask = trackingViewModel.loadRecords(projectId).getValue();
        if (trackedTask == null || !trackedTask.isTrackingTask()) return;

        taskViewModel.setTaskCompleted(trackedTask.info.trackedTaskId, isChecked);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses; 40 dp in pixels sets the distance over which the header fades out.
        float relativeOffset = AppUtils.dpToPx(40, appBarLayout.getContext());
        // With 40 dp = 80 px, offset 0 gives 1, offset -40 gives 0.5, offset -80 gives 0 and
        // offset -160 gives -1.
        float relativeValue = (verticalOffset + relativeOffset) / relativeOffset;

        // The header and archived label take the value directly, the action bar's project view
        // takes 0.5 minus it and the tracking strip 2 plus it, so at -80 px the header is at 0,
        // the action bar view at 0.5 and the strip at 2; none of these results is clamped here.
        rlProjectContainer.setAlpha(relativeValue);
        tvArchived.setAlpha(relativeValue);
        actionBar.vProjectContainer.setAlpha(0.5f - relativeValue);
        vTrackingContainer.setAlpha(2 + relativeValue);
    }

    /**
     * A null project changes nothing, so the views keep their last bound values.
     */
    private void bindProject(@Nullable ProjectModel project)
    {
        if (project != null) {
            // The header background is rebuilt on each emission as a top-to-bottom gradient from
            // the project colour blended with white_alpha30 down to white_alpha10, so a colour
            // change shows at once.
            int imageColor = AppUtils.blendColors(project.getColor(),
                    ContextCompat.getColor(rlProjectHeader.getContext(), R.color.white_alpha30));
            int[] colors = new int[2];
            colors[0] = imageColor;
            colors[1] = ContextCompat.getColor(rlProjectHeader.getContext(),
                    R.color.white_alpha10);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors);
            gradientDrawable.setCornerRadius(1.f);
            gradientDrawable.setAlpha(0xFE);
            gradientDrawable.setDither(true);
            rlProjectHeader.setBackground(gradientDrawable);

            tvProjectName.setText(project.getName());
            ivProjectColor.setColorFilter(project.getColor());

            // bind the action bar
            actionBar.setProjectName(project.getName());
            actionBar.setProjectColor(project.getColor());

            // The same isCompleted flag decides whether the options sheet offers restore or
            // archive.
            tvArchived.setVisibility(project.isCompleted() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks one of three layouts: a timer row wins over plain tracking, and with neither the strip
     * is hidden. Each branch also restyles fbStartButton for that state.
     */
    private void bindTracking(TrackedTaskRow trackedTask)
    {
        if (trackedTask.timer != null) { // timer
            // prepare countdown
            vTrackingContainer.setVisibility(View.VISIBLE);
            cdTimer.setVisibility(View.VISIBLE);
            chrDuration.setVisibility(View.GONE);

            TimerRecord2 timerRecord = trackedTask.timer;
            // The countdown is reconfigured from the record on every emission: its built state,
            // the duration already completed and the start of the current action.
            cdTimer.configure(timerRecord.buildTimerState(), timerRecord.getCompletedDuration(),
                    timerRecord.getCurrentActionStart());
            // Only a running state ticks; any other state stops the chronometer so it shows a
            // fixed value.
            if (timerRecord.currentState.isRunningState()) {
                cdTimer.chronometer.start();
            } else {
                cdTimer.chronometer.stop();
            }
            tvTimerName.setText(timerRecord.label);
            tvTimerName.setVisibility(View.VISIBLE);
            vgTrackingTextContainer.setVisibility(View.GONE);

            // Task details appear only when the tracked row is a task; otherwise the task line is
            // hidden so a previous task name does not remain on screen.
            if (trackedTask.isTrackingTask()) {
                vTaskContainer.setVisibility(View.VISIBLE);
                chbTask.setChecked(trackedTask.taskCompleted);
                tvTaskName.setText(trackedTask.taskName);
            } else {
                vTaskContainer.setVisibility(View.GONE);
            }

            fbStartButton.setColor(R.color.action_timer);
            fbStartButton.setText(R.string.button_start_timer);
            fbStartButton.setTextColor(R.color.white);
            fbStartButton.setIcon(R.drawable.ic_timer);
        } else if (trackedTask.tracking) { // tracking
            vTrackingContainer.setVisibility(View.VISIBLE);
            vgTrackingTextContainer.setVisibility(View.VISIBLE);
            tvTimerName.setVisibility(View.GONE);
            cdTimer.setVisibility(View.GONE);

            chrDuration.setVisibility(View.VISIBLE);
            // Setting the base that far before now makes the chronometer show today's completed
            // total and count up from it: with 90,000 ms completed it starts at one minute thirty
            // seconds.
            chrDuration.setBase(SystemClock.elapsedRealtime() -
                    trackedTask.info.getCompletedTodayDuration().getMillis());

            if (trackedTask.isTrackingTask()) {
                vTaskContainer.setVisibility(View.VISIBLE);
                chbTask.setChecked(trackedTask.taskCompleted);
                tvTaskName.setText(trackedTask.taskName);
                // The stop label tells a tracked task apart from tracking of the whole project.
                setStartButtonState(R.string.button_stop_task);
            } else {
                vTaskContainer.setVisibility(View.GONE);
                setStartButtonState(R.string.button_stop_project);
            }
            chrDuration.chronometer.start();
        } else { // stopped
            vTrackingContainer.setVisibility(View.GONE);
            fbStartButton.setColor(R.color.action_positive);
            fbStartButton.setText(R.string.button_start_project);
            fbStartButton.setTextColor(R.color.white);
            fbStartButton.setIcon(R.drawable.ic_play_arrow_white);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent ends handling for every request code, so a result must carry data to be
        // acted on.
        if (data == null) return;

        // Only request code 14, the options sheet, is handled, and only with RESULT_OK; an id of
        // -1 or any id not listed matches no case and does nothing.
        switch (requestCode) {
            case 14: {
                if (resultCode == Activity.RESULT_OK) {
                    @IdRes int actionId = data.getIntExtra("KEY_ID_CLICKED", -1);
                    switch (actionId) {
                        // Archiving writes the flag through the view model and confirms it with a
                        // toast.
                        case R.id.action_archive_project: {
                            projectViewModel.setArchived(projectId, true);
                            AppUtils.showCustomToast(rlProjectContainer.getContext(),
                                    R.string.message_project_archived, R.drawable.ic_archive);
                            break;
                        }
                        case R.id.action_delete_project: {
                            // deletion needs a confirmation
                            Context ctx = getContext();
                            // The dialog is built only while the fragment has a context and a
                            // project has loaded; the cancel button has no listener and simply
                            // dismisses the dialog.
                            if (ctx != null && projectViewModel.hasProject()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                                builder.setMessage(R.string.dialog_confirm_delete);
                                builder.setNegativeButton(R.string.dialog_button_cancel, null);
                                builder.setPositiveButton(R.string.menu_delete_project,
                                        (dialog, which) -> deleteProject(dialog, which));
                                builder.create().show();
                            }
                            break;
                        }
                        case R.id.action_edit_project: {
                            // open project edit
                            openProjectEditor();
                            break;
                        }
                        case R.id.action_view_activity: {
                            // The records list is shown without animation, then the activity
                            // screen opens with RecordFragment's project arguments for this id.
                            showRecordsFragment(false);
                            if (getNavController(ProjectDetailFragment.this) != null) {
                                Bundle args = RecordFragment.createProjectArgs(projectId, null);
                                getNavController(ProjectDetailFragment.this).navigate(
                                        R.id.recordFragment, args, AppUtils.createNavOptions());
                            }
                            break;
                        }
                        case R.id.action_add_task: {
                            // Same effect as the add-task button, except that the list is first
                            // switched to tasks without animation.
                            showTasksFragment(false);
                            startActivityForResult(CreateTaskActivity.newProjectIntent(getContext(), projectId), 7);
                            break;
                        }
                        case R.id.action_restore_project: {
                            // Restoring clears the flag set by archiving and confirms it with its
                            // own toast.
                            projectViewModel.setArchived(projectId, false);
                            AppUtils.showCustomToast(rlProjectContainer.getContext(),
                                    R.string.message_project_restored, R.drawable.ic_restore);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * This deletes the loaded project, pops back, and shows the deleted message. The pop and the
     * message run even when no project is loaded.
     */
    private void deleteProject(DialogInterface dialog, int which)
    {
        ProjectModel project = projectViewModel.getProject();
        if (project != null) {
            projectViewModel.deleteProject(project);
        }
        navController.popBackStack();
        AppUtils.showCustomToast(rlProjectContainer.getContext(), R.string.message_project_deleted,
                R.drawable.ic_delete);
    }

    /**
     * Shared by both running states: negative colour and stop icon, with only the label passed in.
     */
    public final void setStartButtonState(@StringRes int resId)
    {
        fbStartButton.setColor(R.color.action_negative);
        fbStartButton.setText(resId);
        fbStartButton.setTextColor(R.color.white);
        fbStartButton.setIcon(R.drawable.ic_stop);
    }

    /**
     * Attached by showTasksFragment to the start button's shrink animation; only onAnimationEnd
     * acts, setting the button GONE.
     */
    public class HideStartButtonListener implements Animator.AnimatorListener
    {
        @Override
        public void onAnimationStart(Animator animation)
        {
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            fbStartButton.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {
        }
    }

    /**
     * Attached by showRecordsFragment to the add button's shrink animation; only onAnimationEnd
     * acts, setting the button GONE.
     */
    public class HideAddTaskListener implements Animator.AnimatorListener
    {
        @Override
        public void onAnimationStart(Animator animation)
        {
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            fbAddTask.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {
        }
    }

    /**
     * Returns the fragment's navController field, which is null until onViewCreated has run, so
     * callers check it before navigating.
     */
    public static NavController getNavController(ProjectDetailFragment fr)
    {
        return fr.navController;
    }
}
