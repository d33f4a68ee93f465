/*
 * Extends the Timer row with two values derived from its inherited getters through AppUtils.
 */
package tracker.core.data.local.model.query.timer;

import org.joda.time.Duration;

import com.valnotor.app.domain.datasource.table.Timer;

import timer.core.core.core.util.AppUtils;

public class TimerProgress extends Timer {

  public Duration remainingDuration() {
    // Takes the full duration AppUtils picks from the current state, round and configured
    // durations, then subtracts the time already completed in the current action.
    return AppUtils.pickDuration(getCurrentState(), getCurrentRound(), getTotalRounds(), getActivityDuration(), getLongBreakDuration(), getShortBreakDuration()).minus(getCurrentActionCompleted());
  }

  public boolean isLongBreak() {
    return AppUtils.isValidRepeat(getCurrentRound(), getTotalRounds(), getLongBreakDuration());
  }

}
