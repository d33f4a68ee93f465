/*
 * Holds one time entry row, a project color, an absolute start instant, a duration and an offset,
 * and gives the entry's local start time on a given date.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import androidx.room.ColumnInfo;

public class TimeEntry {
    @ColumnInfo(name = "projectColor")
    public int projectColor;
    @ColumnInfo(name = "startDateTime")
    public DateTime startDateTime;
    @ColumnInfo(name = "duration")
    public Duration duration;
    /**
     * Offset in milliseconds, turned into a fixed zone by DateTimeZone.forOffsetMillis.
     */
    @ColumnInfo(name = "timeZoneOffset")
    public int timeZoneOffset;

    public LocalTime startTimeOn(LocalDate date) {
        DateTime dateTime = startDateTime.withZone(DateTimeZone.forOffsetMillis(timeZoneOffset));
        if (date.equals(dateTime.toLocalDate()))
            return dateTime.toLocalTime();
        // Midnight is returned when the entry's local start falls on another day, e.g. an entry
        // begun at 23:00 the day before yields 00:00 for this date.
        return LocalTime.fromMillisOfDay(0L);
    }
}
