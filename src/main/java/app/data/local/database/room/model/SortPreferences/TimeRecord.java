/*
 * Holds one joined Room row describing a time record with its date, start, duration and offset
 * plus optional project and task fields, and gives the record's local start time.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import androidx.room.ColumnInfo;

public class TimeRecord {
    @ColumnInfo(name = "recordDate")
    public LocalDate recordDate;

    @ColumnInfo(name = "recordStartDateTime")
    public DateTime recordStartDateTime;

    @ColumnInfo(name = "recordDuration")
    public Duration recordDuration;

    @ColumnInfo(name = "recordTimeZoneOffset")
    public int recordTimeZoneOffset;

    /**
     * Boxed so a record with no project can hold null.
     */
    @ColumnInfo(name = "projectId")
    public Long projectId;

    /**
     * Boxed Integer so it can be null; the column's declared default is -1.
     */
    @ColumnInfo(defaultValue = "-1", name = "projectColor")
    public Integer projectColor;

    @ColumnInfo(name = "projectName")
    public String projectName;

    /**
     * Boxed so a record with no task can hold null.
     */
    @ColumnInfo(name = "taskId")
    public Long taskId;

    @ColumnInfo(name = "taskName")
    public String taskName;

    public LocalTime recordStartTime() {
        // Applies the stored millisecond offset as a fixed zone before taking the time of day; a
        // null start yields null instead of throwing.
        return recordStartDateTime != null ? recordStartDateTime.withZone(DateTimeZone.forOffsetMillis(recordTimeZoneOffset)).toLocalTime() : null;
    }
}
