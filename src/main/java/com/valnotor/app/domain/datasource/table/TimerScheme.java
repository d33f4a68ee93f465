/*
 * Stores a named preset of timer settings as a Room row in table TimerScheme. The row has the
 * activity duration, optional short and long break durations, optional total rounds, the two
 * auto-start flags and a name. It uses the same column names as the settings fields of Timer but
 * carries none of Timer's running state. Its members are plain getters and setters with no logic.
 */
package com.valnotor.app.domain.datasource.table;

import org.joda.time.Duration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.valnotor.framework.respository.AuditedEntity;

/**
 * A named, predetermined collection of values for the Timer
 */
@Entity(tableName = "TimerScheme")
public class TimerScheme extends AuditedEntity {
    /**
     * The only required duration. The two break durations below may be null.
     */
    @ColumnInfo(name = "activityDuration")
    @NonNull
    private Duration activityDuration;

    @ColumnInfo(name = "shortBreakDuration")
    @Nullable
    private Duration shortBreakDuration;

    @ColumnInfo(name = "longBreakDuration")
    @Nullable
    private Duration longBreakDuration;

    /**
     * Nullable round count. Nothing here relates it to the break durations or checks that it is
     * positive.
     */
    @ColumnInfo(name = "totalRounds")
    @Nullable
    private Integer totalRounds;

    @ColumnInfo(name = "autoStartBreaks")
    @NonNull
    private boolean autoStartBreaks;

    @ColumnInfo(name = "autoStartActivities")
    @NonNull
    private boolean autoStartActivities;
    /**
     * Required name of the preset. The entity declares no index, so this column has no uniqueness
     * constraint.
     */
    @ColumnInfo(name = "name")
    @NonNull
    private String name;

    public Duration getActivityDuration() {
        return activityDuration;
    }

    public Duration getLongBreakDuration() {
        return longBreakDuration;
    }

    public String getName() {
        return name;
    }

    public Duration getShortBreakDuration() {
        return shortBreakDuration;
    }

    public Integer getTotalRounds() {
        return totalRounds;
    }

    public boolean isAutoStartActivities() {
        return autoStartActivities;
    }

    public boolean isAutoStartBreaks() {
        return autoStartBreaks;
    }

    public void setActivityDuration(@NonNull Duration activityDuration) {
        this.activityDuration = activityDuration;
    }

    public void setAutoStartActivities(boolean autoStartActivities) {
        this.autoStartActivities = autoStartActivities;
    }

    public void setAutoStartBreaks(boolean autoStartBreaks) {
        this.autoStartBreaks = autoStartBreaks;
    }

    public void setLongBreakDuration(@Nullable Duration longBreakDuration) {
        this.longBreakDuration = longBreakDuration;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setShortBreakDuration(@Nullable Duration shortBreakDuration) {
        this.shortBreakDuration = shortBreakDuration;
    }

    public void setTotalRounds(@Nullable Integer totalRounds) {
        this.totalRounds = totalRounds;
    }
}
