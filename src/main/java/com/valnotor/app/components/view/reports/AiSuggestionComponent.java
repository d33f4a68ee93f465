/*
 * A vertical card that turns an InsightSummary and a goal list into numbered suggestion text. When
 * there is no summary data, bind hides the card. When the summary is not ready, it shows a prompt
 * title and an action view. Once ready, it hides the action and writes the text built by
 * describeAll into the title view. describeAll asks the shared engine which insight types apply,
 * and describeType renders each type as one localized sentence.
 */
package com.valnotor.app.components.view.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnotor.app.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import goal.Goal;

import insight.InsightSummary;

import engine.InsightEngine;

import timer.core.core.core.util.AppUtils;

public class AiSuggestionComponent extends LinearLayout {

    /**
     * One engine per component, used both to choose the insight types and to find the goal with a
     * gap.
     */
    public final InsightEngine engine = new InsightEngine();
    public final TextView titleView;
    public final TextView contentView;
    public final TextView actionView;

    public AiSuggestionComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiSuggestionComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_ai_suggestion, this, true);
        titleView = findViewById(R.id.ai_suggestion_title);
        contentView = findViewById(R.id.ai_suggestion_content);
        actionView = findViewById(R.id.ai_suggestion_action);
    }

    /**
     * The click listener is attached before the branch, so it stays set even when the action view
     * ends up hidden.
     */
    public void bind(@Nullable InsightSummary summary, @Nullable List<Goal> goals, boolean summaryReady, View.OnClickListener actionClick) {
        if (summary == null || !summary.hasData()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        actionView.setOnClickListener(actionClick);

        if (!summaryReady) {
            titleView.setText(R.string.ai_suggestion_ai);
            contentView.setVisibility(GONE);
            actionView.setVisibility(VISIBLE);
        } else {
            actionView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            // A null goal list becomes an empty list, so engine.pick and findGoalGap always
            // receive a non-null list.
            titleView.setText(describeAll(summary, goals == null ? Collections.emptyList() : goals));
        }
    }

    public final String describeType(InsightEngine.InsightType type, InsightSummary summary, List<Goal> goals) {
        switch (type) {
            case RECOVER_TREND: {
                // Only the magnitude of the trend is shown, so a trend of -15 is rendered as 15.
                int d = Math.abs(summary.trend());
                return getResources().getString(R.string.ai_suggestion_recover_trend, d, summary.topName);
            }
            case STABLE_TIME: {
                // The window is two hours long and wraps past midnight: a stable hour of 23 gives
                // end 1 and the text "23:00 - 01:00".
                int end = (summary.stableHour + 2) % 24;
                String r = String.format(Locale.getDefault(), "%02d:00 - %02d:00",
                        summary.stableHour, end);
                return getResources().getString(R.string.ai_suggestion_stable_time, r, summary.topName);
            }
            case FOCUSED_PROJECT:
                return getResources().getString(R.string.ai_suggestion_focused_project, summary.topName, AppUtils.formatDuration(summary.focusedDuration, getContext()));
            case BALANCED:
                return getResources().getString(R.string.ai_suggestion_balanced, summary.balancedCount);
            case GOAL_GAP: {
                // When no goal has a gap, an empty title and a remaining value of 0 are passed, so
                // the format string still gets both arguments.
                Goal g = engine.findGoalGap(goals);
                return getResources().getString(R.string.ai_suggestion_goal_gap, g == null ? "" : g.title, g == null ? 0 : g.remaining());
            }
            case KEEP_STREAK:
                return getResources().getString(R.string.ai_suggestion_keep_streak, summary.streak);
            default:
                return getResources().getString(R.string.ai_suggestion_default);
        }
    }

    /**
     * Items are numbered from 1 and separated by newlines, so two types give "1. …\n2. …". An
     * empty pick gives an empty string.
     */
    public final String describeAll(InsightSummary summary, List<Goal> goals) {
        StringBuilder s = new StringBuilder();
        List<InsightEngine.InsightType> types = engine.pick(summary, goals);
        for (int i = 0; i < types.size(); i++) {
            if (i > 0) s.append('\n');
            s.append(i + 1).append(". ").append(describeType(types.get(i), summary, goals));
        }
        return s.toString();
    }
}
