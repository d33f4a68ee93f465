/*
 * Shows a project's tasks as a paged list with loading and empty states. onCreate gets the view
 * models, reads the project id and makes sure the tasks view model holds an observable for that
 * project. onViewCreated observes it and sends each list to showTasks. Row clicks open
 * CreateTaskActivity, and chrono clicks log a time range through TrackingViewModel. The adapter is
 * created in onAttach and outlives each view.
 */
package com.valnotor.app.fragment.project;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.activities.CreateTaskActivity;
import com.valnotor.app.adapter.PagedProjectTaskListAdapter;
import com.valnotor.app.domain.viewmodel.ProjectTasksListViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.framework.components.BoostedFragment;

import app.data.local.database.room.model.ProjectTaskRow;
import core.base.features.timeline.listeners.ProjectTasksListener;

public class ProjectTasksListFragment extends BoostedFragment {
    private static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
    public PagedProjectTaskListAdapter adapter;
    public ProjectTasksListViewModel projectTasksViewModel;
    public TaskViewModel taskViewModel;
    public TrackingViewModel trackingViewModel;

    @BindView(R.id.rvTaskList)
    public RecyclerView rvList;

    @BindView(R.id.llEmptyTasks)
    public LinearLayout llEmptyTasks;

    @BindView(R.id.vgLoadingTasks)
    public ViewGroup vgLoadingTasks;

    public long projectId;

    public ProjectTasksListFragment() { }

    public static ProjectTasksListFragment newInstance(Long projectId) {
        ProjectTasksListFragment fragment = new ProjectTasksListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PROJECT_ID, projectId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Built from the context passed to onAttach, so it exists before onViewCreated hands it to
        // the RecyclerView.
        adapter = new PagedProjectTaskListAdapter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackingViewModel = getViewModel(TrackingViewModel.class);
        projectTasksViewModel = getViewModel(ProjectTasksListViewModel.class);
        taskViewModel = getViewModel(TaskViewModel.class);

        // A missing key gives -1 here, unlike a plain getLong, which would give 0.
        projectId = getArgsOrEmpty().getLong(KEY_PROJECT_ID, -1);
        ProjectTasksListViewModel viewModel = projectTasksViewModel;
        // The task list is created once and reused by the view model
        if (viewModel.tasks == null) {
            // tasks must be non-null by onViewCreated, which calls observe on it without a check.
            viewModel.tasks = viewModel.repository.observeProjectTasks(projectId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_project_tasks_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Shows the loading view until the observer delivers the first list.
        showTasks(null);
        // Observing with the view as owner redelivers the current list to each new view.
        projectTasksViewModel.tasks.observe(getViewLifecycleOwner(), this::showTasks);

        // These references are reassigned on every new view so that the long-lived adapter calls
        // back into the current fragment.
        adapter.itemClickListener = this::openCreateTask;
        // ProjectTasksListener is built with this fragment.
        adapter.taskListener = new ProjectTasksListener(this);
        adapter.chronoClickListener = this::openTaskDetail;
    }

    private void openCreateTask(ProjectTaskRow task) {
        // Opens the task screen with this fragment's projectId and the row's taskId, requesting a
        // result with code 16.
        startActivityForResult(CreateTaskActivity.newTaskIntent(requireContext(), projectId, task.taskId), 16);
    }

    private void openTaskDetail(ProjectTaskRow task) {
        // Uses the row's own projectId rather than the fragment field, and tags the entry with
        // "project_detail".
        trackingViewModel.logTimeRange(task.projectId, task.taskId, "project_detail");
    }

    /**
     * Exactly one of the three views ends up visible. Null means loading, and an empty list shows
     * llEmptyTasks. Any non-empty list, even a single task, is submitted to the adapter and shown.
     */
    public final void showTasks(PagedList<ProjectTaskRow> tasks) {
        if (tasks == null) {
            vgLoadingTasks.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            llEmptyTasks.setVisibility(View.GONE);
        } else if (tasks.isEmpty()) {
            rvList.setVisibility(View.GONE);
            vgLoadingTasks.setVisibility(View.GONE);
            llEmptyTasks.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            llEmptyTasks.setVisibility(View.GONE);
            vgLoadingTasks.setVisibility(View.GONE);
            adapter.submitList(tasks);
        }
    }
}
