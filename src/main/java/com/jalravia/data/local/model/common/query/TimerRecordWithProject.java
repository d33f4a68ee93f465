package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import org.joda.time.Duration;

/**
 * Adds joined project and task columns on top of TimerRecordEntity.
 */
public class TimerRecordWithProject extends TimerRecord2 {
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;

    @ColumnInfo(name = "projectId")
    public Long projectId;

    @ColumnInfo(name = "projectName")
    public String projectName;

    /**
     * Missing color defaults to -1 when the column is created; a null column value still reads as
     * null.
     */
    @ColumnInfo(name = "projectColor", defaultValue = "-1")
    public Integer projectColor;

    @ColumnInfo(name = "taskId")
    public Long taskId;

    @ColumnInfo(name = "taskName")
    public String taskName;
}
