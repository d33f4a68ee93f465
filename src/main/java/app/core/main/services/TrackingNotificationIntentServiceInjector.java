package app.core.main.services;

import com.valnotor.app.services.TrackingNotificationIntentService;

import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;

/**
 * A class to help inject dependency into {@link TrackingNotificationIntentService}.
 */
public final class TrackingNotificationIntentServiceInjector {

    /**
     * The "manager" name is kept from the field, but the value stored is a TimelineRepository.
     */
    public static void injectTrackingManager(TrackingNotificationIntentService instance,
                                             TimelineRepository trackingManager) {
        instance.trackingManager = trackingManager;
    }

    /**
     * The same TimelineDao type is stored here as in the foreground service, under the name
     * timerManager.
     */
    public static void injectTimerManager(TrackingNotificationIntentService instance,
                                          TimerManager timerManager) {
        instance.timerManager = timerManager;
    }
}
