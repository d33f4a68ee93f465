/*
 * Holds a timer state row: the configured durations and round count, the current round and state,
 * when the current action started, how much of it is done, and whether the timer has started. The
 * two getters turn the stored values into Durations through AppUtils.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import com.valnotor.app.domain.datasource.table.TimerState;
import timer.core.core.core.util.AppUtils;

import org.joda.time.Duration;

public class TimerStateRow {
    @ColumnInfo(name = "id")
    public Long timerStateId;

    @ColumnInfo(name = "activityDuration")
    public Duration activityDuration;

    @ColumnInfo(name = "longBreakDuration")
    public Duration longBreakDuration;

    @ColumnInfo(name = "shortBreakDuration")
    public Duration shortBreakDuration;

    @ColumnInfo(name = "totalRounds")
    public Integer totalRounds;

    @ColumnInfo(name = "currentRound")
    public Integer currentRound;

    @ColumnInfo(name = "currentState")
    public TimerState currentState;

    @ColumnInfo(name = "currentActionStartMillis")
    public Long currentActionStartMillis;

    /**
     * Starts at 0 rather than null for rows that are built in code.
     */
    @ColumnInfo(name = "currentActionCompletedMillis")
    public Long currentActionCompletedMillis = 0L;

    @ColumnInfo(name = "started")
    public boolean started;

    public Duration getCurrentActionCompleted() {
        return AppUtils.toDurationOrNull(this.currentActionCompletedMillis);
    }

    public Duration getActionDuration() {
        // Passes the same six inputs, in the same order, as ActiveTimer.remainingTime, so both
        // pick the action length in the same way.
        return AppUtils.pickDuration(
                this.currentState,
                this.currentRound,
                this.totalRounds,
                this.activityDuration,
                this.longBreakDuration,
                this.shortBreakDuration
        );
    }
}
