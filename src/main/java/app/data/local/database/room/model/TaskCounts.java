/*
 * Holds two aggregate counts from one query: all tasks and open tasks.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;

public class TaskCounts {
    @ColumnInfo(name = "taskCount")
    public int taskCount;

    @ColumnInfo(name = "openTaskCount")
    public int openTaskCount;
}
