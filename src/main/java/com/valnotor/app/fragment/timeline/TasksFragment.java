/*
 * Shows a bottom sheet with one project's header and its paged tasks, opened with the project id
 * and a flag that says whether to hand control back to the projects list. newInstance puts both
 * values in the arguments, onCreate reads them and starts observing the project and its tasks, and
 * onViewCreated wires the adapter's callbacks and the two buttons. Tapping a task opens it for
 * editing, tapping its chronometer logs time and closes the sheet, and the add button opens task
 * creation. Leaving through the back button, or by cancelling while showProjects is set, reports
 * request code 15 to the target fragment.
 */
package com.valnotor.app.fragment.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.activities.CreateTaskActivity;
import com.valnotor.app.adapter.PagedTasksAdapter;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import core.base.features.timeline.listeners.TasksListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectTaskRow;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class TasksFragment extends BoostedBottomSheetDialogFragment {

    public TrackingViewModel trackingViewModel;
    public TaskViewModel taskViewModel;
    public ProjectViewModel projectViewModel;
    public PagedTasksAdapter tasksAdapter;

    /**
     * Read from the arguments in onCreate; -1 when the argument is absent.
     */
    public long projectId;
    /**
     * When true, cancelling the sheet reports request code 15 to the target; it is cleared once
     * time is logged from a task.
     */
    public boolean showProjects;

    @BindView(R.id.rvTasks)
    public RecyclerView rvTasks;

    @BindView(R.id.rlContent)
    public RelativeLayout rlContent;

    @BindView(R.id.llNoTasks)
    public LinearLayout llNoTasks;

    @BindView(R.id.rlProjectSection)
    public RelativeLayout rlProjectSection;

    @BindView(R.id.vEmptyBottom)
    public View vEmptyBottom;

    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;

    @BindView(R.id.tvProjectName)
    public TextView tvProjectName;

    @BindView(R.id.ibBack)
    public ImageButton ibBack;

    @BindView(R.id.fbAddTask)
    public FloatingBottomButton fbAddTask;

    public static TasksFragment newInstance(Long projectId, boolean showProjects) {
        TasksFragment tasksFragment = new TasksFragment();
        Bundle arguments = new Bundle();
        // putLong takes a primitive, so a null projectId throws here when it is unboxed.
        arguments.putLong("KEY_PROJECT_ID", projectId);
        arguments.putBoolean("KEY_SHOW_PROJECTS", showProjects);
        tasksFragment.setArguments(arguments);
        return tasksFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        tasksAdapter = new PagedTasksAdapter(context);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only a cancel, such as a tap outside or the system back key, reaches this method;
        // dismiss() calls do not, so the back button sends its own result.
        if (getTargetFragment() != null && showProjects)
            getTargetFragment().onActivityResult(15, Activity.RESULT_OK, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackingViewModel = getViewModel(TrackingViewModel.class);

        projectViewModel = getViewModel(ProjectViewModel.class);
        taskViewModel = getViewModel(TaskViewModel.class);

        // Both reads go through getArgsOrEmpty, so a fragment created without newInstance gets -1
        // and true.
        projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID", -1L);
        showProjects = getArgsOrEmpty().getBoolean("KEY_SHOW_PROJECTS", true);

        // A null project leaves the header section in the INVISIBLE state set in onViewCreated.
        projectViewModel.getProject(projectId).observe(this, new Observer<ProjectModel>() {
            @Override
            public void onChanged(ProjectModel projectModel) {
                if (projectModel != null) {
                    ivProjectColor.setColorFilter(projectModel.getColor());
                    tvProjectName.setText(projectModel.getName());
                    rlProjectSection.setVisibility(View.VISIBLE);
                }
            }
        });

        taskViewModel.loadTasks(projectId).observe(this, new Observer<PagedList<ProjectTaskRow>>() {
            @Override
            public void onChanged(PagedList<ProjectTaskRow> tasks) {
                if (tasks != null && !tasks.isEmpty()) {
                    rlContent.setVisibility(View.VISIBLE);
                    llNoTasks.setVisibility(View.GONE);
                    vEmptyBottom.setVisibility(View.GONE);
                    tasksAdapter.submitList(tasks);
                } else {
                    rlContent.setVisibility(View.GONE);
                    llNoTasks.setVisibility(View.VISIBLE);
                    vEmptyBottom.setVisibility(View.VISIBLE);
                    // On an empty list the dialog window also switches to the dense background;
                    // getDialog or its window can be null, so both are checked first.
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bottom_dialog_background_dense);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tasks_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three regions start hidden but keep their space; the observers started in onCreate
        // make them visible once data arrives.
        llNoTasks.setVisibility(View.INVISIBLE);
        rlContent.setVisibility(View.INVISIBLE);
        rlProjectSection.setVisibility(View.INVISIBLE);

        rvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTasks.setAdapter(tasksAdapter);

        tasksAdapter.itemClickListener = new Callback<ProjectTaskRow>() {
            @Override
            public void accept(ProjectTaskRow task) {
                if (task != null) {
                    startActivity(CreateTaskActivity.newTaskIntent(getContext(), projectId, task.taskId.longValue()));
                }
            }
        };

        tasksAdapter.chronometerClickListener = new Callback<ProjectTaskRow>() {
            @Override
            public void accept(ProjectTaskRow task) {
                if (task != null) {
                    // Logs time for the task in this project, tagged "tasks", and reports request
                    // code 13 to the target before closing.
                    trackingViewModel.logTimeRange(projectId, task.taskId, "tasks");

                    if (getTargetFragment() != null)
                        getTargetFragment().onActivityResult(13, Activity.RESULT_OK, null);

                    // Cleared before dismissing so that this instance no longer reports request
                    // code 15 afterwards.
                    showProjects = false;
                    dismiss();
                }
            }
        };

        tasksAdapter.checkListener = new TasksListener(this);

        fbAddTask.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens task creation for this project with request code 8, so any result comes
                // back to this fragment's onActivityResult.
                startActivityForResult(CreateTaskActivity.newProjectIntent(getContext(), projectId), 8);
            }
        });

        ibBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Unlike onCancel, the back button reports request code 15 whether or not
                // showProjects is set.
                dismiss();

                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(15, Activity.RESULT_OK, null);
                }
            }
        });
    }

}
