/*
 * Shows a project's total tracked duration and its task counts, and reveals the stats panel only
 * once both have loaded. onCreate reads the project id and, when it is not -1, asks the view
 * model's repository for two LiveData streams: a duration and the task counts. Each stream is
 * stored in the view model only if that slot is empty, so existing streams are reused.
 * onViewCreated hides the panel and observes both streams with the view's lifecycle. Each callback
 * fills its own views and fades the panel in when the other stream already holds a value, so the
 * panel appears whichever stream arrives last.
 */
package com.valnotor.app.fragment.project.stats;

import org.joda.time.Duration;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.ProjectReportViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;

import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.TaskCounts;

public class ProjectDurationStatsFragment extends BoostedFragment {
    @BindView(R.id.chr_duration)        public LabeledChronometerView chrDuration;
    @BindView(R.id.tv_completed_count)  public TextView               tvCompletedCount;
    @BindView(R.id.tv_open_count)       public TextView               tvOpenCount;
    @BindView(R.id.tv_tasks_count)      public TextView               tvTasksCount;
    @BindView(R.id.v_stats)             public ViewGroup              vStats;

    public ProjectReportViewModel reportViewModel;
    public long                   projectId;

    public static ProjectDurationStatsFragment newInstance(Long projectId) {
        ProjectDurationStatsFragment fragment = new ProjectDurationStatsFragment();
        Bundle                       args     = new Bundle();
        args.putLong("KEY_PROJECT_ID", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reportViewModel = getViewModel(ProjectReportViewModel.class);

        // -1 marks a missing argument and skips all loading.
        projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID", -1);
        if(projectId != -1) {
            if(reportViewModel.reportData == null){
                reportViewModel.reportData = reportViewModel.repository.getProjectRecordById(projectId);
            }
            if(reportViewModel.reportProject == null) {
                reportViewModel.reportProject = reportViewModel.repository.getTaskCounts(
                        projectId);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_duration_stats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Kept invisible until both callbacks have data, so half-filled stats are not shown.
        vStats.setVisibility(View.INVISIBLE);
        if(projectId != -1) {
            reportViewModel.reportData
                    .observe(getViewLifecycleOwner(), this::updateDuration);
            reportViewModel.reportProject
                    .observe(getViewLifecycleOwner(), this::updateCounts);
        }
    }

    private void updateDuration(Duration duration) {
        if(duration != null) {
            // The chronometer counts from its base, so setting the base to now minus the duration
            // makes it read the duration: 90 000 ms shows one and a half minutes.
            chrDuration.setBase(SystemClock.elapsedRealtime() - duration.getMillis());
            // Creates the counts stream if it is absent, so the check below never reads a null
            // reference.
            if(reportViewModel.reportProject == null) {
                reportViewModel.reportProject = reportViewModel.repository.getTaskCounts(
                        projectId);
            }
            // stats are shown once both duration and counts are loaded
            if(reportViewModel.reportProject.getValue()!=null){
                AppUtils.fadeInView(vStats, 1000).start();
            }
        }
    }

    private void updateCounts(TaskCounts taskCounts) {
        if(taskCounts != null) {
            tvTasksCount.setText(String.valueOf(taskCounts.taskCount));
            tvOpenCount.setText(String.valueOf(taskCounts.openTaskCount));
            // Completed tasks are derived as total minus open: 10 tasks with 4 open show 6
            // completed.
            tvCompletedCount.setText(String.valueOf(taskCounts.taskCount - taskCounts.openTaskCount));
            // Creates the duration stream if it is absent, so the check below never reads a null
            // reference.
            if(reportViewModel.reportData == null) {
                reportViewModel.reportData = reportViewModel.repository.getProjectRecordById(
                        projectId);
            }
            if(reportViewModel.reportData.getValue()!=null){
                AppUtils.fadeInView(vStats, 1000).start();
            }
        }
    }
}
