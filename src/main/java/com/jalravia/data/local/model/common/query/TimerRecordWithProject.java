/*
 * Extends a TimerRecord2 row with a total duration and with project and task columns. Equality and
 * hashing start from the parent's result and then add these six fields.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import org.joda.time.Duration;

import java.util.Objects;

public class TimerRecordWithProject extends TimerRecord2 {
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;

    @ColumnInfo(name = "projectId")
    public Long projectId;

    @ColumnInfo(name = "projectName")
    public String projectName;

    /**
     * Declares "-1" as the column default; the field is boxed, so it can also be null.
     */
    @ColumnInfo(name = "projectColor", defaultValue = "-1")
    public Integer projectColor;

    @ColumnInfo(name = "taskId")
    public Long taskId;

    @ColumnInfo(name = "taskName")
    public String taskName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Checks the type with instanceof, then relies on the parent's equals before it compares
        // the six added fields.
        if (!(o instanceof TimerRecordWithProject) || !super.equals(o)) return false;
        TimerRecordWithProject that = (TimerRecordWithProject) o;
        return Objects.equals(totalDuration, that.totalDuration)
                && Objects.equals(projectId, that.projectId)
                && Objects.equals(projectName, that.projectName)
                && Objects.equals(projectColor, that.projectColor)
                && Objects.equals(taskId, that.taskId)
                && Objects.equals(taskName, that.taskName);
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash and adds the six fields that equals compares.
        return Objects.hash(super.hashCode(), totalDuration, projectId, projectName,
                projectColor, taskId, taskName);
    }
}
