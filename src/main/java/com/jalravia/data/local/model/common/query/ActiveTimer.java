package com.jalravia.data.local.model.common.query;

import com.valnotor.app.domain.datasource.table.Timer;
import com.jalravia.core.common.util.AppUtils;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;

/**
 * Adds derived values to the Timer fields.
 */
public class ActiveTimer extends Timer {

    // Length of the current action minus the part already completed
    public O0Oo0u169O0Oo0uc92u169_2 remainingTime() {
        // Picks the activity, short-break or long-break length from the current state and round.
        O0Oo0u169O0Oo0uc92u169_2 actionDuration = AppUtils.calcActionDuration(
                this.getCurrentState(),
                this.getCurrentRound(),
                this.getTotalRounds(),
                this.getActivityDuration(),
                this.getLongBreakDuration(),
                this.getShortBreakDuration());
        return actionDuration.minus(this.getCurrentActionCompleted());
    }

    /**
     * True when AppUtils.isValidRepeat accepts the current round, total rounds and long-break
     * duration.
     */
    public boolean isLongBreakNext() {
        return AppUtils.isValidRepeat(
                this.getCurrentRound(),
                this.getTotalRounds(),
                this.getLongBreakDuration()
        );
    }
}
