/*
 * Supplies the backup worker's factory and wires it with providers for the backup repository and
 * the sign-in account store. The providers are passed through unresolved, so the factory can fetch
 * those dependencies when it needs them rather than when get runs. Each get call builds a new
 * factory instance. The static create and newInstance methods let a component build this binding
 * without holding an instance.
 */
package core.app.di.work.backup;

import com.valnotor.framework.work.backup.AutoBackupWorker;

import app.billing.data.dao.SignInAccountDao;
import app.core.data.source.repository.BackupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoBackupWorker_Factory implements Factory<AutoBackupWorker.AutoBackupWorkerFactory> {
  public final Provider<BackupRepository> backupUseCaseProvider;

  public final Provider<SignInAccountDao> signInAccountSourceProvider;

  public AutoBackupWorker_Factory(Provider<BackupRepository> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    this.backupUseCaseProvider = backupUseCaseProvider;
    this.signInAccountSourceProvider = signInAccountSourceProvider;
  }

  @Override
  public AutoBackupWorker.AutoBackupWorkerFactory get() {
    return newInstance(backupUseCaseProvider, signInAccountSourceProvider);
  }

  public static AutoBackupWorker_Factory create(Provider<BackupRepository> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    return new AutoBackupWorker_Factory(backupUseCaseProvider, signInAccountSourceProvider);
  }

  public static AutoBackupWorker.AutoBackupWorkerFactory newInstance(
      Provider<BackupRepository> backupUseCaseProvider,
      Provider<SignInAccountDao> signInAccountSourceProvider) {
    // The providers themselves are handed over, not their current values.
    return new AutoBackupWorker.AutoBackupWorkerFactory(backupUseCaseProvider, signInAccountSourceProvider);
  }
}
