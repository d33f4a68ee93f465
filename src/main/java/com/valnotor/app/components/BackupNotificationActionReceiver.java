/*
 * Closes the backup notification on every broadcast, then branches on the intent action: the show
 * action opens the main activity with an extra naming the backup fragment, and the retry action
 * queues a one-shot run of the backup worker; any other action only closes the notification.
 */
package com.valnotor.app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import com.valnotor.framework.work.backup.AutoBackupWorker;

import timer.core.core.core.util.AppUtils;

/**
 * Actions of the backup notification (id 102, NotificationFactory.buildBackupNotification): its body opens
 * the backup page, its retry button runs the backup worker once more.
 */
public class BackupNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Cancelling runs before the action is checked, so the notification is dismissed even for
        // an unknown action.
        NotificationManagerCompat.from(context).cancel(102);
        if ("com.boostedproductivity.app.backup.action.ACTION_SHOW_BACKUP_AND_RESTORE".equals(intent.getAction())) {
            Intent main = AppUtils.createMainActivityIntent(context);
            main.putExtra("INITIAL_FRAGMENT", BackupRestoreFragment.class);
            // NEW_TASK is required because a receiver context is not an activity; CLEAR_TOP brings
            // an existing main activity forward instead of stacking another.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        } else if ("com.boostedproductivity.app.backup.action.RETRY_BACKUP".equals(intent.getAction())) {
            // Each tap enqueues a separate, non-unique request, so repeated taps can queue several
            // backup runs.
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(AutoBackupWorker.class).build());
        }
    }
}
