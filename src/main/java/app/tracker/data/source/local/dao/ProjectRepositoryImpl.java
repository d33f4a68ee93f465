/*
 * Reads time-tracking statistics and record lists from Room as LiveData, each bounded by a date
 * range or a single record id, joining Record with Project and Task for names and colours. Range
 * queries compare each record's stored date with inclusive start and end bounds, and results
 * re-emit when Room sees the queried tables change.
 */
package app.tracker.data.source.local.dao;

import org.joda.time.LocalDate;

import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;
import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.data.local.database.room.model.SortPreferences.TimeRecord;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;

import java.util.List;

@Dao
public interface ProjectRepositoryImpl {

    /**
     * Counts the distinct tasks of the finished records in the given date range.
     * @param startDate the first day of the range.
     * @param endDate the last day of the range.
     * @return the number of distinct task ids among those records.
     */
    @Query(" SELECT COUNT(DISTINCT(taskId)) FROM Record WHERE date >= :startDate AND date <= :endDate AND tracking = 0 AND taskId IS NOT NULL")
    LiveData<Integer> countTasksInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Returns one row per project, sorted by its summed duration descending. Every row repeats the
     * sum over all records in the range, tracked and unassigned ones included, so a row's share
     * can be derived. The IS NOT NULL tests on project name and colour drop records whose project
     * is missing, so the left join acts as an inner one. Example: project A with 30 and 20,
     * project B with 10, and an unassigned 40 give A 50 and B 10, each with totalDuration 100.
     */
    @Query(" SELECT project.id AS projectId," +
           "project.color AS projectColor," +
           "project.name AS projectName," +
           "TOTAL(record.duration) AS totalProjectDuration," +
           "allRecords.totalDuration AS totalDuration" +
           " FROM Record record," +
           "(SELECT TOTAL(r.duration) AS totalDuration FROM Record r WHERE r.date >= :startDate AND r.date <=:endDate) allRecords" +
           " LEFT JOIN Project project ON project.id = record.projectId" +
           " WHERE record.date >= :startDate AND record.date <= :endDate AND project.color  IS NOT NULL AND project.name  IS NOT NULL" +
           " GROUP BY record.projectId" +
           " ORDER BY totalProjectDuration DESC")
    @RewriteQueriesToDropUnusedColumns
    LiveData<List<ProjectDurationSummary>> getProjectTotalsInRange(LocalDate startDate, LocalDate endDate);

    /**
     * Counts the distinct projects of the finished records in the given date range.
     * @param startDate the first day of the range.
     * @param endDate the last day of the range.
     * @return the number of distinct existing projects among those records.
     */
    @Query(" SELECT COUNT(DISTINCT(projectId)) FROM Record record" +
           " LEFT JOIN Project project" +
           " WHERE date >= :startDate AND date <= :endDate AND tracking = 0" +
           "  AND project.id = record.projectId")
    LiveData<Integer> countProjectsInRange(LocalDate startDate, LocalDate endDate);

    /**
     * For a record still tracking, recordDuration is worked out at query time as the current epoch
     * seconds times 1000 minus startDateTime, which treats the start as epoch milliseconds. For
     * example, now at 1,000 s and a start of 940,000 ms give 60,000. The value only advances when
     * the query reruns. Task and project columns are null when the record has none.
     */
    @Query(" SELECT task.id AS taskId," +
           " task.name AS taskName," +
           " project.id AS projectId," +
           " project.name AS projectName," +
           " project.color AS projectColor," +
           " record.id AS recordId," +
           " record.date AS recordDate," +
           " (CASE WHEN record.tracking = 0" +
               " THEN record.duration" +
               " ELSE (strftime('%s', datetime('now')) * 1000 - (record.startDateTime))" +
               " END)" +
               " AS recordDuration," +
           " record.startDateTime AS recordStartDateTime," +
           " record.timeZoneOffset AS recordTimeZoneOffset" +
           " FROM Record record" +
           " LEFT JOIN Task task ON record.taskId = task.id" +
           " LEFT JOIN Project project ON record.projectId = project.id" +
           " WHERE record.id = :recordId")
    @RewriteQueriesToDropUnusedColumns
    LiveData<TimeRecord> getRecordDetail(Long recordId);

    /**
     * Adds to the records dated inside the range any still-tracking record dated on or before
     * startDate, so a record started on an earlier day is listed too. A null projectId disables
     * the project filter. Within a day, rows without a start time sort after timed ones, because
     * IS NULL gives 0 for timed rows.
     */
    @Query( " SELECT record.id AS recordId," +
            " task.name AS taskName," +
            " record.date AS date," +
            " record.startDateTime AS startDateTime," +
            " record.timeZoneOffset AS timeZoneOffset," +
            " record.duration AS duration," +
            " project.name AS projectName," +
            " project.color AS projectColor" +
            " FROM Record record" +
            " LEFT JOIN Task task ON task.id = record.taskId" +
            " LEFT JOIN Project project ON project.id = record.projectId" +
            " WHERE (" +
            "   (record.date >= :startDate AND record.date <= :endDate) OR" +
            "   (record.tracking AND record.date <= :startDate)" +
            " ) AND (:projectId IS NULL OR project.id = :projectId)" +
            " ORDER BY date ASC, startDateTime IS NULL ASC, startDateTime ASC")
    LiveData<List<TimeRecordSummary>> getRecordsInRange(LocalDate startDate, LocalDate endDate, Long projectId);


    /**
     * Lists the finished records of the single day endDate that have both a start time and a
     * duration, earliest start first. projectColor is null when the record has no project.
     */
    @Query(" SELECT record.id AS recordId," +
           " project.color AS projectColor," +
           " record.startDateTime AS startDateTime," +
           " record.timeZoneOffset AS timeZoneOffset," +
           " record.duration AS duration" +
           " FROM Record record" +
           " LEFT JOIN Project project ON project.id = record.projectId" +
           " WHERE record.date = :endDate AND record.startDateTime IS NOT NULL AND record.tracking = 0 AND record.duration IS NOT NULL" +
           " ORDER BY record.startDateTime ASC")
    @RewriteQueriesToDropUnusedColumns
    LiveData<List<TimeEntry>> getTimeEntries(LocalDate endDate);

}
