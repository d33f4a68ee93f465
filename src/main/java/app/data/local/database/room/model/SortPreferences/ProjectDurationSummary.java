/*
 * Holds a project's color, name and two durations read from a Room query, and derives the project
 * duration's share of the overall total as a ratio.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.Duration;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class ProjectDurationSummary {
    /**
     * Boxed Integer so the field can hold null; the column's declared default is -1.
     */
    @ColumnInfo(defaultValue = "-1", name = "projectColor")
    public Integer projectColor;
    @ColumnInfo(name = "projectName")
    public String projectName;
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;
    @ColumnInfo(name = "totalProjectDuration")
    public Duration totalProjectDuration;

    public BigDecimal productivity() {
        // Zero is returned when either duration is null or the total is not positive, which also
        // keeps the division from dividing by zero; e.g. 90 of 240 minutes is 0.375, which
        // ROUND_HALF_DOWN at two places makes 0.37.
        if (totalProjectDuration != null && totalDuration != null && totalDuration.getMillis() > 0L)
            return BigDecimal.valueOf(totalProjectDuration.getMillis()).divide(BigDecimal.valueOf(totalDuration.getMillis()), 2, BigDecimal.ROUND_HALF_DOWN);
        return BigDecimal.ZERO;
    }
}
