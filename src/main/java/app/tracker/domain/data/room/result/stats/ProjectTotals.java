/*
 * Room fills in a project's name, its colour (column default -1), the project's own tracked
 * duration and an overall duration, and productivity() turns these into the project's share of the
 * total.
 */
package app.tracker.domain.data.room.result.stats;

import org.joda.time.Duration;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class ProjectTotals {
    @ColumnInfo(name = "projectName")
    public String projectName;
    @ColumnInfo(name = "projectColor", defaultValue = "-1")
    public Integer projectColor;
    @ColumnInfo(name = "totalProjectDuration")
    public Duration totalProjectDuration;
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;

    public BigDecimal productivity() {
        // Divides the millisecond counts to two decimals with half-down rounding, so 1 h of 3 h
        // gives 0.33; a null or non-positive total yields zero instead of failing on division.
        return totalProjectDuration != null && totalDuration != null && totalDuration.getMillis() > 0 ?
                BigDecimal.valueOf(totalProjectDuration.getMillis()).divide(
                        BigDecimal.valueOf(totalDuration.getMillis()), 2, BigDecimal.ROUND_HALF_DOWN) :
                BigDecimal.ZERO;
    }

}
