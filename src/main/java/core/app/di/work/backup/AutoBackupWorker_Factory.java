package core.app.di.work.backup;

import com.valnotor.framework.work.backup.AutoBackupWorker;

import app.billing.data.dao.SignInAccountDao;
import core.app.domain.feature.backup.BackupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the worker's assisted factory; it hands over the providers themselves, so the
 * backup use case and account DAO are only resolved when a worker is built.
 */
public final class AutoBackupWorker_Factory implements Factory<AutoBackupWorker.AutoBackupWorkerFactory> {
  public final Provider<BackupUseCase> backupUseCaseProvider;

  public final Provider<SignInAccountDao> signInAccountSourceProvider;

  public AutoBackupWorker_Factory(Provider<BackupUseCase> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    this.backupUseCaseProvider = backupUseCaseProvider;
    this.signInAccountSourceProvider = signInAccountSourceProvider;
  }

  @Override
  public AutoBackupWorker.AutoBackupWorkerFactory get() {
    // Each call builds a new factory object; nothing is cached here.
    return newInstance(backupUseCaseProvider, signInAccountSourceProvider);
  }

  public static AutoBackupWorker_Factory create(Provider<BackupUseCase> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    return new AutoBackupWorker_Factory(backupUseCaseProvider, signInAccountSourceProvider);
  }

  /**
   * Static entry point so generated component code can build the factory without holding this
   * class.
   */
  public static AutoBackupWorker.AutoBackupWorkerFactory newInstance(
      Provider<BackupUseCase> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    return new AutoBackupWorker.AutoBackupWorkerFactory(backupUseCaseProvider, signInAccountSourceProvider);
  }
}
