package app.core.main.services;

import com.valnotor.app.services.TrackingNotificationIntentService;

import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;

/**
 * A class to help inject dependency into {@link TrackingNotificationIntentService}.
 */
public final class TrackingNotificationIntentServiceInjector {

    public static void injectTimelineRepository(TrackingNotificationIntentService instance,
                                                TimelineRepository timelineRepository) {
        instance.timelineRepository = timelineRepository;
    }

    /**
     * The same TimerManager type is stored here as in the foreground service.
     */
    public static void injectTimerManager(TrackingNotificationIntentService instance,
                                          TimerManager timerManager) {
        instance.timerManager = timerManager;
    }
}
