/*
 * One row of a Room query result: the start date of a week with that week's total duration.
 */
package tracker.core.data.local.model.query.stats;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class WeekDuration {

  @ColumnInfo(name = "startDate")
  public LocalDate startDate;

  @ColumnInfo(name = "totalDuration")
  public Duration totalDuration;

}
