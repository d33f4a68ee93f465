package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;

/**
 * Adds joined project and task columns on top of TimerRecordEntity.
 */
public class TimerRecordWithProject extends TimerRecordEntity {
    @ColumnInfo(name = "totalDuration")
    public O0Oo0u169O0Oo0uc92u169_2 totalDuration;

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
