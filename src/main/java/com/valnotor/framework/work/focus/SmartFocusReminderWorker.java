/*
 * Posts a smart-focus reminder notification when WorkManager runs this worker, using the
 * "project_name" string from the work's input data. doWork hands that name to showNotification,
 * which posts under the fixed ID 105, so a newer reminder replaces one still on screen. The nested
 * factory creates workers through ChildWorkerFactory.
 */
package com.valnotor.framework.work.focus;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import notification.NotificationBuilder;

import core.app.di.module.worker.ChildWorkerFactory;

public class SmartFocusReminderWorker extends Worker {

    public SmartFocusReminderWorker(@NonNull final Context context,
                                    @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getString returns null when the key is absent; the null is passed on to the notification
        // builder unchanged.
        final String name = getInputData().getString("project_name");
        showNotification(name);
        // Success is reported even when nothing was shown, so WorkManager does not retry.
        return Result.success();
    }

    @SuppressLint("MissingPermission")
    public final void showNotification(final String name) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(this.getApplicationContext());
        // If the user has turned notifications off, the reminder is dropped silently.
        if (!manager.areNotificationsEnabled()) return;
        try {
            // A SecurityException from notify is caught here, so a missing notification permission
            // only drops the reminder.
            manager.notify(105, NotificationBuilder.buildSmartFocusReminder(this.getApplicationContext(), name));
        } catch (SecurityException ignored) {
        }
    }

    public static class SmartFocusWorkerFactory implements ChildWorkerFactory {

        @Override
        public ListenableWorker create(final Context context, final WorkerParameters workerParameters) {
            return new SmartFocusReminderWorker(context, workerParameters);
        }
    }
}
