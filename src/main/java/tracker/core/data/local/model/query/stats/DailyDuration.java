/*
 * One row of a Room query result: a calendar date with its total tracked duration.
 */
package tracker.core.data.local.model.query.stats;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class DailyDuration {

  @ColumnInfo(name = "date")
  public LocalDate date;

  @ColumnInfo(name = "totalDuration")
  public Duration totalDuration;

}
