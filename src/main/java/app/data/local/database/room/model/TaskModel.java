/*
 * Task joined with its owning project, whose columns carry the project_ prefix, and with
 * unprefixed tracking totals, so one Room query fills all three.
 */
package app.data.local.database.room.model;

import androidx.room.Embedded;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Task;

import java.util.Objects;

public class TaskModel extends Task {
    @Embedded(prefix = "project_")
    public Project project;

    @Embedded
    public TrackingInfo info;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass match keeps subclasses such as TaskCountRow from equalling a plain
        // TaskModel.
        if (o == null || getClass() != o.getClass()) return false;
        TaskModel taskModel = (TaskModel) o;
        // Equality and hashCode are built from the embedded project and tracking info.
        return Objects.equals(project, taskModel.project) && Objects.equals(info, taskModel.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(project, info);
    }
}
