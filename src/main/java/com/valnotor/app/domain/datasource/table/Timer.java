/*
 * Holds one timer as a Room row in table Timer. The row has its running state: the phase, the
 * round, the current project and task, and the start and completed times of the current action. It
 * also has its settings: activity and break durations, total rounds, two auto-start flags and a
 * name. Time values are stored as nullable Long millis and turned into Joda objects on read, a
 * DateTime for the start and a Duration for the completed amount, with a new object built on each
 * call. Apart from the plain setters, increaseCurrentRound is the one method that changes a field
 * based on its current value. The indexes on project id, state and task id back lookups by those
 * columns.
 */
package com.valnotor.app.domain.datasource.table;

import org.joda.time.Duration;
import org.joda.time.DateTime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.valnotor.framework.respository.AuditedEntity;

/**
 * The State of the Timer. You will find information for the current state, rounds, project, task and action times.
 */
@Entity(indices = {@Index("currentProjectId"), @Index("currentState"), @Index("currentTaskId")}, tableName = "Timer")
public class Timer extends AuditedEntity {

    // Required phase of the timer. See TimerState for how its ten values group into activity,
    // break and running.
    @ColumnInfo(name = "currentState")
    @NonNull
    private TimerState currentState;
    // Nullable round counter. While it is null, increaseCurrentRound leaves it null.
    @ColumnInfo(name = "currentRound")
    @Nullable
    private Integer currentRound;
    // Required project id, indexed. The task id below may be null but this one may not.
    @ColumnInfo(name = "currentProjectId")
    @NonNull
    private Long currentProjectId;
    @ColumnInfo(name = "currentTaskId")
    @Nullable
    private Long currentTaskId;
    // Start of the current action as epoch millis, or null when none is recorded.
    @ColumnInfo(name = "currentActionStartMillis")
    @Nullable
    private Long currentActionStartMillis;
    // getCurrentActionCompleted reads this back as a length of time, not an instant, so 90000
    // becomes a Duration of 90 seconds.
    @ColumnInfo(name = "currentActionCompletedMillis")
    @Nullable
    private Long currentActionCompletedMillis;

    // The activity length is required, while both break lengths and totalRounds may be null.
    @ColumnInfo(name = "activityDuration")
    @NonNull
    private Duration activityDuration;

    @ColumnInfo(name = "shortBreakDuration")
    @Nullable
    private Duration shortBreakDuration;

    @ColumnInfo(name = "longBreakDuration")
    @Nullable
    private Duration longBreakDuration;

    @ColumnInfo(name = "totalRounds")
    @Nullable
    private Integer totalRounds;

    @ColumnInfo(name = "autoStartBreaks")
    @NonNull
    private boolean autoStartBreaks;

    @ColumnInfo(name = "autoStartActivities")
    @NonNull
    private boolean autoStartActivities;
    @ColumnInfo(name = "name")
    @NonNull
    private String name;

    public Duration getActivityDuration() {
        return activityDuration;
    }

    // Wraps the stored millis in a new Duration on each call, so 1500 gives 1.5 seconds. Returns
    // null when nothing is stored, rather than a zero Duration.
    public Duration getCurrentActionCompleted() {
        if (currentActionCompletedMillis != null) {
            return new Duration(currentActionCompletedMillis);
        }
        return null;
    }

    public Long getCurrentActionCompletedMillis() {
        return currentActionCompletedMillis;
    }

    // Builds a new DateTime from the stored start millis on each call. Returns null when no
    // start has been recorded.
    public DateTime getCurrentActionStart() {
        if (currentActionStartMillis != null) {
            return new DateTime(currentActionStartMillis);
        }
        return null;
    }

    public Long getCurrentActionStartMillis() {
        return currentActionStartMillis;
    }

    public Long getCurrentProjectId() {
        return currentProjectId;
    }

    public Integer getCurrentRound() {
        return currentRound;
    }

    public TimerState getCurrentState() {
        return currentState;
    }

    public Long getCurrentTaskId() {
        return currentTaskId;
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

    // Adds one to the round when a round is set and does nothing on null. It does not compare
    // against totalRounds, so 4 becomes 5 even when totalRounds is 4.
    public void increaseCurrentRound() {
        if (currentRound != null) {
            currentRound = currentRound + 1;
        }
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

    public void setCurrentActionCompletedMillis(@Nullable Long currentActionCompletedMillis) {
        this.currentActionCompletedMillis = currentActionCompletedMillis;
    }

    // Takes raw millis. Passing null clears the start, after which getCurrentActionStart returns
    // null.
    public void setCurrentActionStartMillis(@Nullable Long currentActionStartMillis) {
        this.currentActionStartMillis = currentActionStartMillis;
    }

    public void setCurrentProjectId(@NonNull Long currentProjectId) {
        this.currentProjectId = currentProjectId;
    }

    public void setCurrentRound(@Nullable Integer currentRound) {
        this.currentRound = currentRound;
    }

    public void setCurrentState(@NonNull TimerState currentState) {
        this.currentState = currentState;
    }

    public void setCurrentTaskId(@Nullable Long currentTaskId) {
        this.currentTaskId = currentTaskId;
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

    @NonNull
    @Override
    public String toString() {
        // Lists only the state, the round, the two ids and the two millis fields. The durations,
        // flags and name are left out.
        return "Timer{" +
                ", currentState=" + currentState +
                ", currentRound=" + currentRound +
                ", currentProjectId=" + currentProjectId +
                ", currentTaskId=" + currentTaskId +
                ", currentActionStartMillis=" + currentActionStartMillis +
                ", currentActionCompletedMillis=" + currentActionCompletedMillis +
                '}';
    }

}
