/*
 * Carries the single "completed" column, boxed so that a null column stays null.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;

public class TaskCompletion {
    @ColumnInfo(name = "completed")
    public Boolean completed;
}
