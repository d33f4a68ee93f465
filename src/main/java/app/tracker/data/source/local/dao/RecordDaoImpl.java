/*
 * Exposes time-tracking rows from a Room database as observable LiveData: one day's finished
 * entries, one record's detail with a live duration while it is tracking, records in a date range
 * with an optional project filter, per-project totals, and distinct task and project counts. Each
 * query method builds its SQL text, binds its arguments into a pooled RoomSQLiteQuery, and hands a
 * Callable to the database's invalidation tracker. The tracker re-runs that Callable whenever a
 * listed table changes, so the one bound statement is reused for every refresh and is released
 * only when the Callable is finalized. Dates pass through Converters into long column values
 * before binding, and stored longs come back through Converters as date, timestamp and duration
 * objects.
 */
package app.tracker.data.source.local.dao;

import org.joda.time.LocalDate;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.main.data.local.converter.Converters;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;
import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.data.local.database.room.model.SortPreferences.TimeRecord;

/**
 * Implements RecordDao on top of a single RoomDatabase; the database is the only state it holds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  // Every query runs against this database, and its invalidation tracker drives the LiveData
  // refreshes; it is final, so it is set once in the constructor.
  public final RoomDatabase __db;

  // Only stores the database; no statement is prepared until a query method is called.
  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<TimeEntry>> getTimeEntries(final LocalDate date) {
    // Returns only finished records (tracking = 0) on the given date that have both a start time
    // and a duration, earliest start first. The LEFT JOIN keeps records whose project row is
    // missing, and the outer SELECT drops recordId so only the four mapped columns reach the
    // cursor.
    final String _sql = "SELECT `projectColor`, `startDateTime`, `timeZoneOffset`, `duration` FROM ("
            + " SELECT record.id AS recordId, project.color AS projectColor, record.startDateTime AS startDateTime, record.timeZoneOffset AS timeZoneOffset, record.duration AS duration"
            + " FROM Record record LEFT JOIN Project project"
            + " ON project.id = record.projectId WHERE record.date = ? AND record.startDateTime IS NOT NULL AND record.tracking = 0 AND record.duration IS NOT NULL ORDER BY record.startDateTime ASC)";
    // Takes a statement with one argument slot from Room's pool; it must be returned to the pool,
    // which the Callable's finalize below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date column holds a long, so the date is converted before binding. If the conversion
    // gives null, the slot is bound to NULL, and because date = NULL is never true, the list comes
    // back empty.
    final Long _tmp = Converters.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Observing Record and Project means any write to either table re-runs call() and pushes a new
    // list; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","Project"}, false, new Callable<List<TimeEntry>>() {
      // Runs when the Callable is garbage collected and returns the statement to the pool;
      // releasing it any earlier would leave later re-runs querying a statement that is no longer
      // held.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<TimeEntry> call() throws Exception {
        // Runs the shared statement; the finally block closes the cursor even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by alias once per run; getColumnIndexOrThrow fails at
          // once if the SQL aliases and these names drift apart.
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneOffset");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // Sized to the row count; no matching rows give an empty list, never null.
          final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeEntry _item;
            _item = new TimeEntry();
            _item.projectColor = _cursor.getInt(_cursorIndexOfProjectColor);
            final Long _tmp;
            // NULL is checked before reading, because getLong cannot report a null; a null value
            // reaches Converters as null.
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _item.startDateTime = Converters.fromTimestamp(_tmp);
            _item.timeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.duration = Converters.fromDuration(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<TimeRecord> getRecordDetail(final Long recordId) {
    // Duration is the stored value for finished records. For a running record it is computed at
    // query time as the current epoch time in milliseconds minus startDateTime. For example,
    // startDateTime 1,000,000 with strftime('%s') giving 1,600 yields 1,600,000 - 1,000,000 =
    // 600,000.
    final String _sql = "SELECT `taskId`, `taskName`, `projectId`, `projectName`, `projectColor`, `recordDate`, `recordDuration`, `recordStartDateTime`, `recordTimeZoneOffset` FROM ("
            + " SELECT task.id AS taskId, task.name AS taskName, project.id AS projectId, project.name AS projectName, project.color AS projectColor,"
            + " record.id AS recordId,"
            + " record.date AS recordDate, (CASE WHEN record.tracking = 0 THEN record.duration "
            + " ELSE (strftime('%s', datetime('now')) * 1000 - (record.startDateTime)) END) AS recordDuration, record.startDateTime AS recordStartDateTime, record.timeZoneOffset AS recordTimeZoneOffset"
            + " FROM Record record LEFT JOIN Task task ON record.taskId = task.id LEFT JOIN Project project ON record.projectId = project.id WHERE record.id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and record.id = NULL matches nothing, so the LiveData emits null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recordId);
    }
    // Task is observed because the task name is joined in. The computed running duration refreshes
    // only when one of these tables changes, not as the clock advances.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","Task","Project"}, false, new Callable<TimeRecord>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public TimeRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
          final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDuration");
          final int _cursorIndexOfRecordStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordStartDateTime");
          final int _cursorIndexOfRecordTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeZoneOffset");
          final TimeRecord _result;
          // An id matches at most one row; if moveToFirst returns false, there is no such record
          // and the result is null.
          if(_cursor.moveToFirst()) {
            _result = new TimeRecord();
            // Task and project come from LEFT JOINs, so their ids, name and color may all be NULL
            // for a record without a task or project; the boxed fields carry that through as null.
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _result.taskId = null;
            } else {
              _result.taskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _result.projectId = null;
            } else {
              _result.projectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _result.projectName = _cursor.getString(_cursorIndexOfProjectName);
            if (_cursor.isNull(_cursorIndexOfProjectColor)) {
              _result.projectColor = null;
            } else {
              _result.projectColor = _cursor.getInt(_cursorIndexOfProjectColor);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecordDate);
            }
            // The date column goes through fromEpochDate, while the start column below goes
            // through fromTimestamp; the two columns use different converters.
            _result.recordDate = Converters.fromEpochDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRecordDuration);
            }
            _result.recordDuration = Converters.fromDuration(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecordStartDateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfRecordStartDateTime);
            }
            _result.recordStartDateTime = Converters.fromTimestamp(_tmp_2);
            _result.recordTimeZoneOffset = _cursor.getInt(_cursorIndexOfRecordTimeZoneOffset);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<TimeRecordSummary>> getRecordsInRange(final LocalDate startDate,
                                                          final LocalDate endDate, final Long projectId) {
    // There is no outer SELECT here, so the aliases map straight to the result columns. (? IS NULL
    // OR project.id = ?) turns the project filter off when projectId is null; when it is set,
    // records without a project drop out. Rows sort by date, then rows with a start time before
    // rows without one (IS NULL gives 0 before 1), then by start. For example, same-date starts of
    // 9:00, none and 8:00 come out as 8:00, 9:00, none.
    final String _sql = "SELECT record.id AS recordId, task.name AS taskName, record.date AS date, record.startDateTime AS startDateTime, record.timeZoneOffset AS timeZoneOffset, record.duration AS duration, project.name AS projectName, project.color AS projectColor"
        + " FROM Record record LEFT JOIN Task task ON task.id = record.taskId "
        + "LEFT JOIN Project project ON project.id = record.projectId WHERE ("
        + "   (record.date >= ? AND record.date <= ?) OR"
        + "   (record.tracking AND record.date <= ?)) AND (? IS NULL OR project.id = ?) ORDER BY date ASC, startDateTime IS NULL ASC, startDateTime ASC";
    // Five slots, filled in the order the ? marks appear: start, end, start again, projectId,
    // projectId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final Long _tmp = Converters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = Converters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Running records that began on or before the start date are listed too.
    _argIndex = 3;
    final Long _tmp_2 = Converters.toTimestamp(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    // The same project id fills slots 4 and 5, so the IS NULL test and the comparison always see
    // one value.
    _argIndex = 4;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    _argIndex = 5;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Task is observed as well, because taskName comes from that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","Task","Project"}, false, new Callable<List<TimeRecordSummary>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<TimeRecordSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
          final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneOffset");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
          final List<TimeRecordSummary> _result = new ArrayList<TimeRecordSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeRecordSummary _item;
            _item = new TimeRecordSummary();
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // Same converter split as the detail query: the date column uses fromEpochDate and the
            // start column uses fromTimestamp.
            _item.date = Converters.fromEpochDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _item.startDateTime = Converters.fromTimestamp(_tmp_1);
            _item.timeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.duration = Converters.fromDuration(_tmp_2);
            _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.projectColor = _cursor.getInt(_cursorIndexOfProjectColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Integer> countTasksInRange(final LocalDate startDate,
                                             final LocalDate endDate) {
    // Counts distinct non-null task ids among finished records dated within the inclusive range.
    // COUNT always yields exactly one row, so an empty range gives 0. For example, finished
    // records with tasks 3, 3 and 7, plus one with no task, count as 2.
    final String _sql = " SELECT COUNT(DISTINCT(taskId)) FROM Record WHERE date >= ? AND date <= ? AND tracking = 0 AND taskId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = Converters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = Converters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Only Record is observed, because the count reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record"}, false, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is read by position because the COUNT expression has no alias.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<ProjectDurationSummary>> getProjectTotalsInRange(
      final LocalDate startDate, final LocalDate endDate) {
    // For each project with a non-null name and color, the query sums the durations of that
    // project's records in range. It pairs that sum with allRecords.totalDuration, a one-row
    // subquery over every record in the same range that is joined onto each row. The subquery
    // checks neither tracking nor project, so records with no project add to the grand total but
    // get no row of their own. For example, A 30 and B 10 plus 20 with no project gives rows A
    // (30, 60) and B (10, 60), largest first.
    final String _sql =
            "SELECT `projectColor`, "
                    + "`projectName`, "
                    + "`totalProjectDuration`, "
                    + "`totalDuration` FROM ("
                    + " SELECT project.id AS projectId,"
                    + "project.color AS projectColor,project.name AS projectName,"
                    + "TOTAL(record.duration) AS totalProjectDuration,"
                    + "allRecords.totalDuration AS totalDuration"
                    + " FROM Record record,"
                    + "(SELECT TOTAL(r.duration) AS totalDuration FROM "
                    + "Record r WHERE r.date >= ? AND r.date <=?) allRecords"
                    + " LEFT JOIN Project project ON project.id = record.projectId "
                    + "WHERE record.date >= ? AND record.date <= ? "
                    + "AND project.color "
                    + " IS NOT NULL AND project.name "
                    + " IS NOT NULL GROUP BY record.projectId ORDER BY totalProjectDuration DESC)";
    // Four slots: the first start and end pair bounds the grand-total subquery, and the second
    // pair bounds the per-project rows; both pairs receive the same dates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = Converters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = Converters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Long _tmp_2 = Converters.toTimestamp(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Long _tmp_3 = Converters.toTimestamp(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","Project"}, false, new Callable<List<ProjectDurationSummary>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectDurationSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfTotalProjectDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProjectDuration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final List<ProjectDurationSummary> _result = new ArrayList<ProjectDurationSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectDurationSummary _item;
            _item = new ProjectDurationSummary();
            // Rows with a null color are already excluded by the WHERE clause, but the field is
            // boxed and read with a null check like the others.
            if (_cursor.isNull(_cursorIndexOfProjectColor)) {
              _item.projectColor = null;
            } else {
              _item.projectColor = _cursor.getInt(_cursorIndexOfProjectColor);
            }
            _item.projectName = _cursor.getString(_cursorIndexOfProjectName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTotalProjectDuration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTotalProjectDuration);
            }
            // TOTAL returns 0 rather than NULL when no rows match, so a project row that exists
            // always has a numeric total.
            _item.totalProjectDuration = Converters.fromDuration(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            _item.totalDuration = Converters.fromDuration(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Integer> countProjectsInRange(final LocalDate startDate,
                                                final LocalDate endDate) {
    // Counts distinct project ids among finished records in the inclusive range. The LEFT JOIN has
    // no ON clause; the project.id = record.projectId test in WHERE takes its place, so only
    // records whose projectId matches an existing project are counted, as with an inner join.
    final String _sql =                                                   " SELECT COUNT(DISTINCT"
                + "(projectId)) FROM Record record LEFT JOIN Project project WHERE date >= ? AND date <= ? AND tracking = 0 "
            + " AND project.id = record.projectId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = Converters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = Converters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Project is observed because deleting a project changes which records still match the WHERE
    // test.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","Project"}, false, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Read by position, as in countTasksInRange; COUNT returns one row, so an empty range
          // gives 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an immutable empty list, so this DAO declares no converter classes; Converters is used
  // only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
