/*
 * Holds one Room query row pairing a start date with the total duration recorded from it.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class ProjectStartDate {
    @ColumnInfo(name = "startDate")
    public LocalDate startDate;
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;
}
