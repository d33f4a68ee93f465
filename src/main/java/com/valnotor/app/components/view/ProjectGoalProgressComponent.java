/*
 * Vertical layout that renders one project's goal progress as a row: a title, a
 * tracked-versus-target line with a percent, a progress bar, a status line and a footer. bindGoal
 * switches between an empty state that prompts for a goal and a filled state whose bar and status
 * colors change once the goal is completed. Click handling is attached to the inflated row, not to
 * the layout itself.
 */
package com.valnotor.app.components.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.ProjectGoal;

import goal.ProjectGoalProgress;

import timer.core.core.core.util.AppUtils;

public class ProjectGoalProgressComponent extends LinearLayout {
    public final View goalView;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView footerText;
    public final ProgressBar progressBar;

    public ProjectGoalProgressComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectGoalProgressComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflated without attaching so the row is kept as goalView and then added explicitly; the
        // lookups below find their views inside this row.
        goalView = LayoutInflater.from(context).inflate(R.layout.view_project_goal_progress_row, this, false);
        addView(goalView);

        titleText = findViewById(R.id.text_project_goal_title);
        detailText = findViewById(R.id.text_project_goal_detail);
        statusText = findViewById(R.id.text_project_goal_status);
        footerText = findViewById(R.id.text_project_goal_footer);
        progressBar = findViewById(R.id.progress_project_goal);
    }

    public void bindGoal(@Nullable ProjectGoalProgress goalData) {
        // Empty state hides the status and the bar; a later bind with a goal makes both visible
        // again, so a reused view shows them once more.
        if (goalData == null || goalData.goal == null) {
            titleText.setText(R.string.text_no_goal);
            detailText.setText(R.string.text_set_daily_goal_hint);
            statusText.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            footerText.setText(R.string.text_manage_goal);
            return;
        }

        // Only an exact "DAILY" type gets the daily title; any other type, including null, is
        // shown as weekly.
        titleText.setText("DAILY".equals(goalData.goal.goalType)
                ? R.string.text_daily_goal
                : R.string.text_weekly_goal);
        // The same percent feeds this text and the bar; the format takes tracked time, target time
        // and that percent in that order.
        detailText.setText(getResources().getString(
                R.string.text_project_goal_progress,
                AppUtils.formatDuration(goalData.getTrackedMillis(), getContext()),
                AppUtils.formatDuration(goalData.goal.targetDurationMillis, getContext()),
                goalData.getProgressPercent()
        ));
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(goalData.getProgressPercent());
        // A completed goal switches both the bar tint and the status color to the success color;
        // otherwise the bar uses primary and the status secondary.
        progressBar.setProgressTintList(ColorStateList.valueOf(
                ContextCompat.getColor(
                        getContext(),
                        goalData.isCompleted()
                                ? R.color.boostedpomodoro_success_color
                                : R.color.md_theme_primary
                )
        ));

        statusText.setVisibility(VISIBLE);
        if (goalData.isCompleted()) {
            statusText.setText(R.string.text_goal_completed);
        } else {
            // Remaining time is shown only while the goal is incomplete.
            statusText.setText(getResources().getString(
                    R.string.text_goal_remaining,
                    AppUtils.formatDuration(goalData.getRemainingMillis(), getContext())
            ));
        }
        statusText.setTextColor(ContextCompat.getColor(
                getContext(),
                goalData.isCompleted()
                        ? R.color.boostedpomodoro_success_color
                        : R.color.md_theme_secondary
        ));
        footerText.setText(R.string.text_open_goal_settings);
    }

    public void setOnGoalClickListener(@Nullable OnClickListener listener) {
        // Passing null clears the row's listener.
        goalView.setOnClickListener(listener);
    }
}
