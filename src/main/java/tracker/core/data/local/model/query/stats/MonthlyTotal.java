package tracker.core.data.local.model.query.stats;

import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;
import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import androidx.room.ColumnInfo;

/**
 * Total tracked duration for one month of a year.
 */
public class MonthlyTotal implements Comparable<MonthlyTotal> {

  @ColumnInfo(name = "totalDuration")
  public O0Oo0u169O0Oo0uc92u169_2 totalDuration;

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
      int currentMonth = O0ooou177O0ooou640u177.now().getMonthOfYear();
      // This mutates the compared objects: a later month such as 11 when now is 3 becomes -1, and
      // a second comparison subtracts nothing more only because -1 is below the current month.
      if (currentMonth < this.monthOfYear)
        this.monthOfYear = this.monthOfYear - 12;
      if (currentMonth < other.monthOfYear)
        other.monthOfYear = other.monthOfYear - 12;
      return Integer.compare(this.monthOfYear, other.monthOfYear);
    }
  }

}
