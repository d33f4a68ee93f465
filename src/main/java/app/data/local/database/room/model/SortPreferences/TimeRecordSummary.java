/*
 * Holds one summary row of a time record, with its id, date, project and task names, start
 * instant, offset and duration, and derives the record's end instant.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class TimeRecordSummary {
    @ColumnInfo(name = "recordId")
    public long recordId;
    @ColumnInfo(name = "date")
    public LocalDate date;
    @ColumnInfo(name = "projectColor")
    public int projectColor;
    @ColumnInfo(name = "projectName")
    public String projectName;
    @ColumnInfo(name = "taskName")
    public String taskName;
    @ColumnInfo(name = "timeZoneOffset")
    public int timeZoneOffset;
    @ColumnInfo(name = "startDateTime")
    public DateTime startDateTime;
    @ColumnInfo(name = "duration")
    public Duration duration;

    public final DateTime endDateTime() {
        // A null start gives null, but once the start is set, duration must be non-null or
        // getMillis throws.
        return startDateTime != null ? startDateTime.plusMillis((int) duration.getMillis()) : null;
    }
}
