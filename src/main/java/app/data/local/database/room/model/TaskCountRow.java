/*
 * Task row extended with a per-task record count read from the recordCount column.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;

public class TaskCountRow extends TaskModel {
    @ColumnInfo(name = "recordCount")
    public Integer recordCount;
}
