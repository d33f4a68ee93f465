/*
 * Holds one timer configuration read from a query: its id, its name, the activity, long break and
 * short break durations, and the round count.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import org.joda.time.Duration;

import java.util.Objects;

public class TimerConfig {
    @ColumnInfo(name = "id")
    public Long configId;

    @ColumnInfo(name = "name")
    public String configName;

    @ColumnInfo(name = "activityDuration")
    public Duration activityDuration;

    @ColumnInfo(name = "longBreakDuration")
    public Duration longBreakDuration;

    @ColumnInfo(name = "shortBreakDuration")
    public Duration shortBreakDuration;

    @ColumnInfo(name = "totalRounds")
    public Integer totalRounds;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so an instance of a subclass never equals a TimerConfig.
        if (o == null || TimerConfig.class != o.getClass()) return false;
        TimerConfig that = (TimerConfig) o;
        // All six fields must match, and Objects.equals treats two nulls as equal, so partly
        // filled rows still compare.
        return Objects.equals(configId, that.configId) &&
                Objects.equals(configName, that.configName) &&
                Objects.equals(activityDuration, that.activityDuration) &&
                Objects.equals(longBreakDuration, that.longBreakDuration) &&
                Objects.equals(shortBreakDuration, that.shortBreakDuration) &&
                Objects.equals(totalRounds, that.totalRounds);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal configs always get equal
        // hashes.
        return Objects.hash(configId, configName, activityDuration, longBreakDuration, shortBreakDuration, totalRounds);
    }
}
