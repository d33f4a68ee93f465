/*
 * Per-record time row for reporting, holding the date, start instant, stored zone offset,
 * duration, and the names and completion flags of its task and project. getLocalStartTime turns
 * the stored instant back into wall-clock time by applying that offset.
 */
package app.data.local.database.room.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import androidx.room.ColumnInfo;

public class TaskTimeRow {
    @ColumnInfo(name = "date")
    public LocalDate date;

    @ColumnInfo(name = "startDateTime")
    public DateTime startDateTime;

    /**
     * Offset in milliseconds, as passed to DateTimeZone.forOffsetMillis.
     */
    @ColumnInfo(name = "timeZoneOffset")
    public int timeZoneOffset;

    @ColumnInfo(name = "duration")
    public Duration duration;

    @ColumnInfo(name = "taskCompleted")
    public Boolean taskCompleted;

    @ColumnInfo(name = "projectCompleted")
    public Boolean projectCompleted;

    @ColumnInfo(name = "projectName")
    public String projectName;

    @ColumnInfo(name = "taskName")
    public String taskName;

    // Start time as local time in the stored time zone offset.
    public LocalTime getLocalStartTime() {
        if (this.startDateTime != null){
            // For example, an offset of 3600000 and a start of 08:30 UTC give a local time of
            // 09:30.
            return startDateTime.withZone(DateTimeZone.forOffsetMillis(timeZoneOffset)).toLocalTime();
        } else {
            // A null start yields null rather than a time.
            return null;
        }
    }
}
