/*
 * Holds one project's total duration for a month and year, and sorts such rows by month counted
 * back from today's month, then by duration descending.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.room.ColumnInfo;

public class ProjectMonthTotal implements Comparable<ProjectMonthTotal> {
    @ColumnInfo(name = "projectColor")
    public int projectColor;
    @ColumnInfo(name = "projectName")
    public String projectName;
    @ColumnInfo(name = "monthOfYear")
    public int monthOfYear;
    @ColumnInfo(name = "year")
    public int year;
    @ColumnInfo(name = "totalDuration")
    public Duration totalDuration;

    @Override
    public int compareTo(ProjectMonthTotal projectMonthTotal) {
        // Only the month number is compared here; within the same month the longer duration sorts
        // first.
        if (monthOfYear == projectMonthTotal.monthOfYear)
            return -totalDuration.compareTo(projectMonthTotal.totalDuration);
        int currentMonthOfYear = LocalDate.now().getMonthOfYear();
        int thisMonth = monthOfYear;
        int otherMonth = projectMonthTotal.monthOfYear;
        // Months later than the current month are shifted back a year, so with current month 3,
        // November (11) becomes -1 and sorts before January (1); the order therefore depends on
        // the date the comparison runs.
        if (currentMonthOfYear < thisMonth)
            thisMonth -= 12;
        if (currentMonthOfYear < otherMonth)
            otherMonth -= 12;
        return Integer.compare(thisMonth, otherMonth);
    }
}
