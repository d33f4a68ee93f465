/*
 * Holds the timer columns of a combined query row. These cover its settings, which are the round
 * count and three phase durations, and its progress, which is the current round and state, the
 * start of the current action and the milliseconds of it already completed. The helper methods
 * hand these raw values to AppUtils and return Joda types. Despite its name, buildTimerState
 * returns a Duration, not a state.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import timer.core.core.core.util.AppUtils;

import org.joda.time.Duration;
import org.joda.time.DateTime;

import com.valnotor.app.domain.datasource.table.TimerState;

import java.util.Objects;

public class TimerRecord2 {
    @ColumnInfo(name = "id")
    public Long recordId;
    @ColumnInfo(name = "name")
    public String label;
    @ColumnInfo(name = "currentRound")
    public Integer currentRound;
    @ColumnInfo(name = "currentState")
    public TimerState currentState;
    @ColumnInfo(name = "currentActionStartMillis")
    public Long currentActionStartMillis;
    /**
     * Starts at 0 rather than null only for objects built in code; a row read by Room holds
     * whatever the column holds, including null.
     */
    @ColumnInfo(name = "currentActionCompletedMillis")
    public Long currentActionCompletedMillis = 0L;
    /**
     * Being a primitive int, this reads a null column as 0, unlike the boxed fields around it.
     */
    @ColumnInfo(name = "totalRounds")
    public int totalRounds;
    @ColumnInfo(name = "activityDuration")
    public Duration activityDuration;
    @ColumnInfo(name = "shortBreakDuration")
    public Duration shortBreakDuration;
    @ColumnInfo(name = "longBreakDuration")
    public Duration longBreakDuration;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerRecord2 that = (TimerRecord2) o;
        return totalRounds == that.totalRounds && Objects.equals(recordId, that.recordId) && Objects.equals(label, that.label) && Objects.equals(currentRound, that.currentRound) && currentState == that.currentState && Objects.equals(currentActionStartMillis, that.currentActionStartMillis) && Objects.equals(currentActionCompletedMillis, that.currentActionCompletedMillis) && Objects.equals(activityDuration, that.activityDuration) && Objects.equals(shortBreakDuration, that.shortBreakDuration) && Objects.equals(longBreakDuration, that.longBreakDuration);
    }

    @Ignore
    public Duration buildTimerState() {
        // Passes the state, the round, which may be null, and all three durations, with the long
        // break ahead of the short one.
        return AppUtils.pickDuration(currentState, currentRound, totalRounds, activityDuration, longBreakDuration, shortBreakDuration);
    }
    @Ignore
    public Duration getCompletedDuration() {
        return AppUtils.toDurationOrNull(currentActionCompletedMillis);
    }
    @Ignore
    public DateTime getCurrentActionStart() {
        return AppUtils.fromMillisOrNull(currentActionStartMillis);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordId, label, currentRound, currentState, currentActionStartMillis, currentActionCompletedMillis, totalRounds, activityDuration, shortBreakDuration, longBreakDuration);
    }
}
