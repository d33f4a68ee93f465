/*
 * Room maps a query row into a timer id, a header kind and a nested tracking record whose columns
 * carry a record_ prefix. The entry and its record both define value equality over all their
 * fields, so two entries match only when the timer, the header and every record column agree.
 */
package app.tracker.domain.data.room.result.timer;

import org.joda.time.Duration;
import org.joda.time.DateTime;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.util.Objects;

public class TrackingEntry {

    public enum Header {TRACKING, WORKED}

    @ColumnInfo(name = "timerId")
    public Long timerId;
    @ColumnInfo(name = "header")
    public Header header;
    /**
     * Because of the prefix, Room reads the record's projectName from a column named
     * record_projectName, so the query must alias every record column this way.
     */
    @Embedded(prefix = "record_")
    public TrackingRecord record;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TrackingEntry.class != o.getClass()) return false;
        TrackingEntry trackingEntry = (TrackingEntry) o;
        // Enum constants are singletons, so header is compared with ==, while record equality is
        // handed to TrackingRecord.equals.
        return Objects.equals(timerId, trackingEntry.timerId) &&
                header == trackingEntry.header &&
                Objects.equals(record, trackingEntry.record);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timerId, header, record);
    }

    /**
     * Groups the project, task and tracking state of one record, filled from the prefixed columns
     * of the enclosing row.
     */
    public static class TrackingRecord {
        @ColumnInfo(name = "totalCompletedDuration")
        public Duration totalCompletedDuration;
        @ColumnInfo(name = "trackingRecordStart")
        public DateTime trackingRecordStart;
        @ColumnInfo(name = "projectId")
        public Long projectId;
        @ColumnInfo(name = "projectName")
        public String projectName;
        @ColumnInfo(name = "projectColor", defaultValue = "-1")
        public Integer projectColor;

        @ColumnInfo(name = "tracking")
        public boolean tracking;

        @ColumnInfo(name = "taskId")
        public Long taskId;
        @ColumnInfo(name = "taskName")
        public String taskName;
        @ColumnInfo(name = "taskCompleted")
        public boolean taskCompleted;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TrackingRecord.class != o.getClass()) return false;
            TrackingRecord that = (TrackingRecord) o;
            // The primitive booleans are compared directly, and the nullable object fields go
            // through Objects.equals so that matching nulls count as equal.
            return tracking == that.tracking &&
                    taskCompleted == that.taskCompleted &&
                    Objects.equals(totalCompletedDuration, that.totalCompletedDuration) &&
                    Objects.equals(trackingRecordStart, that.trackingRecordStart) &&
                    Objects.equals(projectId, that.projectId) &&
                    Objects.equals(projectName, that.projectName) &&
                    Objects.equals(projectColor, that.projectColor) &&
                    Objects.equals(taskId, that.taskId) &&
                    Objects.equals(taskName, that.taskName);
        }

        @Override
        public int hashCode() {
            // Covers exactly the nine fields that equals compares, so equal records always hash
            // alike.
            return Objects.hash(totalCompletedDuration, trackingRecordStart, projectId, projectName, projectColor, tracking, taskId, taskName, taskCompleted);
        }
    }

}
