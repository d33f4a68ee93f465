/*
 * Declares the Room data access object for the Record table, with joins to Project, Task and Timer
 * when a result needs names, colours or timer state. Reads return LiveData (Room queries again
 * when the tables it reads change), a paging DataSource.Factory, or plain values and lists on the
 * calling thread; writes return nothing except the generated ids. Across the queries, tracking = 1
 * marks a record that is still running and tracking = 0 a finished one, so most totals count only
 * finished rows. Record.date is stored as epoch milliseconds, which is why it is divided by 1000
 * before SQLite date functions. A nullable parameter tested as ":p IS NULL OR ..." turns that
 * filter off when null.
 */
package app.tracker.data.source.local.dao;

import org.joda.time.LocalDate;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Update;

import com.valnotor.app.domain.datasource.table.Record;

import java.util.List;

import org.joda.time.Duration;
import com.jalravia.data.local.model.common.query.CombinedRecord;
import app.data.local.database.room.model.TaskTimeRow;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.SortPreferences.DayProductivity;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TimelineEntry;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;

/**
 * Room generates the implementation of every method below from its annotation, and checks each SQL
 * string against the entities when it builds.
 */
@Dao
public interface RecordDao2 {

    /**
     * Buckets records by calendar month and project: record.date / 1000 turns milliseconds into
     * the seconds that 'unixepoch' expects, and STRFTIME then takes the year and the month out of
     * that day. Both date bounds are inclusive. TOTAL returns 0.0 rather than NULL for an empty
     * group. The project name and colour come from a LEFT JOIN, so they are null for a record
     * whose project row is missing.
     */
    @Query(
            " SELECT " +
                    "record.projectId AS projectId, " +
                    "project.color AS projectColor, " +
                    "project.name AS projectName, " +
                    "TOTAL(record.duration) AS totalDuration, " +
                    "CAST(STRFTIME('%Y', DATE(record.date / 1000, 'unixepoch')) AS int) AS year, " +
                    "CAST(STRFTIME('%m', DATE(record.date / 1000, 'unixepoch')) AS int) AS monthOfYear " +
                    "FROM Record record " +
                    "LEFT JOIN Project project ON record.projectId = project.id " +
                    "WHERE record.date >= :startDate AND record.date <= :endDate " +
                    "GROUP BY year, monthOfYear, record.projectId")
    LiveData<List<ProjectMonthTotal>> getProjectMonthTotals(LocalDate startDate, LocalDate endDate);

    /**
     * Room matches each passed record by primary key; a record whose key is not in the table is
     * ignored.
     */
    @Delete
    void deleteRecords(Record... records);

    /**
     * Rows are matched by primary key, and each stored row takes every column value of the passed
     * object.
     */
    @Update
    void updateRecords(Record... record);

    /**
     * A null projectId makes "projectId = NULL" unknown in SQL, so no row is deleted in that case.
     */
    @Query("DELETE FROM Record WHERE (projectId = :projectId )")
    void deleteByProjectId(Long projectId);

    /**
     * The annotation lets Room leave out selected columns that TaskTimeRow has no field for. The
     * query lists finished records only; a null bound leaves that end of the range open. all =
     * true skips the ids filter, and completed = true keeps completed projects. A record with no
     * matching project has a NULL project.id and project.completed, so it is dropped whenever all
     * or completed is false. Rows are ordered by start time, falling back to the day value when
     * startDateTime is null.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
            " SELECT " +
            "project.name AS projectName, " +
            "task.name AS taskName, " +
            "record.date AS date, " +
            "record.duration AS duration, " +
            "record.startDateTime AS startDateTime, " +
            "record.timeZoneOffset AS timeZoneOffset, " +
            "project.completed AS projectCompleted, " +
            "task.completed AS taskCompleted " +
                    "FROM Record record " +
                    "LEFT JOIN Project project ON record.projectId = project.id " +
                    "LEFT JOIN Task task ON record.taskId = task.id " +
                    "WHERE record.tracking = 0 " +
                    "AND (:keyFromDate IS NULL OR record.date >= :keyFromDate) " +
                    "AND (:keyToDate IS NULL OR record.date <= :keyToDate) " +
                    "AND (:all == 1 OR project.id IN (:ids)) " +
                    "AND (:completed == 1 OR project.completed == 0)" +
                    "ORDER BY COALESCE(record.startDateTime, record.date) ")
    List<TaskTimeRow> getRecordRows(LocalDate keyFromDate, LocalDate keyToDate, long[] ids, boolean all, boolean completed);

    /**
     * The CASE adds the duration of finished rows only, so a running record adds 0 to the sum.
     * Both filters are optional: with projectId and localDate both null, the result is the sum
     * over every finished record. The result is a floating-point TOTAL that Room converts into a
     * Duration.
     */
    @Query(
            " SELECT " +
                    "TOTAL(" +
                    "   CASE WHEN record.tracking = 0 THEN record.duration" +
                    "    ELSE 0 END" +
                    ") AS totalDuration " +
                    "FROM Record record " +
                    "WHERE (:projectId IS NULL OR record.projectId = :projectId) " +
                    "AND (:localDate IS NULL OR record.date = :localDate)")
    LiveData<Duration> getTotalDuration(Long projectId, LocalDate localDate);

    /**
     * Returns null when no record has this id.
     */
    @Query("SELECT * FROM Record WHERE id = :id")
    Record getRecordById(long id);

    /**
     * Lists every record currently marked as running.
     */
    @Query("SELECT * FROM Record WHERE tracking = 1")
    List<Record> getTrackingRecords();

    /**
     * Returns the record's own columns plus project and task details. Those extra columns are null
     * when the joined row is missing. Room emits again whenever Record, Project or Task changes.
     */
    @Query("SELECT record.*, project.name AS projectName, project.color AS projectColor, task.name AS taskName, task.completed AS taskCompleted FROM Record record " +
            "LEFT JOIN Project project ON record.projectId = project.id " +
            "LEFT JOIN Task task ON record.taskId = task.id " +
            "WHERE record.id = :recordId")
    LiveData<TaskRecordRow> getTaskRecordRow(long recordId);

    /**
     * Gives one row per day and project over finished records, with both bounds inclusive. Within
     * a day, the project with the largest total comes first.
     */
    @Query("SELECT record.projectId AS projectId, project.color AS projectColor, project.name AS projectName, " +
            "record.date, TOTAL(record.duration) AS totalDuration " +
            "FROM Record record " +
            "LEFT JOIN Project project ON record.projectId = project.id " +
            "WHERE record.date >= :startDate AND record.date <= :endDate AND record.tracking = 0 " +
            "GROUP BY record.date, record.projectId " +
            "ORDER BY record.date ASC, totalDuration DESC")
    LiveData<List<ProjectDailyDuration>> getProjectTotals(LocalDate startDate, LocalDate endDate);

    /**
     * Here the lower bound is exclusive and the upper one inclusive. For example, passing day D
     * and day D+7 returns days D+1 through D+7, which is seven days. A null projectId counts all
     * projects. Days with no finished record give no row, so a caller filling a chart must supply
     * those gaps itself.
     */
    @Query("SELECT record.date, TOTAL(record.duration) AS totalDuration " +
            "FROM Record record " +
            "WHERE (:projectId IS NULL OR record.projectId = :projectId) " +
            "AND record.date > :startDate AND record.date <= :endDate " +
            "AND record.tracking = 0 " +
            "GROUP BY record.date " +
            "ORDER BY record.date ASC")
    LiveData<List<DailyDuration>> getDailyTotals(LocalDate startDate, LocalDate endDate, Long projectId);

    /**
     * Room maps the first result row only. The result is null when nothing is running, and if more
     * than one record is running, which one is returned follows SQLite's row order.
     */
    @Query("SELECT id FROM Record WHERE tracking = 1")
    Long getTrackingRecordId();

    /**
     * Each record is inserted with Room's default ABORT conflict strategy, so a key that already
     * exists throws. The returned row ids are in the same order as the arguments.
     */
    @Insert
    List<Long> insertRecords(Record... records);

    /**
     * Picks the running record if one exists, else the record with recordId: ORDER BY tracking = 1
     * DESC puts running rows first, and LIMIT 1 keeps one. A null recordId makes "record.id =
     * NULL" unknown, so only a running record can be returned. trackedRecordStart is filled only
     * when the chosen row is running, and completedTotalDuration is always the constant 0. The
     * correlated subquery sums finished records with the same project, the same date and the same
     * task, counting two NULL tasks as a match. The task_ and project_ prefixes keep the joined
     * columns apart from the record's own columns.
     */
    @Query("SELECT \n" +
            "\n" +
            "record.id AS recordId, \n" +
            "record.taskId AS trackedTaskId, \n" +
            "record.timerId AS trackedTimerId, \n" +
            "(CASE WHEN record.tracking = 1 THEN (record.startDateTime) ELSE NULL END) AS trackedRecordStart, \n" +
            "0 AS completedTotalDuration, \n" +
            "(SELECT TOTAL(r.duration) FROM Record r " +
            "   WHERE r.projectId = record.projectId AND " +
            "   (r.taskId = record.taskId OR (r.taskId IS NULL AND record.taskId IS NULL)) AND  " +
            " r.date = record.date AND " +
            "   r.tracking = 0 AND " +
            "   r.date = record.date) AS completedTodayDuration, \n" +
            "task.id AS task_id,\n" +
            "task.name AS task_name,\n" +
            "project.id AS project_id,\n" +
            "project.name AS project_name,\n" +
            "project.color AS project_color \n" +
            "\n" +
            "FROM Record record \n" +
            "\n" +
            "LEFT JOIN Task task ON record.taskId = task.id \n" +
            "\n" +
            "LEFT JOIN Project project ON record.projectId = project.id " +
            "WHERE record.tracking = 1 OR record.id = :recordId " +
            "ORDER BY record.tracking = 1 DESC " +
            "LIMIT 1")
    LiveData<TrackingDetail> getTrackingDetail(Long recordId);


    /**
     * Maps each record to the week that holds it. 'weekday N' moves a day forward to the next day
     * whose SQLite weekday is N (0 = Sunday), or leaves it unchanged if it already is; that day is
     * the week's end, and '-6 days' gives its start. STRFTIME('%s') returns seconds as text, and
     * the * 1000 turns them back into epoch milliseconds. For example, with weekday 0 a Wednesday
     * record falls into the Monday-to-Sunday week that holds it. Groups are keyed by that start
     * and the project. A null startDate removes the lower bound, while a null endDate matches no
     * rows.
     */
    @Query(
            " SELECT " +
                    "project.id AS projectId, " +
                    "project.color AS projectColor, " +
                    "project.name AS projectName, " +
                    "TOTAL(record.duration) AS totalDuration, " +
                    "STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday ' || :weekday, '-6 days')) * 1000 AS startDate, " +
                    "STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday ' || :weekday)) * 1000 AS endDate " +
                    "FROM Record record " +
                    "LEFT JOIN Project project ON record.projectId = project.id " +
                    "WHERE (:startDate IS NULL OR record.date >= :startDate) AND record.date <= :endDate " +
                    "AND record.tracking = 0 " +
                    "AND (:projectId IS NULL OR record.projectId = :projectId) " +
                    "GROUP BY startDate, project.id " +
                    "ORDER BY date ASC ")
    LiveData<List<StartDateProjectTotal>> getWeeklyProjectTotals(
            LocalDate startDate, LocalDate endDate, Long projectId, int weekday);


    // Share of the total completed duration per day of week
    @Query(" SELECT " +
            "TOTAL(" +
            "   CASE WHEN dailyRecord.tracking = 0 THEN dailyRecord.duration" +
            "    ELSE 0 END" +
            ") / MAX(allRecords.totalDuration, 1) AS productivity, " +
            "CAST(STRFTIME('%w', dailyRecord.date / 1000, 'unixepoch') AS int) AS dayOfWeek " +
            "FROM Record dailyRecord, (" +
            "   SELECT TOTAL(" +
            "       CASE WHEN r.tracking = 0 THEN r.duration" +
            "        ELSE 0 END" +
            "   ) AS totalDuration" +
            "    FROM Record r" +
            "    WHERE :projectId IS NULL OR r.projectId = :projectId" +
            "    LIMIT 1) allRecords " +
            "WHERE :projectId IS NULL OR dailyRecord.projectId = :projectId " +
            "GROUP BY dayOfWeek " +
            "ORDER BY dayOfWeek ASC")
    LiveData<List<DayProductivity>> getDayProductivity(Long projectId);


    /**
     * A null taskId matches the running record of any task in the project, while a null projectId
     * matches nothing. LIMIT 1 returns at most one row, or null if none.
     */
    @Query("SELECT * FROM Record WHERE tracking = 1 AND projectId = :projectId AND (:taskId IS NULL OR taskId = :taskId) LIMIT 1")
    Record getTrackingRecord(Long projectId, Long taskId);

    /**
     * Divides the finished total by the day count the caller passes, whatever the number of days
     * that actually have records; for example, 14 h with day = 7 gives 2 h. SQLite returns NULL
     * when day is 0.
     */
    @Query(" SELECT " +
            "TOTAL(record.duration) / :day " +
            "FROM Record record " +
            "WHERE record.tracking = 0 " +
            "AND record.date >= :startDate AND record.date <= :endDate")
    LiveData<Duration> getAverageDurationPerDay(LocalDate startDate, LocalDate endDate, int day);

    /**
     * Divides instead by the number of distinct days that have finished records, so 6 h spread
     * over 3 such days gives 2 h even if the range covers a week. MAX(..., 1) turns an empty range
     * into 0 rather than a division by zero.
     */
    @Query(" SELECT " +
            "TOTAL(record.duration) / MAX(COUNT(DISTINCT(record.date)), 1) " +
            "FROM Record record " +
            "WHERE record.tracking = 0 " +
            "AND record.date >= :startDate AND record.date <= :endDate")
    LiveData<Duration> getAverageDailyDuration(LocalDate startDate, LocalDate endDate);

    /**
     * Orders by creation time rather than by record date, so the last record created wins. Returns
     * null when the task has no records.
     */
    @Query("SELECT * FROM Record " +
            "WHERE taskId = :taskId " +
            "ORDER BY dateCreated DESC " +
            "LIMIT 1")
    Record getLatestRecordForTask(long taskId);

    /**
     * Takes the earliest date over all rows, running ones included; the value is null while the
     * table is empty.
     */
    @Query("SELECT MIN(date) FROM Record")
    LiveData<LocalDate> getFirstRecordDate();

    /**
     * Returns finished records only; running ones are excluded.
     */
    @Query("SELECT * FROM Record WHERE tracking = 0")
    List<Record> getCompletedRecords();

    /**
     * Every row, tracking ones included.
     */
    @Query("SELECT * FROM Record")
    List<Record> getAllRecords();

    // A "new record" row, one header per date and the latest :num records of the task or project
    @Query("SELECT * FROM (SELECT NULL AS headerDate, 'NEW_RECORD' AS type,NULL AS id, NULL AS date, NULL AS startDateTime, " +
            "NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed " +
            "UNION ALL SELECT DISTINCT(date) as headerDate, 'HEADER' AS type, NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, " +
            "NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed " +
            "FROM (" +
            "   SELECT date, startDateTime FROM Record record " +
            "   WHERE (" +
            "       (:taskId IS NOT NULL AND record.taskId = :taskId) OR " +
            "       (:projectId IS NOT NULL AND record.projectId = :projectId)" +
            "    )" +
            "    ORDER BY date + COALESCE(startDateTime, 0) DESC" +
            "    LIMIT :num)" +
            "UNION ALL SELECT * FROM (" +
            "SELECT NULL AS headerDate, 'RECORD' AS type, record.id, record.date, record.startDateTime, record.duration, " +
            "record.tracking, record.timeZoneOffset, task.id AS task_id, task.name AS task_name, task.completed AS task_completed " +
            "FROM Record record " +
            "LEFT JOIN Task task ON record.taskId = task.id " +
            "WHERE (" +
            "   (:taskId IS NOT NULL AND record.taskId = :taskId) OR " +
            "   (:projectId IS NOT NULL AND record.projectId = :projectId) " +
            ")" +
            "ORDER BY record.date + COALESCE(record.startDateTime, 0) DESC LIMIT :num) " +
            ") ORDER BY type='NEW_RECORD' DESC, COALESCE(headerDate, date) DESC, headerDate IS NOT NULL DESC ")
    DataSource.Factory<Integer, TimelineEntry> getTimelineEntries(Long taskId, Long projectId, Integer num);

    // Tracking and timer headers first, then date headers with per-day project/task totals and active timers
@Query("SELECT * FROM (\n" +
        "SELECT \n" +
        "1 AS position, \n" +
        "'TRACKING' AS header_type, \n" +
        "NULL AS header_date, \n" +
        "NULL AS header_completedRecordsDuration, \n" +
        "NULL AS header_timerName, \n" +
        "NULL AS header_timerState, \n" +
        "NULL AS task_id, \n" +
        "NULL AS task_name, \n" +
        "NULL AS task_completed, \n" +
        "NULL AS task_dateCreated, \n" +
        "NULL AS project_id, \n" +
        "NULL AS project_name, \n" +
        "NULL AS project_color, \n" +
        "NULL AS record_date, \n" +
        "NULL AS maxStartTimeInDay, \n" +
        "NULL AS tracking_completedRecordsDuration, \n" +
        "NULL AS tracking_trackedTaskId, \n" +
        "NULL AS tracking_trackedRecordStart, \n" +
        "NULL AS timer_id, \n" +
        "NULL AS timer_name, \n" +
        "NULL AS timer_currentRound, \n" +
        "NULL AS timer_currentState,\n" +
        "NULL AS timer_currentActionStartMillis, \n" +
        "NULL AS timer_currentActionCompletedMillis, \n" +
        "NULL AS timer_totalRounds, \n" +
        "NULL AS timer_activityDuration, \n" +
        "NULL AS timer_shortBreakDuration, \n" +
        "NULL AS timer_longBreakDuration \n" +
        "WHERE EXISTS (SELECT r.id FROM Record r WHERE r.tracking = 1 LIMIT 1) \n" +
        "AND NOT EXISTS (SELECT t.id FROM Timer t WHERE t.currentState != 'STOPPED' LIMIT 1)\n" +
        " UNION ALL \n" +
        " SELECT 1 AS position, \n" +
        " 'TIMER' AS header_type, \n" +
        " NULL AS header_date, \n" +
        " NULL AS header_completedRecordsDuration, \n" +
        " timer.name AS header_timerName, \n" +
        " timer.currentState AS header_timerState, \n" +
        " NULL AS task_id, \n" +
        " NULL AS task_name, \n" +
        " NULL AS task_completed, \n" +
        " NULL AS task_dateCreated, \n" +
        " NULL AS project_id, \n" +
        " NULL AS project_name, \n" +
        " NULL AS project_color, \n" +
        " NULL AS record_date, \n" +
        " NULL AS maxStartTimeInDay, \n" +
        " NULL AS tracking_completedRecordsDuration, \n" +
        " NULL AS tracking_trackedTaskId, \n" +
        " NULL AS tracking_trackedRecordStart, \n" +
        " NULL AS timer_id,\n" +
        " NULL AS timer_name, \n" +
        " NULL AS timer_currentRound, \n" +
        " NULL AS timer_currentState, \n" +
        " NULL AS timer_currentActionStartMillis, \n" +
        " NULL AS timer_currentActionCompletedMillis,\n" +
        " NULL AS timer_totalRounds, \n" +
        " NULL AS timer_activityDuration, \n" +
        " NULL AS timer_shortBreakDuration, \n" +
        " NULL AS timer_longBreakDuration \n" +
        "\n" +
        " FROM Timer timer \n" +
        " WHERE timer.currentState != 'STOPPED' \n" +
        " \n" +
        " UNION ALL \n" +
        " \n" +
        " SELECT 3 AS position, \n" +
        " 'DATE' AS header_type, record.date header_date,\n" +
        " TOTAL(record.duration) AS header_completedRecordsDuration,\n" +
        " NULL AS header_timerName, \n" +
        " NULL AS header_timerState, \n" +
        " NULL AS task_id, \n" +
        " NULL AS task_name, \n" +
        " NULL AS task_completed, \n" +
        " NULL AS task_dateCreated, \n" +
        " NULL AS project_id, \n" +
        " NULL AS project_name, \n" +
        " NULL AS project_color, \n" +
        " NULL AS record_date, \n" +
        " NULL AS maxStartTimeInDay, \n" +
        " NULL AS tracking_completedRecordsDuration, \n" +
        " NULL AS tracking_trackedTaskId, \n" +
        " NULL AS tracking_trackedRecordStart, \n" +
        " NULL AS timer_id,\n" +
        " NULL AS timer_name, \n" +
        " NULL AS timer_currentRound, \n" +
        " NULL AS timer_currentState, \n" +
        " NULL AS timer_currentActionStartMillis, \n" +
        " NULL AS timer_currentActionCompletedMillis,\n" +
        " NULL AS timer_totalRounds, \n" +
        " NULL AS timer_activityDuration,  \n" +
        " NULL AS timer_shortBreakDuration, \n" +
        " NULL AS timer_longBreakDuration \n" +
        "\n" +
        "FROM Record record WHERE tracking = 0 \n" +
        "\n" +
        "AND NOT EXISTS(   \n" +
        "    SELECT r.id FROM Record r    WHERE r.projectId = record.projectId    \n" +
        "    AND ((r.taskId = record.taskId) OR (r.taskId IS NULL AND record.taskId IS NULL))    \n" +
        "    AND r.tracking = 1    AND r.date = record.date    LIMIT 1) \n" +
        "    \n" +
        "AND NOT EXISTS(   SELECT t.id FROM Timer t    LEFT JOIN Record r ON r.timerId = t.id   \n" +
        "    \n" +
        "    WHERE t.currentProjectId = record.projectId AND    \n" +
        "    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) \n" +
        "    AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) \n" +
        "    \n" +
        "    GROUP BY header_date \n" +
        "\t\n" +
        "UNION ALL \n" +
        "\n" +
        "SELECT (CASE WHEN MAX(record.tracking) = 1 THEN 2 ELSE 3 END) AS position, \n" +
        "    NULL AS header_type, \n" +
        "    NULL AS header_date, \n" +
        "    NULL AS header_completedRecordsDuration, \n" +
        "    NULL AS header_timerName, \n" +
        "    NULL AS header_timerState, \n" +
        "    task.id AS task_id, \n" +
        "    task.name AS task_name, \n" +
        "    task.completed AS task_completed, \n" +
        "    task.dateCreated AS task_dateCreated, \n" +
        "    project.id AS project_id, \n" +
        "    project.name AS project_name, \n" +
        "    project.color AS project_color, \n" +
        "    record.date AS record_date, \n" +
        "    MAX(record.startDateTime) AS maxStartTimeInDay, \n" +
        "    TOTAL(record.duration) AS tracking_completedRecordsDuration, \n" +
        "    MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS tracking_trackedTaskId, \n" +
        "    MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS tracking_trackedRecordStart, \n" +
        "    NULL AS timer_id," +
        "NULL AS timer_name, \n" +
        "    NULL AS timer_currentRound, \n" +
        "    NULL AS timer_currentState, \n" +
        "    NULL AS timer_currentActionStartMillis, \n" +
        "    NULL AS timer_currentActionCompletedMillis, \n" +
        "    NULL AS timer_totalRounds, \n" +
        "    NULL AS timer_activityDuration, \n" +
        "    NULL AS timer_shortBreakDuration, \n" +
        "    NULL AS timer_longBreakDuration \n" +
        "    FROM Record record \n" +
        "    LEFT JOIN Task task ON record.taskId = task.id \n" +
        "    INNER JOIN Project project ON record.projectId = project.id \n" +
        "    \n" +
        "    WHERE NOT EXISTS(   \n" +
        "        SELECT t.id FROM Timer t    \n" +
        "        LEFT JOIN Record r ON r.timerId = t.id   \n" +
        "        WHERE t.currentProjectId = record.projectId \n" +
        "        AND    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) \n" +
        "        AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) \n" +
        "\n" +
        "        GROUP BY record_date, record.projectId, record.taskId \n" +
        "\n" +
        "UNION ALL \n" +
        "\n" +
        "SELECT 2 AS position, \n" +
        "        NULL AS header_type, \n" +
        "        NULL AS header_date, \n" +
        "        NULL AS header_completedRecordsDuration, \n" +
        "        NULL AS header_timerName, \n" +
        "        NULL AS header_timerState, \n" +
        "        task.id AS task_id, \n" +
        "        task.name AS task_name, \n" +
        "        task.completed AS task_completed, \n" +
        "        task.dateCreated AS task_dateCreated, \n" +
        "        project.id AS project_id, \n" +
        "        project.name AS project_name, \n" +
        "        project.color AS project_color, \n" +
        "        NULL AS record_date, \n" +
        "        NULL AS maxStartTimeInDay, \n" +
        "        NULL AS tracking_completedRecordsDuration, \n" +
        "        NULL AS tracking_trackedTaskId, \n" +
        "        NULL AS tracking_trackedRecordStart,\n" +
        "        timer.id AS timer_id,\n" +
        "        timer.name AS timer_name, \n" +
        "        timer.currentRound AS timer_currentRound, \n" +
        "        timer.currentState AS timer_currentState, \n" +
        "        timer.currentActionStartMillis AS timer_currentActionStartMillis, \n" +
        "        timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, \n" +
        "        timer.totalRounds AS timer_totalRounds, \n" +
        "        timer.activityDuration AS timer_activityDuration, \n" +
        "        timer.shortBreakDuration AS timer_shortBreakDuration, \n" +
        "        timer.longBreakDuration AS timer_longBreakDuration \n" +
        "        \n" +
        "        FROM Timer timer LEFT JOIN Task task ON timer.currentTaskId = task.id \n" +
        "        INNER JOIN Project project ON timer.currentProjectId = project.id \n" +
        "        LEFT JOIN Record record ON (   \n" +
        "            record.projectId = timer.currentProjectId \n" +
        "            AND    (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) \n" +
        "            AND    record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)) \n" +
        "            WHERE timer.currentState != 'STOPPED' GROUP BY timer.id \n" +
        ") ORDER BY    " +
        "position ASC," +
        "COALESCE(header_date, record_date) DESC,    " +
        "header_date IS NULL ASC,    " +
        "maxStartTimeInDay IS NULL ASC,    " +
        "maxStartTimeInDay DESC")
@RewriteQueriesToDropUnusedColumns
DataSource.Factory<Integer, CombinedRecord> getCombinedRecords();

    /**
     * With no GROUP BY, this aggregate always yields exactly one row, even for a project with no
     * records; the totals are then 0 and the other columns null. trackedRecord is the running
     * record of the project with the lowest id, and it is joined to every record row so the sums
     * can compare against it. The "today" total keeps finished rows on the tracked record's date
     * with the same task, counting two NULL tasks as a match. When nothing is running,
     * trackedRecord.date is NULL, so that total is 0. The timer columns come from a non-stopped
     * timer set to this project, if any.
     */
    @Query("SELECT trackedTask.name AS taskName, " +
            "trackedTask.completed AS taskCompleted, " +
            "trackedProject.name AS projectName, " +
            "trackedProject.color AS projectColor, " +
            "trackedRecord.tracking AS tracking, " +
            "trackedRecord.taskId AS info_trackedTaskId, " +
            "trackedRecord.projectId AS info_trackedProjectId, " +
            "trackedRecord.timerId AS info_trackedTimerId, " +
            "trackedRecord.startDateTime AS info_trackedRecordStart, " +
            "TOTAL(CASE WHEN record.tracking = 0 THEN record.duration END) AS info_completedRecordsDuration, " +
            "TOTAL(CASE WHEN " +
            "   record.tracking = 0 AND " +
            "   record.date = trackedRecord.date AND " +
            "   ((record.taskId IS NULL AND trackedRecord.taskId IS NULL) OR record.taskId = trackedRecord.taskId) " +
            "THEN record.duration END) AS info_completedTodayDuration," +
            "timer.id AS timer_id, " +
            "timer.name AS timer_name, " +
            "timer.currentRound AS timer_currentRound, " +
            "timer.currentState AS timer_currentState, " +
            "timer.currentActionStartMillis AS timer_currentActionStartMillis, " +
            "timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, " +
            "timer.totalRounds AS timer_totalRounds, " +
            "timer.activityDuration AS timer_activityDuration, " +
            "timer.shortBreakDuration AS timer_shortBreakDuration, " +
            "timer.longBreakDuration AS timer_longBreakDuration " +
            "FROM Record record " +
            "LEFT JOIN Record trackedRecord ON " +
            "   trackedRecord.projectId = :projectId AND " +
            "   trackedRecord.tracking = 1 AND " +
            "   trackedRecord.id = (SELECT MIN(tr.id) FROM Record tr WHERE tr.projectId = :projectId AND tr.tracking = 1) " +
            "LEFT JOIN Task trackedTask ON trackedRecord.taskId = trackedTask.id " +
            "LEFT JOIN Project trackedProject ON record.projectId = trackedProject.id " +
            "LEFT JOIN Timer timer ON timer.currentProjectId = :projectId AND timer.currentState != 'STOPPED' " +
            "WHERE record.projectId = :projectId")
    LiveData<TrackedTaskRow> getTrackedTaskRow(Long projectId);
}
