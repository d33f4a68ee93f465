/*
 * Holds one row of a Room query that joins timer, header, tracking, task and project data. Each
 * part is filled from result columns carrying its own prefix, so a query must alias its columns
 * as, for example, timer_id or header_type. Equality and hashing cover all five parts.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.Embedded;

import java.util.Objects;

import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskModel;
import app.data.local.database.room.model.TrackingInfo;

public class CombinedRecord {



    /**
     * Room leaves an embedded field null when all of its prefixed columns are null, so any part
     * may be absent in a row.
     */
    @Embedded(prefix = "timer_")
    public TimerRecord2 timer;

    @Embedded(prefix = "header_") // Points to the header
    public RecordHeader header;

    @Embedded(prefix = "tracking_")
    public TrackingInfo tracking;

    @Embedded(prefix = "task_") // Object TaskModel dengan prefix "task_"
    public TaskModel task;

    @Embedded(prefix = "project_") // Objek ProjectModel dengan prefix "project_"
    public ProjectModel project;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CombinedRecord.class != o.getClass()) return false;
        CombinedRecord that = (CombinedRecord) o;
        return Objects.equals(task, that.task) && Objects.equals(project, that.project) && Objects.equals(tracking, that.tracking) && Objects.equals(header, that.header) && Objects.equals(timer, that.timer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(task, project, tracking, header, timer);
    }
}
