/*
 * Shows a bottom sheet of paged tasks for one project and returns the chosen task together with
 * its project. newInstance stores the project id and a showProjects flag as arguments; onCreate
 * reads them and observes the project header and the task list, which switch between the list and
 * an empty state. Picking a row sends the project and task fields through sendResult. The back
 * button and, when showProjects is set, a cancel send request code 15 to the target fragment with
 * no data. The add button starts CreateTaskActivity for this project.
 */
package com.valnotor.app.fragment.timers;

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
import com.valnotor.app.adapter.PagedPickTasksAdapter;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.PickTaskListener;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectTaskRow;

public class PickTaskBottomSheetFragment extends BoostedBottomSheetDialogFragment {
    @BindView(R.id.lay_picker_task_list_fb_add_task)
    public FloatingBottomButton fbAddTask;
    @BindView(R.id.lay_picker_task_list_ibtn_back)
    public ImageButton ibBack;
    @BindView(R.id.lay_task_item_row_iv_project_color)
    public ImageView ivProjectColor;
    @BindView(R.id.lay_picker_task_list_ll_no_tasks)
    public LinearLayout llNoTasks;
    @BindView(R.id.lay_picker_task_list_rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.lay_picker_task_list_rl_project_description)
    public RelativeLayout rlProjectSection;
    @BindView(R.id.lay_picker_task_list_rv_tasks)
    public RecyclerView rvTasks;
    @BindView(R.id.lay_task_item_row_tv_project_name)
    public TextView tvProjectName;
    @BindView(R.id.lay_picker_task_list_v_empty_bottom)
    public View vEmptyBottom;

    public PagedPickTasksAdapter adapter;
    public ProjectViewModel projectViewModel;
    public TaskViewModel taskViewModel;
    public TrackingViewModel trackingViewModel;

    public long projectId;
    public boolean showProjects;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        adapter = new PagedPickTasksAdapter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackingViewModel = getViewModel(TrackingViewModel.class);
        projectViewModel = getViewModel(ProjectViewModel.class);
        taskViewModel = getViewModel(TaskViewModel.class);

        // With no arguments, the project id falls back to -1 and showProjects to true, so a cancel
        // still reports code 15.
        projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID", -1);
        showProjects = getArgsOrEmpty().getBoolean("KEY_SHOW_PROJECTS", true);

        // The header stays invisible until a non-null project arrives; its colour tints the colour
        // icon.
        projectViewModel.getProject(projectId).observe(this, new Observer<ProjectModel>() {
            @Override
            public void onChanged(ProjectModel project) {
                // These observers fire only once the fragment is started, after onViewCreated has
                // bound the views they touch.
                if(project != null) {
                    ivProjectColor.setColorFilter(project.getColor());
                    tvProjectName.setText(project.getName());
                    rlProjectSection.setVisibility(View.VISIBLE);
                }
            }
        });
        taskViewModel.loadTasks(projectId).observe(this, new Observer<PagedList<ProjectTaskRow>>() {
            @Override
            public void onChanged(PagedList<ProjectTaskRow> tasks) {
                // A null or empty page hides the list, shows the empty message and spacer, and
                // swaps the dialog window background to a plain white drawable.
                if(tasks == null || tasks.isEmpty()) {
                    rlContent.setVisibility(View.GONE);
                    llNoTasks.setVisibility(View.VISIBLE);
                    vEmptyBottom.setVisibility(View.VISIBLE);
                    if(getDialog() != null && getDialog().getWindow() != null) {
                        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_bottom_sheet_white_r20);
                    }
                } else {
                    rlContent.setVisibility(View.VISIBLE);
                    llNoTasks.setVisibility(View.GONE);
                    vEmptyBottom.setVisibility(View.GONE);
                    adapter.submitList(tasks);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_picker_task_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three sections start invisible, keeping their layout space, until the observers
        // decide which to show.
        llNoTasks.setVisibility(View.INVISIBLE);
        rlContent.setVisibility(View.INVISIBLE);
        rlProjectSection.setVisibility(View.INVISIBLE);
        rvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTasks.setAdapter(adapter);
        // A row tap goes to onTaskPicked. PickTaskListener is given this fragment for the
        // adapter's other pick action.
        adapter.taskClickListener = this::onTaskPicked;
        adapter.taskPickListener = new PickTaskListener(this);
        fbAddTask.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Starts task creation for the same project with request code 8, so this fragment
                // is the one that receives that activity's result.
                startActivityForResult(CreateTaskActivity.newProjectIntent(getContext(), projectId), 8);
                dismiss();
            }
        });
        ibBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Unlike onCancel, the back button sends code 15 to the target whether or not
                // showProjects is set.
                dismiss();
                if (getTargetFragment() != null)
                    getTargetFragment().onActivityResult(
                            15, Activity.RESULT_OK, null);
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        // onCancel runs when the sheet is cancelled, not after a plain dismiss. The showProjects
        // flag decides whether the target is sent code 15.
        if (getTargetFragment() != null && showProjects)
            getTargetFragment().onActivityResult(
                    15, Activity.RESULT_OK, null);
    }

    /**
     * projectId is unboxed by putLong, so passing null throws a NullPointerException.
     */
    public static PickTaskBottomSheetFragment newInstance(Long projectId, boolean showProjects) {
        PickTaskBottomSheetFragment fragment = new PickTaskBottomSheetFragment();
        Bundle wrapperBundle = new Bundle();
        wrapperBundle.putLong("KEY_PROJECT_ID", projectId);
        wrapperBundle.putBoolean("KEY_SHOW_PROJECTS", showProjects);
        fragment.setArguments(wrapperBundle);
        return fragment;
    }

    private void onTaskPicked(ProjectTaskRow taskRow) {
        // A null row sends nothing and leaves the sheet open.
        if (taskRow != null) {
            Bundle wrapperBundle = new Bundle();
            // The project keys match the ones PickProjectBottomSheetFragment uses, so the receiver
            // can read a project pick and a task pick the same way.
            wrapperBundle.putLong("KEY_PICK_PROJECT_ID", taskRow.projectId);
            wrapperBundle.putInt("KEY_PICK_PROJECT_COLOR", taskRow.projectColor);
            wrapperBundle.putString("KEY_PICK_PROJECT_NAME", taskRow.projectName);
            wrapperBundle.putLong("KEY_PICK_TASK_ID", taskRow.taskId);
            wrapperBundle.putString("KEY_PICK_TASK_NAME", taskRow.taskName);
            wrapperBundle.putBoolean("KEY_PICK_TASK_COMPLETED", taskRow.taskCompleted);

            sendResult(Activity.RESULT_OK, wrapperBundle);
            showProjects = false; // Prevents projects from being shown when task picked
            dismiss();
        }
    }
}
