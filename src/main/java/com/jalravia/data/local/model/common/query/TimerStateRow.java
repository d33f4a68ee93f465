package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import com.valnotor.app.domain.datasource.table.TimerState;
import com.jalravia.core.common.util.AppUtils;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;

/**
 * Snapshot of one timer's state; durations and round numbers feed AppUtils for derived values.
 */
public class TimerStateRow {
    @ColumnInfo(name = "id")
    public Long timerStateId;

    @ColumnInfo(name = "activityDuration")
    public O0Oo0u169O0Oo0uc92u169_2 activityDuration;

    @ColumnInfo(name = "longBreakDuration")
    public O0Oo0u169O0Oo0uc92u169_2 longBreakDuration;

    @ColumnInfo(name = "shortBreakDuration")
    public O0Oo0u169O0Oo0uc92u169_2 shortBreakDuration;

    @ColumnInfo(name = "totalRounds")
    public Integer totalRounds;

    @ColumnInfo(name = "currentRound")
    public Integer currentRound;

    @ColumnInfo(name = "currentState")
    public TimerState currentState;

    @ColumnInfo(name = "currentActionStartMillis")
    public Long currentActionStartMillis;

    /**
     * Starts at 0 so a fresh row reports no progress unless the query supplies a value.
     */
    @ColumnInfo(name = "currentActionCompletedMillis")
    public Long currentActionCompletedMillis = 0L;

    @ColumnInfo(name = "started")
    public boolean started;

    /**
     * Converts the stored milliseconds to a duration; a null column still reaches millisToDuration
     * as null.
     */
    public O0Oo0u169O0Oo0uc92u169_2 getCurrentActionCompleted() {
        return AppUtils.millisToDuration(this.currentActionCompletedMillis);
    }

    /**
     * The duration depends on the state and round; it is recomputed on every call and never
     * stored.
     */
    public O0Oo0u169O0Oo0uc92u169_2 getActionDuration() {
        return AppUtils.calcActionDuration(
                this.currentState,
                this.currentRound,
                this.totalRounds,
                this.activityDuration,
                this.longBreakDuration,
                this.shortBreakDuration
        );
    }
}
