package tracker.core.data.local.model.query.stats;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

/**
 * Total tracked duration for one month of a year.
 */
public class MonthlyTotal implements Comparable<MonthlyTotal> {

  @ColumnInfo(name = "totalDuration")
  public Duration totalDuration;

  @ColumnInfo(name = "projectColor")
  public int projectColor;

  @ColumnInfo(name = "monthOfYear")
  public int monthOfYear;

  @ColumnInfo(name = "year")
  public int year;

  /**
   * Same month sorts by duration descending; otherwise months sort oldest first ending at the
   * current month.
   */
  @Override
  public int compareTo(MonthlyTotal other) {
    if (this.monthOfYear == other.monthOfYear)
      return -this.totalDuration.compareTo(other.totalDuration);
    else {
      // months after the current one are moved back a year, so the current month sorts last
      int currentMonth = LocalDate.now().getMonthOfYear();
      // Local copies are shifted, so the compared objects keep their months: a later month such as
      // 11 when now is 3 sorts as -1.
      int thisMonth = this.monthOfYear;
      int otherMonth = other.monthOfYear;
      if (currentMonth < thisMonth)
        thisMonth = thisMonth - 12;
      if (currentMonth < otherMonth)
        otherMonth = otherMonth - 12;
      return Integer.compare(thisMonth, otherMonth);
    }
  }

}
