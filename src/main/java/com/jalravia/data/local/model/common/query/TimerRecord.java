/*
 * Models one timer history row: the timer id, a header that tells a tracking entry from a worked
 * entry, and record details whose columns carry a "record_" prefix. Equality and hashing cover
 * every field, including those in the embedded details, so two rows match only when all their
 * values agree.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import org.joda.time.Duration;
import org.joda.time.DateTime;

import java.util.Objects;

public class TimerRecord {

    @ColumnInfo(name = "timerId")
    public Long timerId;

    @ColumnInfo(name = "header")
    public RecordHeader header;

    /**
     * Room fills these fields from prefixed columns; for example, "record_projectName" fills
     * record.projectName.
     */
    @Embedded(prefix = "record_")
    public RecordDetails record;

    public static class RecordDetails {
        @ColumnInfo(name = "totalCompletedDuration")
        public Duration totalCompletedDuration;

        @ColumnInfo(name = "trackingRecordStart")
        public DateTime trackingRecordStart;

        @ColumnInfo(name = "projectId")
        public Long projectId;

        @ColumnInfo(name = "projectName")
        public String projectName;

        /**
         * The annotation declares "-1" as the column default, and the field is boxed, so it can
         * also hold null.
         */
        @ColumnInfo(name = "projectColor", defaultValue = "-1")
        public Integer projectColor;

        /**
         * This field is primitive, so it cannot hold null, and equals compares it with ==.
         */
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
            if (o == null || TimerRecord.RecordDetails.class != o.getClass()) return false;
            TimerRecord.RecordDetails that = (TimerRecord.RecordDetails) o;
            // The two primitives are compared first with ==, and the rest use Objects.equals,
            // which counts two nulls as equal.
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
            // Hashes all nine fields that equals checks, which keeps the two methods in step.
            return Objects.hash(totalCompletedDuration, trackingRecordStart, projectId, projectName, projectColor, tracking, taskId, taskName, taskCompleted);
        }
    }

    public enum RecordHeader {
        TRACKING,
        WORKED,
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TimerRecord.class != o.getClass()) return false;
        TimerRecord record1 = (TimerRecord) o;
        // The embedded details are compared through RecordDetails.equals, so every nested field
        // counts.
        return Objects.equals(timerId, record1.timerId) &&
                header == record1.header &&
                Objects.equals(record, record1.record);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timerId, header, record);
    }
}
