/*
 * Builds one background worker from the context and worker parameters the work library supplies.
 */
package core.app.di.module.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
  ListenableWorker create(Context context, WorkerParameters workerParameters);
}
