/*
 * WorkManager worker that creates a backup for the signed-in account and reports the outcome
 * through a future. startWork wraps a completer via a resolver, which calls startBackup. The
 * backup then runs on AsyncTask's thread pool, and the result callback sets the completer to
 * success or failure. A missing account or a thrown exception also ends in failure and posts a
 * user notification. The nested factory builds the worker with dependencies taken from providers.
 */
package com.valnotor.framework.work.backup;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valnotor.app.R;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.observer.OneTimeObserver;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;
import core.app.di.work.backup.AutoBackupWorkerResolver;
import core.app.di.module.worker.ChildWorkerFactory;
import app.core.data.source.repository.BackupRepository;
import app.billing.data.dao.SignInAccountDao;
import core.framework.core.logging.Logger;
import core.base.feature.model.channel.ChannelId;
import app.core.ui.common.notification.NotificationFactory;

public class AutoBackupWorker extends ListenableWorker {

    public final BackupRepository backupUseCase;

    public final SignInAccountDao signInAccountSource;

    public AutoBackupWorker(
        @NonNull Context appContext,
        @NonNull WorkerParameters workerParams,
        BackupRepository backupUseCase,
        SignInAccountDao signInAccountSource) {
        super(appContext, workerParams);
        this.backupUseCase = backupUseCase;
        this.signInAccountSource = signInAccountSource;
    }

    /**
     * The work is handed off so the resolver returns immediately; the completer is returned as the
     * future's debug tag.
     */
    private Object startBackupAsync(CallbackToFutureAdapter.Completer completer) {
        AsyncTask.execute(() -> runBackup(completer));
        return completer;
    }

    private void runBackup(CallbackToFutureAdapter.Completer completer) {
        try {
            // The account is read on the background thread, once per run.
            SignInAccount signInAccount = this.signInAccountSource.getAccount();
            if (signInAccount != null) {

                // The completer is set only from this callback, which receives the backup result.
                new OneTimeObserver<>(this.backupUseCase.createBackup(signInAccount), (resource) -> {
                    // An error wins over any data, and this path logs without notifying the user.
                    if (resource.error != null) {
                        completer.set(Result.failure());
                        Logger.warn(ChannelId.BACKUP, resource.error.getMessage());
                    } else if (resource.data) {
                        completer.set(Result.success());
                        Logger.debug(ChannelId.BACKUP, "Auto backup success");
                    } else {
                        completer.set(Result.failure());
                        Logger.warn(ChannelId.BACKUP, "Auto backup failure");
                    }
                });
            } else {
                // With no signed-in account the work fails at once, and the user is told to sign
                // in.
                completer.set(Result.failure());
                showNotification(R.string.notification_backup_not_signed_in);
                Logger.warn(ChannelId.BACKUP, "Running auto backup without being logged in.");
            }
        } catch (Exception e) {
            completer.set(Result.failure());
            showNotification(R.string.notification_backup_failed);
            Logger.errorWithMessage(
                ChannelId.BACKUP,
                "Uncaught error when creating and uploading automatic backup",
                e);
        }
    }

    /**
     * The channel is created before every post, and the fixed id 102 makes each backup
     * notification replace the previous one.
     */
    public final void showNotification(int resString) {
        NotificationFactory.createNotificationChannel(getApplicationContext(), "com.boostedproductivity.app.notification.channel.BACKUP");
        NotificationManagerCompat.from(getApplicationContext())
            .notify(
                102,
                NotificationFactory.buildBackupNotification(
                    getApplicationContext(),
                    R.string.notification_backup_title,
                    resString));
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        Logger.debug(ChannelId.BACKUP, "Starting auto backup");
        // The resolver hands the completer back through startBackup(), which starts the
        // backup.
        return CallbackToFutureAdapter.getFuture(new AutoBackupWorkerResolver(this));
    }

    /**
     * Entry point used by the resolver; the returned completer serves as the future's tag.
     */
    public Object startBackup(CallbackToFutureAdapter.Completer completer) {
        startBackupAsync(completer);
        return completer;
    }

    // Creates the worker with dependencies taken from providers at creation time.
    public static class AutoBackupWorkerFactory implements ChildWorkerFactory {

        public final Provider<BackupRepository> backupUseCaseProvider;

        public final Provider<SignInAccountDao> signInAccountSourceProvider;

        public AutoBackupWorkerFactory(
            Provider<BackupRepository> backupUseCaseProvider,
            Provider<SignInAccountDao> signInAccountSourceProvider) {

            this.backupUseCaseProvider = backupUseCaseProvider;
            this.signInAccountSourceProvider = signInAccountSourceProvider;
        }

        @Override
        public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
            return new AutoBackupWorker(
                appContext,
                workerParams,
                backupUseCaseProvider.get(),
                signInAccountSourceProvider.get());
        }
    }
}
