/*
 * Runs one WorkManager job that asks a BillingViewModel to read purchases again, then reports
 * success. The nested factory lets a worker factory build this worker with a provider that
 * WorkManager cannot pass by itself. The view model is fetched from that provider when the job
 * runs, not when the worker is constructed.
 */
package com.valnotor.billing.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import core.app.di.module.worker.ChildWorkerFactory;
import core.base.billing.BillingViewModel;

/**
 * Daily job ("BILLING_REFRESH_WORKER", enqueued by BillingViewModel) that brings up the billing
 * state: the BillingViewModel it gets reads the stored purchases again into purchased/status.
 */
public class BillingPeriodicRefreshWorker extends Worker {

    public final Provider<BillingViewModel> billingViewModelProvider;

    public BillingPeriodicRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams,
                                        Provider<BillingViewModel> billingViewModelProvider) {
        super(context, workerParams);
        this.billingViewModelProvider = billingViewModelProvider;
    }

    @NonNull
    @Override
    public Result doWork() {
        // This runs on WorkManager's background thread. Success is returned whatever
        // refreshPurchases leaves behind, but an exception thrown by it makes WorkManager count
        // the run as failed.
        billingViewModelProvider.get().refreshPurchases();
        return Result.success();
    }

    public static class PeriodicRefreshWorkerFactory implements ChildWorkerFactory {

        public final Provider<BillingViewModel> billingViewModelProvider;

        public PeriodicRefreshWorkerFactory(Provider<BillingViewModel> billingViewModelProvider) {
            this.billingViewModelProvider = billingViewModelProvider;
        }

        @Override
        public ListenableWorker create(Context context, WorkerParameters workerParameters) {
            return new BillingPeriodicRefreshWorker(context, workerParameters, billingViewModelProvider);
        }
    }
}
