/*
 * Adds a project's color and name to the date and total-duration row, and orders such rows by date
 * ascending, then by duration.
 */
package app.data.local.database.room.model.SortPreferences;

import androidx.room.ColumnInfo;

public class ProjectDailyDuration extends DailyDuration implements Comparable<ProjectDailyDuration> {
    @ColumnInfo(name = "projectColor")
    public int projectColor;
    @ColumnInfo(name = "projectName")
    public String projectName;

    @Override
    public int compareTo(ProjectDailyDuration projectDailyDuration) {
        if (!date.equals(projectDailyDuration.date))
            return date.compareTo(projectDailyDuration.date);
        // Negated so that on equal dates the longer total duration sorts first.
        return -totalDuration.compareTo(projectDailyDuration.totalDuration);
    }
}
