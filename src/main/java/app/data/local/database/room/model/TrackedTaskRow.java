/*
 * Row that describes a task with its timer and tracking totals, with timer columns prefixed timer_
 * and tracking columns prefixed info_.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import com.jalravia.data.local.model.common.query.TimerRecord2;

public class TrackedTaskRow {
    @ColumnInfo(name = "tracking")
    public boolean tracking;

    @ColumnInfo(name = "taskName")
    public String taskName;

    @ColumnInfo(name = "taskCompleted")
    public Boolean taskCompleted;

    @Embedded(prefix = "timer_")
    public TimerRecord2 timer;

    @Embedded(prefix = "info_")
    public TrackingInfo info;

    public boolean isTrackingTask() {
        // True only when the tracking flag is set, the tracking info was loaded, and it names a
        // tracked task id; a null info gives false rather than failing.
        return tracking && info != null && info.trackedTaskId != null;
    }
}
