/*
 * Room maps each query row's dayOfWeek and productivity columns onto these two public fields.
 */
package app.tracker.domain.data.room.result.stats;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class DayProductivity {
    @ColumnInfo(name = "dayOfWeek")
    public int dayOfWeek;
    @ColumnInfo(name = "productivity")
    public BigDecimal productivity;
}
