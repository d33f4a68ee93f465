/*
 * Static setters that write the vibrator, timer manager, timeline repository, application context
 * and preferences directly into a TrackingForegroundService's fields. Each call overwrites one
 * field with no checks, so a null argument is stored as is. Nothing here enforces calling all five
 * or any order, so the caller must set every field before the service reads it.
 */
package app.core.main.services;

import android.app.Application;
import android.os.Vibrator;

import com.valnotor.app.services.TrackingForegroundService;

import app.core.base.common.storage.AppPreferences;
import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;

/**
 * A class to help inject dependency into {@link TrackingForegroundService}.
 */
public final class TrackingForegroundServiceInjector {

    public static void injectVibrator(TrackingForegroundService instance,
                                      Vibrator vibrator) {
        instance.vibrator = vibrator;
    }

    public static void injectTimerManager(TrackingForegroundService instance,
                                          TimerManager timerManager) {
        instance.timerManager = timerManager;
    }

    public static void injectTrackingRepository(TrackingForegroundService instance,
                                                TimelineRepository trackingRepository) {
        instance.trackingRepository = trackingRepository;
    }

    /**
     * The Application object itself is stored as the service's context.
     */
    public static void injectContext(TrackingForegroundService instance, Application context) {
        instance.context = context;
    }

    public static void injectPreferences(TrackingForegroundService instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
