/*
 * Base for job intent services that receive Dagger injection before the platform's own creation
 * work runs.
 */
package com.valnotor.framework.dagger.factory;

import dagger.android.AndroidInjection;

import androidx.core.app.JobIntentService;

abstract public class DaggerJobIntentService extends JobIntentService {

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
