/*
 * Adds derived timing to a Timer row: how much of the current action remains, and whether AppUtils
 * judges the next break to be long.
 */
package com.jalravia.data.local.model.common.query;

import com.valnotor.app.domain.datasource.table.Timer;
import timer.core.core.core.util.AppUtils;

import org.joda.time.Duration;

public class ActiveTimer extends Timer {

    // Length of the current action minus the part already completed
    public Duration remainingTime() {
        // AppUtils.pickDuration chooses the full action length from the state, the round counts
        // and the three configured durations.
        Duration actionDuration = AppUtils.pickDuration(
                this.getCurrentState(),
                this.getCurrentRound(),
                this.getTotalRounds(),
                this.getActivityDuration(),
                this.getLongBreakDuration(),
                this.getShortBreakDuration());
        return actionDuration.minus(this.getCurrentActionCompleted());
    }

    public boolean isLongBreakNext() {
        // The decision rests only on the current round, the total rounds and the long break
        // length.
        return AppUtils.isValidRepeat(
                this.getCurrentRound(),
                this.getTotalRounds(),
                this.getLongBreakDuration()
        );
    }
}
