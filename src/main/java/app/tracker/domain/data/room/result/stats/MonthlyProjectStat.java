/*
 * Room fills each row with a project's name, colour, year, month and summed duration. The natural
 * order places months chronologically so that the current month comes last, and within one month
 * the larger duration comes first.
 */
package app.tracker.domain.data.room.result.stats;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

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
    public Duration totalDuration;

    @Override
	public int compareTo(MonthlyProjectStat o) {
        if (monthOfYear == o.monthOfYear) {
            // Negating the result puts the longer total duration first when two stats share a
            // month.
            return - totalDuration.compareTo(o.totalDuration);
        } else {
            // months after the current one are shifted back by a year
            int now = LocalDate.now().getMonthOfYear();
            int thisMonth = monthOfYear;
            int otherMonth = o.monthOfYear;
            // For example, in March (now is 3) month 11 becomes -1 and month 2 stays 2, so
            // November sorts before February; the year field plays no part in the order.
            if (now < thisMonth) {
                thisMonth -= 12;
            }
            if (now < otherMonth) {
                otherMonth -= 12;
            }
            return Integer.compare(thisMonth, otherMonth);
        }
	}

}
