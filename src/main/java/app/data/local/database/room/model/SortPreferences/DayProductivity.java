/*
 * Holds one Room query row that pairs a day-of-week number with its productivity value.
 */
package app.data.local.database.room.model.SortPreferences;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class DayProductivity {
    @ColumnInfo(name = "dayOfWeek")
    public int dayOfWeek;
    @ColumnInfo(name = "productivity")
    public BigDecimal productivity;
}
