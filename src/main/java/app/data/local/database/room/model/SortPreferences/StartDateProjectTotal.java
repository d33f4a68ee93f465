/*
 * Adds a project's color and name to the start date and duration row, and orders rows by start
 * date ascending, then by duration.
 */
package app.data.local.database.room.model.SortPreferences;

import androidx.room.ColumnInfo;

public class StartDateProjectTotal extends ProjectStartDate implements Comparable<StartDateProjectTotal> {

    @ColumnInfo(name = "projectColor")
    public int projectColor;

    @ColumnInfo(name = "projectName")
    public String projectName;

    @Override
    public int compareTo(StartDateProjectTotal startDateProjectTotal) {
        if (!startDate.equals(startDateProjectTotal.startDate))
            return startDate.compareTo(startDateProjectTotal.startDate);
        // Negated so that on equal start dates the longer total duration comes first.
        return -totalDuration.compareTo(startDateProjectTotal.totalDuration);
    }
}
