/*
 * Card that shows one week's total tracked time and, when a comparison exists, the percent change
 * with up or down wording and color. A null review shows a zero total and hides the change line.
 */
package com.valnotor.app.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valnotor.app.R;

import review.WeeklyReviewData;

import timer.core.core.core.util.AppUtils;

public class ProjectWeeklyReviewComponent extends LinearLayout {
    public final TextView summaryText;
    public final TextView changeText;

    public ProjectWeeklyReviewComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectWeeklyReviewComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attached directly to this layout, so the card's views become its children and are found
        // by the lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_project_weekly_review_card, this, true);
        summaryText = findViewById(R.id.text_project_weekly_summary);
        changeText = findViewById(R.id.text_project_weekly_change);
    }

    public void bind(@Nullable WeeklyReviewData weeklyReview) {
        long total = weeklyReview == null ? 0 : weeklyReview.totalMillis;
        summaryText.setText(getResources().getString(
                R.string.text_project_weekly_summary,
                AppUtils.formatDuration(total, getContext())
        ));
        Integer changePercentage = weeklyReview == null ? null : weeklyReview.getChangePercent();
        // Visibility is reset on every bind, so a reused card hides an old change line when the
        // new review has no percent.
        changeText.setVisibility(changePercentage == null ? GONE : VISIBLE);
        if (changePercentage == null) {
            return;
        }
        // Zero counts as an increase, so an unchanged week uses the up wording and success color.
        // The sign only picks the string: -12 shows the down text with 12.
        boolean increased = changePercentage >= 0;
        changeText.setText(getResources().getString(
                increased ? R.string.text_project_weekly_change_up : R.string.text_project_weekly_change_down,
                Math.abs(changePercentage)
        ));
        changeText.setTextColor(ContextCompat.getColor(
                getContext(),
                increased ? R.color.boostedpomodoro_success_color : R.color.md_theme_secondary
        ));
    }
}
