package com.valnotor.framework;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.umeng.commonsdk.UMConfigure;
import com.valnotor.framework.dagger.worker.DaggerWorkerFactory;
import com.valnotor.framework.di.AppGraph;
import com.jalravia.android.app.data.preferences.PreferenceKeys;

import app.common.logging.LogsSource;
import app.core.data.source.client.util.PreferenceUtils;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: builds the app's object graph at start and injects activities, fragments,
 * services and receivers through it. WorkManager takes its worker factory from here.
 */
public class BoostedApplication extends Application implements HasAndroidInjector, Configuration.Provider {

    public static BoostedApplication instance;

    public AppGraph graph;

    /** Set by AppInitializer from the graph. */
    public DaggerWorkerFactory workerFactory;

    /** Set by AppInitializer from the graph. */
    public LogsSource logHandler;

    /** Becomes true once the user has accepted the consent dialog. */
    public boolean analyticsReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtils.init(this);
        graph = new AppGraph(this);
        // Sets workerFactory and logHandler through AppInitializer. getWorkManagerConfiguration
        // reads workerFactory, so WorkManager cannot be configured before this has run.
        graph.inject(this);
        // The first start's consent, once answered, holds at every later start.
        if (graph.preferences.get().get(PreferenceKeys.startupFinished)
                && graph.preferences.get().get(PreferenceKeys.analyticsEnabled)) {
            setAnalyticsAllowed();
        }
    }

    public void setAnalyticsAllowed() {
        // The flag is set before the SDK starts.
        analyticsReady = true;
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Every framework object goes through injectMembers, which injects by type and leaves
        // unknown types untouched.
        return graph::injectMembers;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // workerFactory is null until onCreate has injected the graph.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
