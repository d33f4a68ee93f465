/*
 * Reads and writes the Record table and answers the tracker's record summaries. These cover totals
 * per day, week and month, averages, the running record, and the mixed lists for the timeline and
 * record screens. Each query method passes its SQL constant and named values to statement, which
 * builds a pooled RoomSQLiteQuery. once runs that query a single time, live wraps it in LiveData
 * tracked by invalidation, paged puts it in a LimitOffsetDataSource factory, and execute runs a
 * write with it. Insert, update and delete go through Room adapters whose bindings share
 * bindRecord and bindValue.
 */
package app.tracker.data.source.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalravia.data.local.model.common.query.CombinedRecord;
import com.valnotor.app.domain.datasource.table.Record;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.main.data.local.converter.Converters;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.SortPreferences.DayProductivity;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TaskTimeRow;
import app.data.local.database.room.model.TimelineEntry;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;

/**
 * Data-access implementation for RecordDao2, in the form Room generates. The queries are the
 * interface's SQL, each named parameter bound in its place (a LocalDate as its epoch milliseconds
 * through Converters, an id array expanded to one placeholder per id); rows are read by
 * RecordRowMapper; observed queries are invalidated by the tables they read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao2_Impl implements RecordDao2 {
  // Matches a colon and an identifier and captures the name: in 'record.date >= :startDate' group
  // 1 is startDate.
  private static final Pattern NAMED_PARAMETER = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  public final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  public final EntityDeletionOrUpdateAdapter<Record> __updateAdapterOfRecord;

  // record.date is stored in milliseconds, so it is divided by 1000 for SQLite's 'unixepoch'
  // modifier, which takes seconds: 86400000 becomes 86400, one day after the epoch. Totals are
  // summed per year, month and project.
  private static final String SQL_GET_PROJECT_MONTH_TOTALS = " SELECT record.projectId AS projectId, project.color AS projectColor, project.name AS projectName, TOTAL(record.duration) AS totalDuration, CAST(STRFTIME('%Y', DATE(record.date / 1000, 'unixepoch')) AS int) AS year, CAST(STRFTIME('%m', DATE(record.date / 1000, 'unixepoch')) AS int) AS monthOfYear FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE record.date >= :startDate AND record.date <= :endDate GROUP BY year, monthOfYear, record.projectId";

  // Deletes every record of one project; a null projectId binds NULL, and projectId = NULL matches
  // no row.
  private static final String SQL_DELETE_BY_PROJECT_ID = "DELETE FROM Record WHERE (projectId = :projectId )";

  // A NULL keyFromDate or keyToDate leaves that side of the range open. all = 1 skips the project
  // filter, and completed = 1 keeps completed projects. Only finished records (tracking = 0) are
  // returned, ordered by start time, or by date when there is none.
  private static final String SQL_GET_RECORD_ROWS = " SELECT project.name AS projectName, task.name AS taskName, record.date AS date, record.duration AS duration, record.startDateTime AS startDateTime, record.timeZoneOffset AS timeZoneOffset, project.completed AS projectCompleted, task.completed AS taskCompleted FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.tracking = 0 AND (:keyFromDate IS NULL OR record.date >= :keyFromDate) AND (:keyToDate IS NULL OR record.date <= :keyToDate) AND (:all == 1 OR project.id IN (:ids)) AND (:completed == 1 OR project.completed == 0)ORDER BY COALESCE(record.startDateTime, record.date) ";

  // Tracking records add 0, so only finished durations count; TOTAL gives 0.0 rather than NULL
  // when nothing matches. A NULL projectId or localDate drops that filter.
  private static final String SQL_GET_TOTAL_DURATION = " SELECT TOTAL(   CASE WHEN record.tracking = 0 THEN record.duration    ELSE 0 END) AS totalDuration FROM Record record WHERE (:projectId IS NULL OR record.projectId = :projectId) AND (:localDate IS NULL OR record.date = :localDate)";

  private static final String SQL_GET_RECORD_BY_ID = "SELECT * FROM Record WHERE id = :id";

  private static final String SQL_GET_TRACKING_RECORDS = "SELECT * FROM Record WHERE tracking = 1";

  // The left joins keep the record even when its project or task row is missing, with those
  // columns NULL.
  private static final String SQL_GET_TASK_RECORD_ROW = "SELECT record.*, project.name AS projectName, project.color AS projectColor, task.name AS taskName, task.completed AS taskCompleted FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.id = :recordId";

  // Grouped per day and project; within a day the largest total comes first.
  private static final String SQL_GET_PROJECT_TOTALS = "SELECT record.projectId AS projectId, project.color AS projectColor, project.name AS projectName, record.date, TOTAL(record.duration) AS totalDuration FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE record.date >= :startDate AND record.date <= :endDate AND record.tracking = 0 GROUP BY record.date, record.projectId ORDER BY record.date ASC, totalDuration DESC";

  // The start bound is exclusive and the end inclusive, so records dated exactly startDate are
  // left out.
  private static final String SQL_GET_DAILY_TOTALS = "SELECT record.date, TOTAL(record.duration) AS totalDuration FROM Record record WHERE (:projectId IS NULL OR record.projectId = :projectId) AND record.date > :startDate AND record.date <= :endDate AND record.tracking = 0 GROUP BY record.date ORDER BY record.date ASC";

  private static final String SQL_GET_TRACKING_RECORD_ID = "SELECT id FROM Record WHERE tracking = 1";

  // Prefers the running record: ORDER BY tracking = 1 DESC puts it before the record named by
  // recordId, and LIMIT 1 keeps one. completedTodayDuration sums finished records of the same
  // project and task on that record's date, a NULL task matching a NULL task.
  // completedTotalDuration is the constant 0.
  private static final String SQL_GET_TRACKING_DETAIL = "SELECT \n\nrecord.id AS recordId, \nrecord.taskId AS trackedTaskId, \nrecord.timerId AS trackedTimerId, \n(CASE WHEN record.tracking = 1 THEN (record.startDateTime) ELSE NULL END) AS trackedRecordStart, \n0 AS completedTotalDuration, \n(SELECT TOTAL(r.duration) FROM Record r    WHERE r.projectId = record.projectId AND    (r.taskId = record.taskId OR (r.taskId IS NULL AND record.taskId IS NULL)) AND   r.date = record.date AND    r.tracking = 0 AND    r.date = record.date) AS completedTodayDuration, \ntask.id AS task_id,\ntask.name AS task_name,\nproject.id AS project_id,\nproject.name AS project_name,\nproject.color AS project_color \n\nFROM Record record \n\nLEFT JOIN Task task ON record.taskId = task.id \n\nLEFT JOIN Project project ON record.projectId = project.id WHERE record.tracking = 1 OR record.id = :recordId ORDER BY record.tracking = 1 DESC LIMIT 1";

  // 'weekday N' moves a date forward to the next day whose weekday is N, with 0 for Sunday, or
  // keeps it if it already is that day; '-6 days' then gives the first day of that week. With
  // weekday 0, a Wednesday record gets the following Sunday as endDate and the Monday before as
  // startDate. STRFTIME('%s') * 1000 turns both back into milliseconds.
  private static final String SQL_GET_WEEKLY_PROJECT_TOTALS = " SELECT project.id AS projectId, project.color AS projectColor, project.name AS projectName, TOTAL(record.duration) AS totalDuration, STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday ' || :weekday, '-6 days')) * 1000 AS startDate, STRFTIME('%s', date(record.date / 1000, 'unixepoch', 'weekday ' || :weekday)) * 1000 AS endDate FROM Record record LEFT JOIN Project project ON record.projectId = project.id WHERE (:startDate IS NULL OR record.date >= :startDate) AND record.date <= :endDate AND record.tracking = 0 AND (:projectId IS NULL OR record.projectId = :projectId) GROUP BY startDate, project.id ORDER BY date ASC ";

  // Gives the share of all finished time that falls on each weekday. The one-row allRecords
  // subquery holds the grand total, MAX(..., 1) keeps the divisor from being 0, and %w gives 0 for
  // Sunday through 6 for Saturday. Example: 10 hours in all, 2 of them on Mondays, gives Monday
  // (1) a productivity of 0.2.
  private static final String SQL_GET_DAY_PRODUCTIVITY = " SELECT TOTAL(   CASE WHEN dailyRecord.tracking = 0 THEN dailyRecord.duration    ELSE 0 END) / MAX(allRecords.totalDuration, 1) AS productivity, CAST(STRFTIME('%w', dailyRecord.date / 1000, 'unixepoch') AS int) AS dayOfWeek FROM Record dailyRecord, (   SELECT TOTAL(       CASE WHEN r.tracking = 0 THEN r.duration        ELSE 0 END   ) AS totalDuration    FROM Record r    WHERE :projectId IS NULL OR r.projectId = :projectId    LIMIT 1) allRecords WHERE :projectId IS NULL OR dailyRecord.projectId = :projectId GROUP BY dayOfWeek ORDER BY dayOfWeek ASC";

  // A NULL taskId matches a tracking record of the project whatever its task.
  private static final String SQL_GET_TRACKING_RECORD = "SELECT * FROM Record WHERE tracking = 1 AND projectId = :projectId AND (:taskId IS NULL OR taskId = :taskId) LIMIT 1";

  // Divides by the day count the caller passes; a day of 0 makes SQLite return NULL.
  private static final String SQL_GET_AVERAGE_DURATION_PER_DAY = " SELECT TOTAL(record.duration) / :day FROM Record record WHERE record.tracking = 0 AND record.date >= :startDate AND record.date <= :endDate";

  // Divides by the number of distinct dates that have finished records, at least 1: 6 hours over 3
  // dates gives 2 hours, and no records give 0.
  private static final String SQL_GET_AVERAGE_DAILY_DURATION = " SELECT TOTAL(record.duration) / MAX(COUNT(DISTINCT(record.date)), 1) FROM Record record WHERE record.tracking = 0 AND record.date >= :startDate AND record.date <= :endDate";

  // Latest means by dateCreated, not by record date.
  private static final String SQL_GET_LATEST_RECORD_FOR_TASK = "SELECT * FROM Record WHERE taskId = :taskId ORDER BY dateCreated DESC LIMIT 1";

  private static final String SQL_GET_FIRST_RECORD_DATE = "SELECT MIN(date) FROM Record";

  private static final String SQL_GET_COMPLETED_RECORDS = "SELECT * FROM Record WHERE tracking = 0";

  private static final String SQL_GET_ALL_RECORDS = "SELECT * FROM Record";

  // UNION ALL joins three parts. The first is one NEW_RECORD row. The second is a HEADER row for
  // each distinct date among the newest :num matching records. The third is those records with
  // their task. A record matches the given taskId or the given projectId; with both NULL none
  // match. Example: two records on day B and one on an earlier day A give NEW_RECORD, HEADER B,
  // RECORD, RECORD, HEADER A, RECORD, so the newest date comes first and each header sits above
  // its records.
  private static final String SQL_GET_TIMELINE_ENTRIES = "SELECT * FROM (SELECT NULL AS headerDate, 'NEW_RECORD' AS type,NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed UNION ALL SELECT DISTINCT(date) as headerDate, 'HEADER' AS type, NULL AS id, NULL AS date, NULL AS startDateTime, NULL AS duration, NULL AS tracking, NULL AS timeZoneOffset, NULL AS task_id, NULL AS task_name, NULL AS task_completed FROM (   SELECT date, startDateTime FROM Record record    WHERE (       (:taskId IS NOT NULL AND record.taskId = :taskId) OR        (:projectId IS NOT NULL AND record.projectId = :projectId)    )    ORDER BY date + COALESCE(startDateTime, 0) DESC    LIMIT :num)UNION ALL SELECT * FROM (SELECT NULL AS headerDate, 'RECORD' AS type, record.id, record.date, record.startDateTime, record.duration, record.tracking, record.timeZoneOffset, task.id AS task_id, task.name AS task_name, task.completed AS task_completed FROM Record record LEFT JOIN Task task ON record.taskId = task.id WHERE (   (:taskId IS NOT NULL AND record.taskId = :taskId) OR    (:projectId IS NOT NULL AND record.projectId = :projectId) )ORDER BY record.date + COALESCE(record.startDateTime, 0) DESC LIMIT :num) ) ORDER BY type='NEW_RECORD' DESC, COALESCE(headerDate, date) DESC, headerDate IS NOT NULL DESC ";

  // Rows come at three positions. Position 1 holds a TRACKING header, present only when some
  // record is tracking and no timer runs, or a TIMER header for each timer not STOPPED. Position 2
  // holds record groups with a running record, plus a row per running timer with its project, task
  // and timer fields. Position 3 holds a DATE header per day with its finished total, and the
  // finished groups per date, project and task. Groups whose project and task a running timer
  // covers are left out. Within a position newer dates come first, then a date's header before its
  // groups, then the latest start.
  private static final String SQL_GET_COMBINED_RECORDS = "SELECT * FROM (\nSELECT \n1 AS position, \n'TRACKING' AS header_type, \nNULL AS header_date, \nNULL AS header_completedRecordsDuration, \nNULL AS header_timerName, \nNULL AS header_timerState, \nNULL AS task_id, \nNULL AS task_name, \nNULL AS task_completed, \nNULL AS task_dateCreated, \nNULL AS project_id, \nNULL AS project_name, \nNULL AS project_color, \nNULL AS record_date, \nNULL AS maxStartTimeInDay, \nNULL AS tracking_completedRecordsDuration, \nNULL AS tracking_trackedTaskId, \nNULL AS tracking_trackedRecordStart, \nNULL AS timer_id, \nNULL AS timer_name, \nNULL AS timer_currentRound, \nNULL AS timer_currentState,\nNULL AS timer_currentActionStartMillis, \nNULL AS timer_currentActionCompletedMillis, \nNULL AS timer_totalRounds, \nNULL AS timer_activityDuration, \nNULL AS timer_shortBreakDuration, \nNULL AS timer_longBreakDuration \nWHERE EXISTS (SELECT r.id FROM Record r WHERE r.tracking = 1 LIMIT 1) \nAND NOT EXISTS (SELECT t.id FROM Timer t WHERE t.currentState != 'STOPPED' LIMIT 1)\n UNION ALL \n SELECT 1 AS position, \n 'TIMER' AS header_type, \n NULL AS header_date, \n NULL AS header_completedRecordsDuration, \n timer.name AS header_timerName, \n timer.currentState AS header_timerState, \n NULL AS task_id, \n NULL AS task_name, \n NULL AS task_completed, \n NULL AS task_dateCreated, \n NULL AS project_id, \n NULL AS project_name, \n NULL AS project_color, \n NULL AS record_date, \n NULL AS maxStartTimeInDay, \n NULL AS tracking_completedRecordsDuration, \n NULL AS tracking_trackedTaskId, \n NULL AS tracking_trackedRecordStart, \n NULL AS timer_id,\n NULL AS timer_name, \n NULL AS timer_currentRound, \n NULL AS timer_currentState, \n NULL AS timer_currentActionStartMillis, \n NULL AS timer_currentActionCompletedMillis,\n NULL AS timer_totalRounds, \n NULL AS timer_activityDuration, \n NULL AS timer_shortBreakDuration, \n NULL AS timer_longBreakDuration \n\n FROM Timer timer \n WHERE timer.currentState != 'STOPPED' \n \n UNION ALL \n \n SELECT 3 AS position, \n 'DATE' AS header_type, record.date header_date,\n TOTAL(record.duration) AS header_completedRecordsDuration,\n NULL AS header_timerName, \n NULL AS header_timerState, \n NULL AS task_id, \n NULL AS task_name, \n NULL AS task_completed, \n NULL AS task_dateCreated, \n NULL AS project_id, \n NULL AS project_name, \n NULL AS project_color, \n NULL AS record_date, \n NULL AS maxStartTimeInDay, \n NULL AS tracking_completedRecordsDuration, \n NULL AS tracking_trackedTaskId, \n NULL AS tracking_trackedRecordStart, \n NULL AS timer_id,\n NULL AS timer_name, \n NULL AS timer_currentRound, \n NULL AS timer_currentState, \n NULL AS timer_currentActionStartMillis, \n NULL AS timer_currentActionCompletedMillis,\n NULL AS timer_totalRounds, \n NULL AS timer_activityDuration,  \n NULL AS timer_shortBreakDuration, \n NULL AS timer_longBreakDuration \n\nFROM Record record WHERE tracking = 0 \n\nAND NOT EXISTS(   \n    SELECT r.id FROM Record r    WHERE r.projectId = record.projectId    \n    AND ((r.taskId = record.taskId) OR (r.taskId IS NULL AND record.taskId IS NULL))    \n    AND r.tracking = 1    AND r.date = record.date    LIMIT 1) \n    \nAND NOT EXISTS(   SELECT t.id FROM Timer t    LEFT JOIN Record r ON r.timerId = t.id   \n    \n    WHERE t.currentProjectId = record.projectId AND    \n    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) \n    AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) \n    \n    GROUP BY header_date \n\t\nUNION ALL \n\nSELECT (CASE WHEN MAX(record.tracking) = 1 THEN 2 ELSE 3 END) AS position, \n    NULL AS header_type, \n    NULL AS header_date, \n    NULL AS header_completedRecordsDuration, \n    NULL AS header_timerName, \n    NULL AS header_timerState, \n    task.id AS task_id, \n    task.name AS task_name, \n    task.completed AS task_completed, \n    task.dateCreated AS task_dateCreated, \n    project.id AS project_id, \n    project.name AS project_name, \n    project.color AS project_color, \n    record.date AS record_date, \n    MAX(record.startDateTime) AS maxStartTimeInDay, \n    TOTAL(record.duration) AS tracking_completedRecordsDuration, \n    MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS tracking_trackedTaskId, \n    MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS tracking_trackedRecordStart, \n    NULL AS timer_id,NULL AS timer_name, \n    NULL AS timer_currentRound, \n    NULL AS timer_currentState, \n    NULL AS timer_currentActionStartMillis, \n    NULL AS timer_currentActionCompletedMillis, \n    NULL AS timer_totalRounds, \n    NULL AS timer_activityDuration, \n    NULL AS timer_shortBreakDuration, \n    NULL AS timer_longBreakDuration \n    FROM Record record \n    LEFT JOIN Task task ON record.taskId = task.id \n    INNER JOIN Project project ON record.projectId = project.id \n    \n    WHERE NOT EXISTS(   \n        SELECT t.id FROM Timer t    \n        LEFT JOIN Record r ON r.timerId = t.id   \n        WHERE t.currentProjectId = record.projectId \n        AND    (t.currentTaskId = record.taskId OR t.currentTaskId IS NULL AND record.taskId IS NULL) \n        AND    t.currentState != 'STOPPED' AND    record.date >= r.date    LIMIT 1) \n\n        GROUP BY record_date, record.projectId, record.taskId \n\nUNION ALL \n\nSELECT 2 AS position, \n        NULL AS header_type, \n        NULL AS header_date, \n        NULL AS header_completedRecordsDuration, \n        NULL AS header_timerName, \n        NULL AS header_timerState, \n        task.id AS task_id, \n        task.name AS task_name, \n        task.completed AS task_completed, \n        task.dateCreated AS task_dateCreated, \n        project.id AS project_id, \n        project.name AS project_name, \n        project.color AS project_color, \n        NULL AS record_date, \n        NULL AS maxStartTimeInDay, \n        NULL AS tracking_completedRecordsDuration, \n        NULL AS tracking_trackedTaskId, \n        NULL AS tracking_trackedRecordStart,\n        timer.id AS timer_id,\n        timer.name AS timer_name, \n        timer.currentRound AS timer_currentRound, \n        timer.currentState AS timer_currentState, \n        timer.currentActionStartMillis AS timer_currentActionStartMillis, \n        timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, \n        timer.totalRounds AS timer_totalRounds, \n        timer.activityDuration AS timer_activityDuration, \n        timer.shortBreakDuration AS timer_shortBreakDuration, \n        timer.longBreakDuration AS timer_longBreakDuration \n        \n        FROM Timer timer LEFT JOIN Task task ON timer.currentTaskId = task.id \n        INNER JOIN Project project ON timer.currentProjectId = project.id \n        LEFT JOIN Record record ON (   \n            record.projectId = timer.currentProjectId \n            AND    (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) \n            AND    record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)) \n            WHERE timer.currentState != 'STOPPED' GROUP BY timer.id \n) ORDER BY    position ASC,COALESCE(header_date, record_date) DESC,    header_date IS NULL ASC,    maxStartTimeInDay IS NULL ASC,    maxStartTimeInDay DESC";

  // Takes the project's tracking record with the lowest id, if there is one, and its task. The
  // durations sum over the project's records: info_completedTodayDuration counts only finished
  // ones on the tracked record's date for the same task. The timer columns come from a timer of
  // this project that is not STOPPED.
  private static final String SQL_GET_TRACKED_TASK_ROW = "SELECT trackedTask.name AS taskName, trackedTask.completed AS taskCompleted, trackedProject.name AS projectName, trackedProject.color AS projectColor, trackedRecord.tracking AS tracking, trackedRecord.taskId AS info_trackedTaskId, trackedRecord.projectId AS info_trackedProjectId, trackedRecord.timerId AS info_trackedTimerId, trackedRecord.startDateTime AS info_trackedRecordStart, TOTAL(CASE WHEN record.tracking = 0 THEN record.duration END) AS info_completedRecordsDuration, TOTAL(CASE WHEN    record.tracking = 0 AND    record.date = trackedRecord.date AND    ((record.taskId IS NULL AND trackedRecord.taskId IS NULL) OR record.taskId = trackedRecord.taskId) THEN record.duration END) AS info_completedTodayDuration,timer.id AS timer_id, timer.name AS timer_name, timer.currentRound AS timer_currentRound, timer.currentState AS timer_currentState, timer.currentActionStartMillis AS timer_currentActionStartMillis, timer.currentActionCompletedMillis AS timer_currentActionCompletedMillis, timer.totalRounds AS timer_totalRounds, timer.activityDuration AS timer_activityDuration, timer.shortBreakDuration AS timer_shortBreakDuration, timer.longBreakDuration AS timer_longBreakDuration FROM Record record LEFT JOIN Record trackedRecord ON    trackedRecord.projectId = :projectId AND    trackedRecord.tracking = 1 AND    trackedRecord.id = (SELECT MIN(tr.id) FROM Record tr WHERE tr.projectId = :projectId AND tr.tracking = 1) LEFT JOIN Task trackedTask ON trackedRecord.taskId = trackedTask.id LEFT JOIN Project trackedProject ON record.projectId = trackedProject.id LEFT JOIN Timer timer ON timer.currentProjectId = :projectId AND timer.currentState != 'STOPPED' WHERE record.projectId = :projectId";

  public RecordDao2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This column order fixes bindRecord's indexes 1 to 11; OR ABORT makes a conflict throw,
        // which rolls back the whole batch.
        return "INSERT OR ABORT INTO `Record` (`date`,`duration`,`projectId`,`startDateTime`,`taskId`,`timerId`,`timeZoneOffset`,`tracking`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Record value) {
        bindRecord(stmt, value);
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Record` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Record value) {
        // Only the id is bound, so rows are matched by id alone.
        bindValue(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `Record` SET `date` = ?,`duration` = ?,`projectId` = ?,`startDateTime` = ?,`taskId` = ?,`timerId` = ?,`timeZoneOffset` = ?,`tracking` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Record value) {
        bindRecord(stmt, value);
        // Placeholder 12 is the WHERE id, after the eleven SET values from bindRecord.
        bindValue(stmt, 12, value.getId());
      }
    };
  }

  private static void bindRecord(final SupportSQLiteProgram stmt, final Record value) {
    bindValue(stmt, 1, value.getDate());
    // Duration and DateTime go through Converters first; bindValue then binds the result by its
    // type.
    bindValue(stmt, 2, Converters.fromDuration(value.getDuration()));
    bindValue(stmt, 3, value.getProjectId());
    bindValue(stmt, 4, Converters.fromDateTime(value.getStartDateTime()));
    bindValue(stmt, 5, value.getTaskId());
    bindValue(stmt, 6, value.getTimerId());
    bindValue(stmt, 7, value.getTimeZoneOffset());
    // isTracking binds as 1 or 0 through bindValue's Boolean branch, the form the SQL compares
    // with tracking = 1.
    bindValue(stmt, 8, value.isTracking());
    bindValue(stmt, 9, value.getId());
    bindValue(stmt, 10, Converters.dateToTimestamp(value.getLastUpdated()));
    bindValue(stmt, 11, Converters.dateToTimestamp(value.getDateCreated()));
  }

  // Binds by runtime type, in this order: null as NULL, a LocalDate through
  // Converters.toTimestamp, a Boolean as 1 or 0, any Number as its long value, and anything else
  // as its toString text. Example: the int weekday 1 binds as long 1, and 'weekday ' || 1 in SQL
  // gives 'weekday 1'.
  private static void bindValue(final SupportSQLiteProgram stmt, final int index, final Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof LocalDate) {
      stmt.bindLong(index, Converters.toTimestamp((LocalDate) value));
    } else if (value instanceof Boolean) {
      stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
    } else if (value instanceof Number) {
      stmt.bindLong(index, ((Number) value).longValue());
    } else {
      stmt.bindString(index, value.toString());
    }
  }

  /**
   * Turns each :name of the SQL into a placeholder (one per element for an array) and binds the
   * value given after that name, in the order the placeholders stand.
   */
  private static RoomSQLiteQuery statement(final String sql, final Object... namesAndValues) {
    final List<Object> args = new ArrayList<Object>();
    final StringBuffer _sql = new StringBuffer();
    final Matcher matcher = NAMED_PARAMETER.matcher(sql);
    while (matcher.find()) {
      // A name with no value given stays null and binds NULL.
      Object value = null;
      // Names sit at even indexes with their values right after them. The scan does not stop at a
      // match, so if a name is given twice the last value wins.
      for (int i = 0; i < namesAndValues.length; i += 2) {
        if (namesAndValues[i].equals(matcher.group(1))) {
          value = namesAndValues[i + 1];
        }
      }
      // Example: ':ids' with {4, 7} becomes '?,?', adding 4 and 7 in order. An empty array becomes
      // the literal NULL and adds no value, so 'IN (NULL)' matches no row.
      if (value instanceof long[]) {
        final StringBuilder placeholders = new StringBuilder();
        for (long id : (long[]) value) {
          placeholders.append(placeholders.length() == 0 ? "?" : ",?");
          args.add(id);
        }
        matcher.appendReplacement(_sql, placeholders.length() == 0 ? "NULL" : placeholders.toString());
      } else {
        // A name used twice, as :projectId is in 'IS NULL OR projectId = :projectId', gets two
        // placeholders, each bound to the same value.
        matcher.appendReplacement(_sql, "?");
        args.add(value);
      }
    }
    // Copies the SQL after the last name.
    matcher.appendTail(_sql);
    // The slot count equals the number of values collected, so each placeholder is bound once,
    // from 1 upward.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), args.size());
    for (int i = 0; i < args.size(); i++) {
      bindValue(_statement, i + 1, args.get(i));
    }
    return _statement;
  }

  // Runs the query once, then closes the cursor and returns the statement to Room's pool, even
  // when the reader throws.
  private <T> T once(final RoomSQLiteQuery _statement, final Function<Cursor, T> reader) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return reader.apply(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The statement stays bound and is reused each time a change to one of the tables reruns the
  // query. Only the cursor is closed per run, not the statement.
  private <T> LiveData<T> live(final String[] tables, final RoomSQLiteQuery _statement, final Function<Cursor, T> reader) {
    return __db.getInvalidationTracker().createLiveData(tables, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return reader.apply(_cursor);
      } finally {
        _cursor.close();
      }
    });
  }

  // Each create gives a new LimitOffsetDataSource that pages the shared statement with LIMIT and
  // OFFSET and is invalidated when a listed table changes.
  private <T> DataSource.Factory<Integer, T> paged(final String[] tables, final RoomSQLiteQuery _statement, final Class<T> type) {
    return new DataSource.Factory<Integer, T>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<T> create() {
        return new LimitOffsetDataSource<T>(__db, _statement, false, true, tables) {
          @Override
          @NonNull
          protected List<T> convertRows(@NonNull final Cursor cursor) {
            return RecordRowMapper.readAll(cursor, type);
          }
        };
      }
    };
  }

  // Compiles a fresh statement from the expanded SQL and copies the bindings onto it. That lets
  // the pooled query be released before the write runs in its own transaction.
  private void execute(final String sql, final Object... namesAndValues) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _query = statement(sql, namesAndValues);
    final SupportSQLiteStatement _stmt = __db.compileStatement(_query.getSql());
    _query.bindTo(_stmt);
    _query.release();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertRecords(final Record... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in argument order; a failure leaves none of the batch inserted.
      final List<Long> _result = __insertionAdapterOfRecord.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecords(final Record... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecord.handleMultiple(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final Record... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the rows are removed in one transaction, or none are if one delete throws.
      __deletionAdapterOfRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProjectMonthTotal>> getProjectMonthTotals(final LocalDate startDate, final LocalDate endDate) {
    // Project is observed as well, because the names and colors come from it.
    return live(new String[]{"Record", "Project"}, statement(SQL_GET_PROJECT_MONTH_TOTALS, "startDate", startDate, "endDate", endDate), cursor -> RecordRowMapper.readAll(cursor, ProjectMonthTotal.class));
  }

  @Override
  public void deleteByProjectId(final Long projectId) {
    execute(SQL_DELETE_BY_PROJECT_ID, "projectId", projectId);
  }

  @Override
  public List<TaskTimeRow> getRecordRows(final LocalDate keyFromDate, final LocalDate keyToDate, final long[] ids, final boolean all, final boolean completed) {
    // Example: empty ids with all false give 'IN (NULL)' and an empty list; with all true the ids
    // are ignored.
    return once(statement(SQL_GET_RECORD_ROWS, "keyFromDate", keyFromDate, "keyToDate", keyToDate, "ids", ids, "all", all, "completed", completed), cursor -> RecordRowMapper.readAll(cursor, TaskTimeRow.class));
  }

  @Override
  public LiveData<Duration> getTotalDuration(final Long projectId, final LocalDate localDate) {
    return live(new String[]{"Record"}, statement(SQL_GET_TOTAL_DURATION, "projectId", projectId, "localDate", localDate), cursor -> RecordRowMapper.readSingle(cursor, Duration.class));
  }

  @Override
  public Record getRecordById(final long id) {
    return once(statement(SQL_GET_RECORD_BY_ID, "id", id), cursor -> RecordRowMapper.readFirst(cursor, Record.class));
  }

  @Override
  public List<Record> getTrackingRecords() {
    return once(statement(SQL_GET_TRACKING_RECORDS), cursor -> RecordRowMapper.readAll(cursor, Record.class));
  }

  @Override
  public LiveData<TaskRecordRow> getTaskRecordRow(final long recordId) {
    return live(new String[]{"Record", "Project", "Task"}, statement(SQL_GET_TASK_RECORD_ROW, "recordId", recordId), cursor -> RecordRowMapper.readFirst(cursor, TaskRecordRow.class));
  }

  @Override
  public LiveData<List<ProjectDailyDuration>> getProjectTotals(final LocalDate startDate, final LocalDate endDate) {
    return live(new String[]{"Record", "Project"}, statement(SQL_GET_PROJECT_TOTALS, "startDate", startDate, "endDate", endDate), cursor -> RecordRowMapper.readAll(cursor, ProjectDailyDuration.class));
  }

  @Override
  public LiveData<List<DailyDuration>> getDailyTotals(final LocalDate startDate, final LocalDate endDate, final Long projectId) {
    // Argument order differs from the SQL's, but the names bind each value in its place.
    return live(new String[]{"Record"}, statement(SQL_GET_DAILY_TOTALS, "startDate", startDate, "endDate", endDate, "projectId", projectId), cursor -> RecordRowMapper.readAll(cursor, DailyDuration.class));
  }

  @Override
  public Long getTrackingRecordId() {
    return once(statement(SQL_GET_TRACKING_RECORD_ID), cursor -> RecordRowMapper.readSingle(cursor, Long.class));
  }

  @Override
  public LiveData<TrackingDetail> getTrackingDetail(final Long recordId) {
    // A null recordId still finds the tracking record if there is one, since id = NULL matches
    // nothing.
    return live(new String[]{"Record", "Project", "Task"}, statement(SQL_GET_TRACKING_DETAIL, "recordId", recordId), cursor -> RecordRowMapper.readFirst(cursor, TrackingDetail.class));
  }

  @Override
  public LiveData<List<StartDateProjectTotal>> getWeeklyProjectTotals(final LocalDate startDate, final LocalDate endDate, final Long projectId, final int weekday) {
    // weekday is spliced into the date modifier, so it sets the day each week ends on.
    return live(new String[]{"Record", "Project"}, statement(SQL_GET_WEEKLY_PROJECT_TOTALS, "startDate", startDate, "endDate", endDate, "projectId", projectId, "weekday", weekday), cursor -> RecordRowMapper.readAll(cursor, StartDateProjectTotal.class));
  }

  @Override
  public LiveData<List<DayProductivity>> getDayProductivity(final Long projectId) {
    return live(new String[]{"Record"}, statement(SQL_GET_DAY_PRODUCTIVITY, "projectId", projectId), cursor -> RecordRowMapper.readAll(cursor, DayProductivity.class));
  }

  @Override
  public Record getTrackingRecord(final Long projectId, final Long taskId) {
    return once(statement(SQL_GET_TRACKING_RECORD, "projectId", projectId, "taskId", taskId), cursor -> RecordRowMapper.readFirst(cursor, Record.class));
  }

  @Override
  public LiveData<Duration> getAverageDurationPerDay(final LocalDate startDate, final LocalDate endDate, final int day) {
    return live(new String[]{"Record"}, statement(SQL_GET_AVERAGE_DURATION_PER_DAY, "startDate", startDate, "endDate", endDate, "day", day), cursor -> RecordRowMapper.readSingle(cursor, Duration.class));
  }

  @Override
  public LiveData<Duration> getAverageDailyDuration(final LocalDate startDate, final LocalDate endDate) {
    return live(new String[]{"Record"}, statement(SQL_GET_AVERAGE_DAILY_DURATION, "startDate", startDate, "endDate", endDate), cursor -> RecordRowMapper.readSingle(cursor, Duration.class));
  }

  @Override
  public Record getLatestRecordForTask(final long taskId) {
    return once(statement(SQL_GET_LATEST_RECORD_FOR_TASK, "taskId", taskId), cursor -> RecordRowMapper.readFirst(cursor, Record.class));
  }

  @Override
  public LiveData<LocalDate> getFirstRecordDate() {
    // MIN over an empty table yields one NULL row.
    return live(new String[]{"Record"}, statement(SQL_GET_FIRST_RECORD_DATE), cursor -> RecordRowMapper.readSingle(cursor, LocalDate.class));
  }

  @Override
  public List<Record> getCompletedRecords() {
    return once(statement(SQL_GET_COMPLETED_RECORDS), cursor -> RecordRowMapper.readAll(cursor, Record.class));
  }

  @Override
  public List<Record> getAllRecords() {
    return once(statement(SQL_GET_ALL_RECORDS), cursor -> RecordRowMapper.readAll(cursor, Record.class));
  }

  @Override
  public DataSource.Factory<Integer, TimelineEntry> getTimelineEntries(final Long taskId, final Long projectId, final Integer num) {
    // Task is observed too, because each record row carries its task's name and completion.
    return paged(new String[]{"Record", "Task"}, statement(SQL_GET_TIMELINE_ENTRIES, "taskId", taskId, "projectId", projectId, "num", num), TimelineEntry.class);
  }

  @Override
  public DataSource.Factory<Integer, CombinedRecord> getCombinedRecords() {
    // Timer is observed too, because timer state decides the TRACKING and TIMER rows and which
    // groups are left out.
    return paged(new String[]{"Record", "Project", "Task", "Timer"}, statement(SQL_GET_COMBINED_RECORDS), CombinedRecord.class);
  }

  @Override
  public LiveData<TrackedTaskRow> getTrackedTaskRow(final Long projectId) {
    return live(new String[]{"Record", "Project", "Task", "Timer"}, statement(SQL_GET_TRACKED_TASK_ROW, "projectId", projectId), cursor -> RecordRowMapper.readFirst(cursor, TrackedTaskRow.class));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO declares no type converters; values pass through Converters by hand in bindRecord
    // and bindValue.
    return Collections.emptyList();
  }
}
