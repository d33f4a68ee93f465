/*
 * Lets WorkManager build workers through Dagger. WorkManager passes the worker's class name, and
 * it is resolved to a provider of a per-worker ChildWorkerFactory. That factory then builds the
 * worker with the context and parameters WorkManager supplied. The map is held as given and read
 * on every call.
 */
package com.valnotor.framework.dagger.worker;

import javax.inject.Provider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import core.app.di.module.worker.ChildWorkerFactory;
import core.app.di.module.worker.WorkerProviderFinder;

public class DaggerWorkerFactory extends WorkerFactory {

    public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerCreators;

    public DaggerWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerCreators) {
        this.workerCreators = workerCreators;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext,
                                         @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {

        // The lookup by class name is left to WorkerProviderFinder, which receives the whole
        // creator map.
        Provider<ChildWorkerFactory> factoryProvider =
            WorkerProviderFinder.findWorkerProvider(workerCreators, workerClassName);

        // A factory is taken from the provider on each createWorker call rather than cached here.
        ChildWorkerFactory factory = factoryProvider.get();

        return factory.create(appContext, workerParameters);
    }
}
