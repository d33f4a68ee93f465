/*
 * Flat Room result row that joins a task with its project's id, name and color, plus embedded
 * tracking totals. The column names must match the query's column aliases exactly, or Room cannot
 * map them.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.util.Objects;

public class ProjectTaskRow {
    @ColumnInfo(name = "taskId")
    public Long taskId;

    @ColumnInfo(name = "taskName")
    public String taskName;

    @ColumnInfo(name = "taskCompleted")
    public boolean taskCompleted;

    @ColumnInfo(name = "projectId")
    public Long projectId;

    /**
     * Declares -1 as the column default; the type is Integer, so the field can also hold null.
     */
    @ColumnInfo(defaultValue = "-1", name = "projectColor")
    public Integer projectColor;

    @ColumnInfo(name = "projectName")
    public String projectName;

    @Embedded
    public TrackingInfo info;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProjectTaskRow.class != o.getClass()) return false;
        ProjectTaskRow that = (ProjectTaskRow) o;
        // Compares every field, including the embedded tracking info, so two rows filled from
        // identical query results are equal and hash alike.
        return taskCompleted == that.taskCompleted && Objects.equals(taskId, that.taskId) && Objects.equals(taskName, that.taskName) && Objects.equals(projectId, that.projectId) && Objects.equals(projectColor, that.projectColor) && Objects.equals(projectName, that.projectName) && Objects.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId, taskName, taskCompleted, projectId, projectColor, projectName, info);
    }
}
