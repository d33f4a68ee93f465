/*
 * Static setters that assign a timeline repository and a timer manager straight into a
 * MyAppWidget's fields. Each call overwrites the field without checks, so a null argument is
 * stored as is.
 */
package app.core.main.desktop;

import com.valnotor.app.desktop.MyAppWidget;

import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;

/**
 * A class to help inject dependency into {@link MyAppWidget}.
 */
public final class MyAppWidgetInjector {

  public static void injectRecordRepository(MyAppWidget instance,
      TimelineRepository recordRepository) {
    instance.recordRepository = recordRepository;
  }

  public static void injectTimerManager(MyAppWidget instance,
      TimerManager timerManager) {
    instance.timerManager = timerManager;
  }
}
