/*
 * A weekly report section. bindSummary fills the period title, total duration, score or decline,
 * top goal and habit lists, stats and stable-time window, or shows an empty-period message
 * instead. bindGoals counts finished and open goals and lists up to three open goal titles.
 * bindReminder and setSmartReminderListener drive a reminder switch that is shown only when the
 * summary has a stable hour. They share the ignoreToggle flag, so a programmatic setChecked does
 * not reach the listener.
 */
package com.valnotor.app.components.view.reports;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valnotor.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import goal.Goal;

import insight.TagItem;
import insight.InsightSummary;

import timer.core.core.core.util.AppUtils;

/**
 * Weekly insights section with focused computed summaries.
 */
public class WeeklyInsightComponent extends LinearLayout {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView scoreView;
    public final TextView goalsView;
    public final TextView habitsView;
    public final TextView statsView;
    public final TextView timeView;
    public final TextView countView;
    public final TextView tagsView;
    public final SwitchCompat reminderSwitch;
    public final TextView emptyView;

    public WeeklyInsightComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeeklyInsightComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.component_weekly_insight, this, true);

        titleView = findViewById(R.id.weekly_insight_title);
        contentView = findViewById(R.id.weekly_insight_content);
        scoreView = findViewById(R.id.weekly_insight_score);
        goalsView = findViewById(R.id.weekly_insight_goals);
        habitsView = findViewById(R.id.weekly_insight_habits);
        statsView = findViewById(R.id.weekly_insight_stats);
        timeView = findViewById(R.id.weekly_insight_time);
        countView = findViewById(R.id.weekly_insight_tag_count);
        tagsView = findViewById(R.id.weekly_insight_tags);
        reminderSwitch = findViewById(R.id.weekly_insight_reminder_switch);
        emptyView = findViewById(R.id.weekly_insight_empty_period);
    }

    public void bindSummary(@Nullable InsightSummary summary) {
        // Unlike the suggestion card, this section stays visible with no data and shows the
        // empty-period view instead.
        setVisibility(VISIBLE);
        boolean hasData = summary != null && summary.hasData();

        // All visibilities are set before any text. With no data, only the title is cleared and
        // every other row keeps its previous text while hidden.
        emptyView.setVisibility(!hasData ? VISIBLE : GONE);
        contentView.setVisibility(hasData ? VISIBLE : GONE);
        // The score row is shown only when score > 0 and trend() is not null, as its text comes
        // from trend(). A hidden row may still receive text.
        scoreView.setVisibility(hasData && summary.score > 0 && summary.trend() != null ? VISIBLE : GONE);
        goalsView.setVisibility(hasData && !summary.goals.isEmpty() ? VISIBLE : GONE);
        habitsView.setVisibility(hasData && !summary.habits.isEmpty() ? VISIBLE : GONE);
        statsView.setVisibility(hasData ? VISIBLE : GONE);
        timeView.setVisibility(hasData && summary.stableHour != null ? VISIBLE : GONE);

        if (!hasData) {
            titleView.setText("");
            return;
        }

        titleView.setText(AppUtils.formatTitle(summary.periodStart, summary.periodEnd));
        contentView.setText(AppUtils.formatDuration(summary.totalDuration, getContext()));

        // A non-negative trend uses the score string. A negative one uses the decline string with
        // its magnitude, so -12 shows as 12. A null trend leaves the score text unchanged.
        Integer t = summary.trend();
        if (t != null && t >= 0) {
            scoreView.setText(getResources().getString(R.string.weekly_insight_score, t));
        } else if (t != null) {
            scoreView.setText(getResources().getString(R.string.weekly_insight_top_decline, Math.abs(t)));
        }

        goalsView.setText(describeItems(R.string.weekly_insight_goals, summary.goals));
        habitsView.setText(describeItems(R.string.weekly_insight_habits, summary.habits));
        statsView.setText(getResources().getString(R.string.weekly_insight_stats, summary.balancedCount, summary.streak) );
        Integer stableHour = summary.stableHour;
        if (stableHour != null) {
            // The end hour wraps the same way as in the suggestion card: 23 gives "23:00 - 01:00".
            int end = (stableHour + 2) % 24;
            String r = String.format(Locale.getDefault(), "%02d:00 - %02d:00",
                    stableHour, end);
            timeView.setText(getResources().getString(R.string.weekly_insight_stable_time, r));
        }
    }

    /**
     * The title resource comes first, then one line per item in list order, formatted as "1. label
     * · duration". An empty list yields only the title.
     */
    public final String describeItems(int title, List<TagItem> items) {
        StringBuilder s = new StringBuilder(getResources().getString(title));
        for (int i = 0; i < items.size(); i++) {
            TagItem item = items.get(i);
            s.append('\n')
                    .append(i + 1).append(". ")
                    .append(item.label)
                    .append(" \u00b7 ")
                    .append(AppUtils.formatDuration(item.duration, getContext()));
        }
        return s.toString();
    }

    public void bindGoals(@Nullable List<Goal> goals) {
        // With no goals, both goal rows are hidden and their previous text is left untouched.
        if (goals == null || goals.isEmpty()) {
            countView.setVisibility(GONE);
            tagsView.setVisibility(GONE);
            return;
        }

        List<String> tags = new ArrayList<>();
        int done = 0;
        for (Goal goal : goals) {
            // Finished goals are counted but never listed. Open goals are listed only if they have
            // a title, and only the first three in list order.
            if (goal.isDone()) {
                done++;
                continue;
            }
            if (goal.title != null && tags.size() < 3) {
                tags.add(goal.title);
            }
        }

        countView.setVisibility(VISIBLE);
        // The second count is every goal that is not done, including untitled ones. For example, 5
        // goals with 2 done give 2 and 3.
        countView.setText(getResources().getString(R.string.weekly_insight_tag_count, done, goals.size() - done));

        tagsView.setVisibility(tags.isEmpty() ? GONE : VISIBLE);
        if (!tags.isEmpty()) {
            tagsView.setText(getResources().getString(R.string.weekly_insight_tag_list, TextUtils.join(getResources().getString(R.string.weekly_insight_tag_separator), tags)));
        }
    }

    public void bindReminder(@Nullable InsightSummary summary, boolean enabled) {
        // The switch is shown only when there is data and a stable hour. When it is hidden, it is
        // forced unchecked whatever the value of enabled.
        boolean show = summary != null && summary.hasData() && summary.stableHour != null;
        reminderSwitch.setVisibility(show ? VISIBLE : GONE);

        // setChecked notifies the OnCheckedChangeListener when the state changes, so the flag is
        // raised around it to stop a bound value from being reported as a user toggle.
        ignoreToggle = true;
        reminderSwitch.setChecked(show && enabled);
        ignoreToggle = false;
    }

    /**
     * Replaces any earlier listener on the switch. A null listener is accepted, and toggles are
     * then ignored in onReminderToggled.
     */
    public void setSmartReminderListener(SmartReminderListener listener) {
        reminderSwitch.setOnCheckedChangeListener((button, checked) -> onReminderToggled(listener, button, checked));
    }

    /**
     * Receives the new checked state, but only for changes the user makes, not for those from
     * bindReminder.
     */
    public interface SmartReminderListener {
        void onChanged(boolean enabled);
    }

    private void onReminderToggled(SmartReminderListener listener, CompoundButton button, boolean value) {
        // Toggles are dropped while a programmatic update is in progress or when no listener was
        // given.
        if (ignoreToggle || listener == null) return;
        listener.onChanged(value);
    }

    // Set while the switch is updated programmatically so the listener is not notified.
    public boolean ignoreToggle = false;
}
