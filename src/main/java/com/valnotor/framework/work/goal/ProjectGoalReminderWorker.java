/*
 * Collects the names of goals that need a reminder this week and posts them as one notification.
 * doWork derives the week start from the stored first-day-of-week preference and flags whether
 * today is that week's last day. It then queries the repository for goals between the two dates,
 * keeps those GoalFilter.shouldRemind accepts, and hands their names to showNotification.
 * showNotification joins the names and posts under the fixed ID 104. The nested factory holds the
 * repository and preferences and passes them into each worker it creates.
 */
package com.valnotor.framework.work.goal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.valnotor.framework.R;

import repository.GoalRepository;

import model.Goal;

import app.data.local.database.room.model.SortPreferences.WeekDay;

import filter.GoalFilter;

import app.core.base.common.storage.AppPreferences;

import com.jalravia.android.app.data.preferences.PreferenceKeys;

import core.app.di.module.worker.ChildWorkerFactory;

import notification.NotificationBuilder;

public class ProjectGoalReminderWorker extends Worker {

    public final GoalRepository goalRepository;
    public final AppPreferences preferences;

    public ProjectGoalReminderWorker(@NonNull final Context context,
                                     @NonNull final WorkerParameters workerParams,
                                     final GoalRepository goalRepository,
                                     final AppPreferences preferences) {
        super(context, workerParams);
        this.goalRepository = goalRepository;
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The date is read once, so the week start, the last-day check and the query all see the
        // same day. For example, if startDate is six days before today, startDate.plusDays(6)
        // equals today and the flag is true; five days before gives false.
        final LocalDate now = LocalDate.now();
        // The week start comes from the stored preference; valueOf throws if the stored string
        // matches no WeekDay constant.
        final LocalDate startDate = WeekDay.toStartDate(now,
                WeekDay.valueOf(this.preferences.get(PreferenceKeys.firstDayOfWeek)));
        // True when today is the last day of the current week
        final boolean reminderAccessed = now.equals(startDate.plusDays(6));
        // Today is passed first and the week start second.
        final List<Goal> goals = this.goalRepository.getGoalsBetween(now, startDate);
        final List<String> goalNames = new ArrayList<>();
        for (Goal goal : goals) {
            if (GoalFilter.shouldRemind(goal, reminderAccessed)) {
                // Goals that pass the filter but have no name are skipped, so they never add an
                // empty entry to the text.
                if (goal.name != null) goalNames.add(goal.name);
            }
        }
        // When no goal qualifies, no notification is posted and the work still succeeds.
        if (!goalNames.isEmpty()) showNotification(goalNames);
        return Result.success();
    }

    @SuppressLint("MissingPermission")
    public final void showNotification(final List<String> goalNames) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(this.getApplicationContext());
        if (!manager.areNotificationsEnabled()) return;
        // The names are joined with a separator from a string resource; for example, names Read
        // and Run become Read, then the separator, then Run.
        final String body = TextUtils.join(
                this.getApplicationContext().getString(R.string.dialog_custom_day_to_string), goalNames
        );
        try {
            // ID 104 replaces any earlier goal reminder still shown, and a SecurityException only
            // drops this reminder.
            manager.notify(104, NotificationBuilder.buildProjectGoalReminder(this.getApplicationContext(), body));
        } catch (SecurityException ignored) {
        }
    }

    /**
     * The factory supplies the repository and preferences that WorkerParameters cannot carry,
     * reusing the same instances for every worker it creates.
     */
    public static class ProjectGoalWorkerFactory implements ChildWorkerFactory {

        public final GoalRepository projectGoalRepository;
        public final AppPreferences preferences;

        public ProjectGoalWorkerFactory(final GoalRepository projectGoalRepository, final AppPreferences preferences) {
            this.projectGoalRepository = projectGoalRepository;
            this.preferences = preferences;
        }

        @Override
        public ListenableWorker create(final Context context, final WorkerParameters workerParameters) {
            return new ProjectGoalReminderWorker(context, workerParameters, this.projectGoalRepository, this.preferences);
        }
    }
}
