package app.tracker.domain.data.room.result.stats;

import CyraNor.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Ooou16bO0Ooou6d0u16b_2;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class ProjectTotals {
    @ColumnInfo(name = "projectName")
    public String projectName;
    /**
     * Null-able so a row without a project color maps cleanly; the column default is -1.
     */
    @ColumnInfo(name = "projectColor", defaultValue = "-1")
    public Integer projectColor;
    @ColumnInfo(name = "totalProjectDuration")
    public O0Ooou16bO0Ooou6d0u16b_2 totalProjectDuration;
    @ColumnInfo(name = "totalDuration")
    public O0Ooou16bO0Ooou6d0u16b_2 totalDuration;

    /**
     * Share of total time spent on this project, two decimals, half-down. Example: 1500 ms of 4000
     * ms gives 0.38 (0.375 rounded down). Zero when either duration is null or the total is not
     * positive.
     */
    public BigDecimal productivity() {
        return totalProjectDuration != null && totalDuration != null && totalDuration.getMillis() > 0 ?
                BigDecimal.valueOf(totalProjectDuration.getMillis()).divide(
                        BigDecimal.valueOf(totalDuration.getMillis()), 2, BigDecimal.ROUND_HALF_DOWN) :
                BigDecimal.ZERO;
    }

}
