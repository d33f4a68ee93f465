/*
 * One row of a Room query result: a day-of-week number with its decimal productivity value.
 */
package tracker.core.data.local.model.query.stats;

import androidx.room.ColumnInfo;

import java.math.BigDecimal;

public class DailyProductivity {

  @ColumnInfo(name = "dayOfWeek")
  public int dayOfWeek;

  @ColumnInfo(name = "productivity")
  public BigDecimal productivity;

}
