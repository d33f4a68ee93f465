/*
 * Static helpers that assign a worker factory and a log source onto a BoostedApplication's public
 * fields, replacing any value already there.
 */
package app.common.core;

import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.dagger.worker.DaggerWorkerFactory;

import app.common.logging.LogsSource;

public final class AppInitializer {
    public static void setWorkerFactory(BoostedApplication application, DaggerWorkerFactory factory){
        application.workerFactory = factory;
    }

    public static void setLogHandler(BoostedApplication application, LogsSource cache){
        application.logHandler = cache;
    }
}
