package app.tracker.domain.data.room.result.stats;

import CyraNor.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Ooou16bO0Ooou6d0u16b_2;
import CyraNor.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.OOo0u17bOOo0uaedu17b;

import androidx.room.ColumnInfo;

/**
 * Room result row for one project in one month; natural order is by month, ties broken by longest
 * total duration first.
 */
public class MonthlyProjectStat implements Comparable<MonthlyProjectStat> {
    @ColumnInfo(name = "projectName")
    public String projectName;
    @ColumnInfo(name = "projectColor")
    public int projectColor;
    @ColumnInfo(name = "year")
    public int year;
    @ColumnInfo(name = "monthOfYear")
    public int monthOfYear;
    @ColumnInfo(name = "totalDuration")
    public O0Ooou16bO0Ooou6d0u16b_2 totalDuration;

    @Override
	public int compareTo(MonthlyProjectStat o) {
        // Same month: negated so the larger duration sorts first.
        if (monthOfYear == o.monthOfYear) {
            return - totalDuration.compareTo(o.totalDuration);
        } else {
            // months after the current one are shifted back by a year
            int now = OOo0u17bOOo0uaedu17b.now().getMonthOfYear();
            // Comparing mutates both objects, so a row keeps its shifted month after sorting and
            // is not shifted again while it stays at or below 0.
            if (now < monthOfYear) {
                monthOfYear -= 12;
            }
            if (now < o.monthOfYear) {
                o.monthOfYear -= 12;
            }
            return Integer.compare(monthOfYear, o.monthOfYear);
        }
	}

}
