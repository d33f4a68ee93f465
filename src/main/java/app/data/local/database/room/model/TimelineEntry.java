/*
 * One item of a timeline list read through Room. The type marks it as a date header, a record, or
 * a new-record slot. headerDate, the embedded record, and the task, whose columns are prefixed
 * task_, hold its data.
 */
package app.data.local.database.room.model;

import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.util.Objects;

public class TimelineEntry {
    @ColumnInfo(name = "type")
    public EntryType type;

    @ColumnInfo(name = "headerDate")
    public LocalDate headerDate;

    @Embedded
    public RecordModel record;

    @Embedded(prefix = "task_")
    public TaskModel task;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match; equality then covers type, date, record and task.
        if (o == null || TimelineEntry.class != o.getClass()) return false;
        TimelineEntry that = (TimelineEntry) o;
        return type == that.type && Objects.equals(headerDate, that.headerDate) && Objects.equals(record, that.record) && Objects.equals(task, that.task);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, headerDate, record, task);
    }

    public enum EntryType {
        HEADER,
        RECORD,
        NEW_RECORD;

        /**
         * Empty constructor; the constants carry no data.
         */
        EntryType(){

        }
    }
}
