package app.tracker.domain.data.room.result.timer;

import CyraNor.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Ooou16bO0Ooou6d0u16b_2;

import app.tracker.shared.util.pomodoro.TimerUtils;

import com.valnotor.app.domain.datasource.table.Timer;

/**
 * Timer row extended with values derived from its current state and round.
 */
public class TimerProgress extends Timer {

    /**
     * Full length of the current action (activity, short or long break) minus the part already
     * completed.
     */
    public O0Ooou16bO0Ooou6d0u16b_2 remainingDuration() {
        return TimerUtils.actionDuration(
                getCurrentState(), getCurrentRound(), getTotalRounds(), getActivityDuration(), getLongBreakDuration(),
                getShortBreakDuration()
        ).minus(getCurrentActionCompleted());
    }

    /**
     * Decided from the round position, the round count and the long break duration.
     */
    public boolean isLongBreak() {
        return TimerUtils.isLongBreak(
                getCurrentRound(), getTotalRounds(), getLongBreakDuration()
        );
    }

}
