/*
 * Extends the Timer table row with two derived readings that AppUtils computes from the timer's
 * state, round and duration getters.
 */
package app.tracker.domain.data.room.result.timer;

import org.joda.time.Duration;

import timer.core.core.core.util.AppUtils;

import com.valnotor.app.domain.datasource.table.Timer;

public class TimerProgress extends Timer {

    /**
     * Takes the duration AppUtils picks for the current state and round, then subtracts the time
     * already completed in the current action.
     */
    public Duration remainingDuration() {
        return AppUtils.pickDuration(
                getCurrentState(), getCurrentRound(), getTotalRounds(), getActivityDuration(), getLongBreakDuration(),
                getShortBreakDuration()
        ).minus(getCurrentActionCompleted());
    }

    public boolean isLongBreak() {
        return AppUtils.isValidRepeat(
                getCurrentRound(), getTotalRounds(), getLongBreakDuration()
        );
    }

}
