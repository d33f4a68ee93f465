/*
 * Saves the chosen auto-backup interval and schedules or cancels the periodic backup job that
 * matches it in WorkManager. Both the cancel and the enqueue use the same unique work name, so at
 * most one auto-backup schedule exists at a time.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valnotor.framework.work.backup.AutoBackupWorker;

import java.util.concurrent.TimeUnit;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.base.common.storage.AppPreferences;
import app.core.data.source.repository.BackupRepository;

public class BackupRestoreViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    public final BackupRepository backupRepository;
    public final WorkManager workManager;

    public BackupRestoreViewModel(@NonNull Application application,
                                  BackupRepository backupRepository,
                                  AppPreferences preferences,
                                  WorkManager workManager) {
        super(application);
        this.preferences = preferences;
        this.backupRepository = backupRepository;
        this.workManager = workManager;
    }

    /**
     * day is the interval in days, and 0 means off. For example, day = 7 enqueues AutoBackupWorker
     * to run every 7 days while the device has a network connection, and day = 0 cancels any job
     * that is already scheduled.
     */
    public void scheduleAutoBackup(int day) {
        // The value is saved before branching, so the stored frequency matches the request even
        // when it turns auto-backup off.
        preferences.put(PreferenceKeys.autoBackupFrequency, day);
        if (day == 0) {
            // cancel work
            workManager.cancelUniqueWork("AUTO_BACKUP_WORK");
        } else {
            PeriodicWorkRequest.Builder builder =
                    new PeriodicWorkRequest.Builder(AutoBackupWorker.class, day, TimeUnit.DAYS);
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            builder.setConstraints(constraintsBuilder.build());
            // REPLACE drops any existing job with this name, so a new interval takes effect at
            // once instead of being ignored in favour of the old schedule.
            workManager.enqueueUniquePeriodicWork("AUTO_BACKUP_WORK",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    builder.build());
        }
    }
}
