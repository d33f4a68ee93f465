/*
 * Holds one row of a Room query result that pairs a calendar date with the total duration recorded
 * for it.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class DailyDuration {
    @ColumnInfo(name = "date")
    public LocalDate date;
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;
}
