/*
 * Tracking totals extended with the tracked project and task, under the project_ and task_
 * prefixes, plus the record id, and marked Serializable.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.io.Serializable;

public class TrackingDetail extends TrackingInfo implements Serializable {

    @Embedded(prefix = "project_")
    public ProjectModel projectModel;

    @Embedded(prefix = "task_")
    public TaskModel taskModel;

    @ColumnInfo(name = "recordId")
    public Long recordId;


}
