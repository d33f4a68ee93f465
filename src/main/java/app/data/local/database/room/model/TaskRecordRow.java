/*
 * Record row widened with its task's name and completion flag and its project's name and color,
 * read from joined columns.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;

import com.valnotor.app.domain.datasource.table.Record;

public class TaskRecordRow extends Record {
    @ColumnInfo(name = "taskName")
    public String taskName;

    @ColumnInfo(name = "taskCompleted")
    public Boolean taskCompleted;

    @ColumnInfo(name = "projectName")
    public String projectName;

    /**
     * Declares -1 as the column default.
     */
    @ColumnInfo(defaultValue = "-1", name = "projectColor")
    public Integer projectColor;

}
