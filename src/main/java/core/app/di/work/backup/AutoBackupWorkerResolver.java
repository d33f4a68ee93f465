/*
 * Adapts the backup worker to a future by handing the adapter's completer to the worker's
 * startBackup.
 */
package core.app.di.work.backup;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.valnotor.framework.work.backup.AutoBackupWorker;

public final class AutoBackupWorkerResolver implements CallbackToFutureAdapter.Resolver {
  public final AutoBackupWorker worker;

  public AutoBackupWorkerResolver(AutoBackupWorker worker) {
    this.worker = worker;
  }

  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    worker.startBackup(completer);
    // The adapter uses the returned object only as a debug label, and here that label is the
    // completer itself.
    return completer;
  }
}
