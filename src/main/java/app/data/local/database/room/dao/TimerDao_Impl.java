/*
 * Maps Timer rows between Timer objects and SQLite and answers read queries about timer state, the
 * linked project and task, summed record durations and grouped history. Each write goes through
 * one of four statement adapters built in the constructor and runs inside a transaction, so a
 * batch commits or rolls back as one. Blocking reads take a pooled statement, read the cursor by
 * column name and release both in finally. LiveData reads keep their statement until the callable
 * is finalized, and re-run when the tables they list change. History is exposed as a paging
 * factory whose data sources share one bound statement.
 */
package app.data.local.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnotor.app.domain.datasource.table.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.main.data.local.converter.Converters;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskModel;
import com.jalravia.data.local.model.common.query.ActiveTimer;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import app.tracker.data.source.local.dao.TimerDao;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;

/**
 * Implements TimerDao over a RoomDatabase. All SQL is fixed text with positional ? parameters, so
 * changing a column means editing the query text, the bind indices and the cursor mapping
 * together. The suppression covers unchecked generic use and deprecated types such as
 * LimitOffsetDataSource.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDao_Impl implements TimerDao {
  // Database that every method queries and whose transaction calls wrap each write. The LiveData
  // methods also use its invalidation tracker to know when to re-run.
  public final RoomDatabase __db;

  // Deletes rows matched only on id. Every other field of the passed Timer is ignored.
  public final EntityDeletionOrUpdateAdapter<Timer> __deletionAdapterOfTimer;

  // Insert adapter with REPLACE conflict handling, used by replaceTimers.
  public final EntityInsertionAdapter<Timer> __insertionAdapterOfTimer;

  // Insert adapter with ABORT conflict handling, used by insertTimers. It binds the same sixteen
  // columns in the same order as the REPLACE adapter.
  public final EntityInsertionAdapter<Timer> __insertionAdapterOfTimer_1;

  // Update adapter used by updateTimers. It rewrites all sixteen columns and finds the row by id.
  public final EntityDeletionOrUpdateAdapter<Timer> __updateAdapterOfTimer;

  // Builds the four adapters once. Each pairs its SQL text with a bind method that fills the ?
  // slots from one Timer every time a write method passes entities to it.
  public TimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfTimer = new EntityDeletionOrUpdateAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. If a Timer's id is null, the clause becomes id = NULL, which SQL
        // never treats as true, so nothing is deleted.
        return "DELETE FROM `Timer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__insertionAdapterOfTimer = new EntityInsertionAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means that when the bound id collides with a stored row, SQLite deletes that row
        // and inserts this one, so the call overwrites instead of failing. The column order here
        // fixes the bind indices below, from 1 for activityDuration through 16 for dateCreated.
        return "INSERT OR REPLACE INTO `Timer` (`activityDuration`,`autoStartActivities`,`autoStartBreaks`,`currentActionCompletedMillis`,`currentActionStartMillis`,`currentProjectId`,`currentRound`,`currentState`,`currentTaskId`,`longBreakDuration`,`name`,`shortBreakDuration`,`totalRounds`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        // Durations are stored as whatever Long the converter returns. A null result is written as
        // SQL NULL rather than passed to bindLong, which takes a primitive long.
        final Long _tmp;
        _tmp = Converters.durationToLong(value.getActivityDuration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final int _tmp_1;
        // Booleans become 1 or 0, so these two columns never receive NULL from this adapter.
        _tmp_1 = value.isAutoStartActivities() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoStartBreaks() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // Boxed Long and Integer fields are null-checked before binding, because unboxing a null
        // for bindLong would throw NullPointerException.
        if (value.getCurrentActionCompletedMillis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCurrentActionCompletedMillis());
        }
        if (value.getCurrentActionStartMillis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCurrentActionStartMillis());
        }
        if (value.getCurrentProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentProjectId());
        }
        if (value.getCurrentRound() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCurrentRound());
        }
        final String _tmp_3;
        // The state is stored as the converter's string. The read queries in this class compare
        // that stored text with 'STOPPED', so the converter and those queries must agree on the
        // spelling.
        _tmp_3 = Converters.stateToString(value.getCurrentState());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentTaskId());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getTotalRounds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalRounds());
        }
        // The id is bound like any other column. With REPLACE, a stored row that has this id is
        // the one that gets replaced.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
        final Long _tmp_6;
        // Dates follow the same pattern as durations: they pass through the converter to a Long,
        // and a null result becomes SQL NULL. This covers lastUpdated at 15 and dateCreated at 16.
        _tmp_6 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
      }
    };
    this.__insertionAdapterOfTimer_1 = new EntityInsertionAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a constraint conflict such as a duplicate id throws instead of overwriting.
        // The surrounding transaction in insertTimers then rolls back the whole batch. The bind
        // body that follows matches the REPLACE adapter index for index.
        return "INSERT OR ABORT INTO `Timer` (`activityDuration`,`autoStartActivities`,`autoStartBreaks`,`currentActionCompletedMillis`,`currentActionStartMillis`,`currentProjectId`,`currentRound`,`currentState`,`currentTaskId`,`longBreakDuration`,`name`,`shortBreakDuration`,`totalRounds`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        final Long _tmp;
        _tmp = Converters.durationToLong(value.getActivityDuration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isAutoStartActivities() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoStartBreaks() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        if (value.getCurrentActionCompletedMillis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCurrentActionCompletedMillis());
        }
        if (value.getCurrentActionStartMillis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCurrentActionStartMillis());
        }
        if (value.getCurrentProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentProjectId());
        }
        if (value.getCurrentRound() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCurrentRound());
        }
        final String _tmp_3;
        _tmp_3 = Converters.stateToString(value.getCurrentState());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentTaskId());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getTotalRounds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalRounds());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
      }
    };
    this.__updateAdapterOfTimer = new EntityDeletionOrUpdateAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, bound to the entity's own id, so the key is rewritten
        // to its current value. WHERE id uses the seventeenth parameter. OR ABORT makes a
        // constraint violation throw.
        return "UPDATE OR ABORT `Timer` SET `activityDuration` = ?,`autoStartActivities` = ?,`autoStartBreaks` = ?,`currentActionCompletedMillis` = ?,`currentActionStartMillis` = ?,`currentProjectId` = ?,`currentRound` = ?,`currentState` = ?,`currentTaskId` = ?,`longBreakDuration` = ?,`name` = ?,`shortBreakDuration` = ?,`totalRounds` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        final Long _tmp;
        _tmp = Converters.durationToLong(value.getActivityDuration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isAutoStartActivities() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoStartBreaks() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        if (value.getCurrentActionCompletedMillis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCurrentActionCompletedMillis());
        }
        if (value.getCurrentActionStartMillis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCurrentActionStartMillis());
        }
        if (value.getCurrentProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentProjectId());
        }
        if (value.getCurrentRound() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCurrentRound());
        }
        final String _tmp_3;
        _tmp_3 = Converters.stateToString(value.getCurrentState());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentTaskId());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        if (value.getTotalRounds() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalRounds());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        // This seventeenth value feeds WHERE id = ?. A null id binds NULL there, which matches no
        // row, so updating a Timer without an id changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
  }

  // Writes every given Timer with REPLACE semantics inside one transaction. If any insert throws,
  // setTransactionSuccessful is never reached and endTransaction rolls back the rows already
  // written, so the batch lands all or nothing. An empty varargs array commits an empty
  // transaction.
  @Override
  public void replaceTimers(final Timer... timers) {
    // This check fails when the blocking call is made from inside a suspending transaction, which
    // keeps the method out of that transaction's flow.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimer.insert(timers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts with ABORT semantics and returns the row ids, one per Timer, in argument order. A
  // duplicate key throws out of this method after endTransaction rolls back, so a partial list is
  // never returned.
  @Override
  public List<Long> insertTimers(final Timer... timers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is computed inside try but reaches the caller only after finally has ended the
      // transaction, so the ids are committed by the time the caller sees them.
      List<Long> _result = __insertionAdapterOfTimer_1.insertAndReturnIdsList(timers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies one UPDATE per Timer inside a single transaction, matching rows by id. A Timer whose
  // id matches nothing is skipped silently. A constraint failure on any of them rolls back the
  // earlier updates from the same call.
  @Override
  public void updateTimers(final Timer... timers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound statement once per entity. Its count of changed rows is
      // dropped, since this method returns void.
      __updateAdapterOfTimer.handleMultiple(timers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first non-stopped timer as a full Timer, or null when there is none. The SQL has
  // no ORDER BY or LIMIT, so with several non-stopped rows SQLite decides which comes first, and
  // the remaining rows are never read.
  @Override
  public Timer getFirstActiveTimer() {
    // Rows with a NULL currentState are excluded along with stopped ones. NULL != 'STOPPED'
    // evaluates to NULL, which WHERE treats as false.
    final String _sql = "SELECT * FROM Timer WHERE currentState != 'STOPPED'";
    // acquire takes a statement sized for zero arguments from Room's shared pool. The finally
    // block returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory before it is returned, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter. A missing column
      // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
      final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
      final int _cursorIndexOfCurrentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProjectId");
      final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
      final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final Timer _result;
      // moveToFirst returns false on an empty result, and that is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new Timer();
        final Long _tmp;
        // Nullable columns are checked with isNull before getLong, because getLong has no way to
        // report NULL. The boxed value, null or not, then goes through the duration converter.
        if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
        }
        _result.setActivityDuration(Converters.longToDuration(_tmp));
        final boolean _tmp_1;
        // Any nonzero stored integer reads as true. For example, 1 or 2 gives true and 0 gives
        // false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
        _result.setAutoStartActivities(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
        _result.setAutoStartBreaks(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
        }
        _result.setCurrentActionCompletedMillis(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
        }
        _result.setCurrentActionStartMillis(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCurrentProjectId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentProjectId);
        }
        _result.setCurrentProjectId(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentRound);
        }
        _result.setCurrentRound(_tmp_6);
        _result.setCurrentState(Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState)));
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfCurrentTaskId);
        }
        _result.setCurrentTaskId(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _result.setLongBreakDuration(Converters.longToDuration(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _result.setShortBreakDuration(Converters.longToDuration(_tmp_11));
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _result.setTotalRounds(_tmp_12);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.setLastUpdated(Converters.longToDate(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _result.setDateCreated(Converters.longToDate(_tmp_15));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement goes back
      // only once nothing reads from it. Both calls run even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter as getFirstActiveTimer but maps every matching row. An empty result
  // yields an empty list, never null.
  @Override
  public List<Timer> getActiveTimers() {
    final String _sql = "SELECT * FROM Timer WHERE currentState != 'STOPPED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
      final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
      final int _cursorIndexOfCurrentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProjectId");
      final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
      final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      // getCount sizes the list to the row count, so adding the rows never makes it grow.
      final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final Timer _item;
        // Each row gets a new Timer, filled through its setters with the same column conversions
        // as getFirstActiveTimer.
        _item = new Timer();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
        }
        _item.setActivityDuration(Converters.longToDuration(_tmp));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
        _item.setAutoStartActivities(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
        _item.setAutoStartBreaks(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
        }
        _item.setCurrentActionCompletedMillis(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
        }
        _item.setCurrentActionStartMillis(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCurrentProjectId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentProjectId);
        }
        _item.setCurrentProjectId(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentRound);
        }
        _item.setCurrentRound(_tmp_6);
        _item.setCurrentState(Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState)));
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfCurrentTaskId);
        }
        _item.setCurrentTaskId(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _item.setLongBreakDuration(Converters.longToDuration(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _item.setShortBreakDuration(Converters.longToDuration(_tmp_11));
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _item.setTotalRounds(_tmp_12);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(Converters.longToDate(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _item.setDateCreated(Converters.longToDate(_tmp_15));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Timer row whatever its state, mapped exactly as in getActiveTimers. An empty
  // table gives an empty list.
  @Override
  public List<Timer> getAllTimers() {
    final String _sql = "SELECT * FROM Timer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
      final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
      final int _cursorIndexOfCurrentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProjectId");
      final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
      final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Timer _item;
        _item = new Timer();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
        }
        _item.setActivityDuration(Converters.longToDuration(_tmp));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
        _item.setAutoStartActivities(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
        _item.setAutoStartBreaks(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
        }
        _item.setCurrentActionCompletedMillis(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
        }
        _item.setCurrentActionStartMillis(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCurrentProjectId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentProjectId);
        }
        _item.setCurrentProjectId(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentRound);
        }
        _item.setCurrentRound(_tmp_6);
        _item.setCurrentState(Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState)));
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfCurrentTaskId);
        }
        _item.setCurrentTaskId(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _item.setLongBreakDuration(Converters.longToDuration(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _item.setShortBreakDuration(Converters.longToDuration(_tmp_11));
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _item.setTotalRounds(_tmp_12);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(Converters.longToDate(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _item.setDateCreated(Converters.longToDate(_tmp_15));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the id of the first non-stopped timer, or null when there is none. As in
  // getFirstActiveTimer, without ORDER BY the choice among several active rows is left to SQLite.
  @Override
  public Long getActiveTimerId() {
    final String _sql = "SELECT id FROM Timer WHERE currentState != 'STOPPED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Only id is selected, so index 0 is that column. A NULL id and an empty result both come
        // back as null, and the caller cannot tell them apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one timer by id into an ActiveTimer with the same sixteen fields as Timer, whatever its
  // state, stopped included. A null timerId binds NULL, id = NULL matches nothing, and the method
  // returns null. An unknown id also returns null.
  @Override
  public ActiveTimer getTimer(final Long timerId) {
    // The alias timer only names the table. Selecting timer.* still yields plain column names such
    // as activityDuration, which the lookups below rely on.
    final String _sql = "SELECT timer.* FROM Timer timer WHERE timer.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindLong needs a primitive, so a null id must take the bindNull branch.
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
      final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
      final int _cursorIndexOfCurrentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProjectId");
      final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
      final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final ActiveTimer _result;
      if(_cursor.moveToFirst()) {
        _result = new ActiveTimer();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
        }
        _result.setActivityDuration(Converters.longToDuration(_tmp));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
        _result.setAutoStartActivities(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
        _result.setAutoStartBreaks(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
        }
        _result.setCurrentActionCompletedMillis(_tmp_3);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
        }
        _result.setCurrentActionStartMillis(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCurrentProjectId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentProjectId);
        }
        _result.setCurrentProjectId(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurrentRound);
        }
        _result.setCurrentRound(_tmp_6);
        _result.setCurrentState(Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState)));
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfCurrentTaskId);
        }
        _result.setCurrentTaskId(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _result.setLongBreakDuration(Converters.longToDuration(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _result.setShortBreakDuration(Converters.longToDuration(_tmp_11));
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _result.setTotalRounds(_tmp_12);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.setLastUpdated(Converters.longToDate(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _result.setDateCreated(Converters.longToDate(_tmp_15));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getActiveTimerId. The LiveData emits the first non-stopped id or null, and
  // re-runs the query whenever the Timer table changes.
  @Override
  public LiveData<Long> getActiveTimerIds() {
    final String _sql = "SELECT id FROM Timer WHERE currentState != 'STOPPED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing only Timer is enough, since the query reads no other table. false means each
    // computation runs outside a transaction. The callable runs on Room's query executor while the
    // LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Timer"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The statement is not released after each run, because every invalidation runs the same
        // statement again. Only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released when the callable is garbage collected. This ties the
      // statement's life to the LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a compact status row for one timer, including whether it has any Record rows. It re-runs
  // on changes to Timer or Record.
  @Override
  public LiveData<TimerStateRow> getTimerStatus(final Long id) {
    // The inner query aggregates with COUNT and has no GROUP BY, so SQLite always returns exactly
    // one row. For an unknown or null id, every timer column is NULL and started is 0. For
    // example, a timer with three joined records gives started = (3 > 0) = 1. The outer SELECT
    // keeps only the listed columns, dropping name and the auto-start flags.
    final String _sql = "SELECT `id`, `currentRound`, `currentState`, `currentActionStartMillis`, `currentActionCompletedMillis`, `activityDuration`, `shortBreakDuration`, `longBreakDuration`, `totalRounds`, `started` FROM (SELECT timer.id AS id, timer.currentRound AS currentRound, timer.currentState AS currentState, timer.currentActionStartMillis AS currentActionStartMillis, timer.currentActionCompletedMillis AS currentActionCompletedMillis, timer.name AS name, timer.activityDuration AS activityDuration, timer.shortBreakDuration AS shortBreakDuration, timer.longBreakDuration AS longBreakDuration, timer.totalRounds AS totalRounds, timer.autoStartActivities AS autoStartActivities, timer.autoStartBreaks AS autoStartBreaks, (COUNT(record.id) > 0) AS started FROM Timer timer LEFT JOIN Record record ON record.timerId = timer.id WHERE timer.id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Record is observed as well as Timer, so adding the first record for this timer flips started
    // without any change to the timer row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Timer","Record"}, false, new Callable<TimerStateRow>() {
      @Override
      public TimerStateRow call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
          final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
          final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
          final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
          final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
          final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
          final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
          final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final TimerStateRow _result;
          // Because of the single aggregate row, this branch runs whenever the query succeeds. An
          // unknown id therefore produces a row with null fields rather than a null result.
          if(_cursor.moveToFirst()) {
            _result = new TimerStateRow();
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfId);
            }
            // The id column is stored in the field timerStateId, whose name differs from the
            // column alias.
            _result.timerStateId = _tmp;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentRound);
            }
            _result.currentRound = _tmp_1;
            _result.currentState = Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
            }
            _result.currentActionStartMillis = _tmp_3;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
            }
            _result.currentActionCompletedMillis = _tmp_4;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfActivityDuration);
            }
            _result.activityDuration = Converters.longToDuration(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
            }
            _result.shortBreakDuration = Converters.longToDuration(_tmp_6);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
            }
            _result.longBreakDuration = Converters.longToDuration(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfTotalRounds);
            }
            _result.totalRounds = _tmp_8;
            final boolean _tmp_9;
            // started comes from a SQL comparison, so it is 1 or 0 and maps to true or false.
            _tmp_9 = _cursor.getInt(_cursorIndexOfStarted) != 0;
            _result.started = _tmp_9;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the timer's name together with its current project and task, each of which may be null.
  // It re-runs on changes to Timer, Project or Task.
  @Override
  public LiveData<TaskWithProject> getTimerWithProjectAndTask(final Long timerId) {
    // Both joins are LEFT joins, so a timer with no current project or task still yields a row,
    // with NULL in those columns. An unknown or null timerId yields no row and a null result. The
    // outer SELECT drops the inner id column.
    final String _sql = "SELECT `name`, `project_id`, `project_name`, `project_color`, `project_completed`, `task_id`, `task_name`, `task_completed` FROM (SELECT timer.id AS id,timer.name AS name,project.id AS project_id,project.name AS project_name,project.color AS project_color,project.completed AS project_completed,task.id AS task_id,task.name AS task_name,task.completed AS task_completed FROM Timer timer LEFT JOIN Project project ON timer.currentProjectId = project.id LEFT JOIN Task task ON timer.currentTaskId = task.id WHERE timer.id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Timer","Project","Task"}, false, new Callable<TaskWithProject>() {
      @Override
      public TaskWithProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "project_color");
          final int _cursorIndexOfProjectCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "project_completed");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final int _cursorIndexOfTaskCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "task_completed");
          final TaskWithProject _result;
          if(_cursor.moveToFirst()) {
            _result = new TaskWithProject();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfName);
            _result.taskName = _tmp;
            final ProjectModel _result_1;
            // A ProjectModel is built only when at least one project column is non-null. With no
            // joined project, all four columns are NULL and project stays null.
            if (!_cursor.isNull(_cursorIndexOfProjectId) || !_cursor.isNull(_cursorIndexOfProjectName) || !_cursor.isNull(_cursorIndexOfProjectColor) || !_cursor.isNull(_cursorIndexOfProjectCompleted)) {
              _result_1 = new ProjectModel();
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfProjectId);
              }
              _result_1.setId(_tmp_1);
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfProjectName);
              _result_1.name = _tmp_2;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfProjectColor)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfProjectColor);
              }
              _result_1.color = _tmp_3;
              // completed is a nullable Boolean. NULL stays null, 0 becomes false, and any other
              // integer, such as 1, becomes true.
              final Boolean _tmp_4;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfProjectCompleted)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfProjectCompleted);
              }
              if (_tmp_5 == null) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _tmp_5 != 0;
              }
              _result_1.completed = _tmp_4;
            } else {
              _result_1 = null;
            }
            // project is assigned even when it is null, so callers must handle a timer with no
            // current project.
            _result.project = _result_1;
            final TaskModel _result_2;
            // The task follows the same rule: when all three task columns are NULL, no TaskModel
            // is built.
            if (!_cursor.isNull(_cursorIndexOfTaskId) || !_cursor.isNull(_cursorIndexOfTaskName) || !_cursor.isNull(_cursorIndexOfTaskCompleted)) {
              _result_2 = new TaskModel();
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTaskId)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfTaskId);
              }
              _result_2.setId(_tmp_6);
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfTaskName);
              _result_2.setName(_tmp_7);
              final boolean _tmp_8;
              // TaskModel takes a primitive boolean, so this value is read as an integer and
              // compared with zero, with no null branch.
              _tmp_8 = _cursor.getInt(_cursorIndexOfTaskCompleted) != 0;
              _result_2.setCompleted(_tmp_8);
            } else {
              _result_2 = null;
            }
            _result.task = _result_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one timer's settings, its current project and task, and the summed duration of matching
  // Record rows. It re-runs on changes to any of the four tables it reads.
  @Override
  public LiveData<TimerInfo> getTimerDetail(final Long timerId) {
    // A record counts toward totalDuration only when all three tests hold. It must share the
    // timer's current project. It must match the current task; AND binds tighter than OR, so two
    // NULL task ids also match. It must be dated no earlier than this timer's first record. A
    // timer with no records has MIN(r.date) NULL, so the date test never holds and TOTAL returns
    // 0.0. Matching durations of 1500 and 2500 give 4000.0, which getLong reads as 4000. GROUP BY
    // timer.id means an unknown id produces no row, so the result is null.
    final String _sql = "SELECT timer.id AS id, timer.name AS name, timer.currentRound AS currentRound, timer.currentState AS currentState, timer.currentActionStartMillis AS currentActionStartMillis, timer.currentActionCompletedMillis AS currentActionCompletedMillis, timer.totalRounds AS totalRounds, timer.activityDuration AS activityDuration, timer.shortBreakDuration AS shortBreakDuration, timer.longBreakDuration AS longBreakDuration, project.id AS projectId, project.name AS projectName, project.color AS projectColor, task.id AS taskId, task.name AS taskName,TOTAL(record.duration) AS totalDuration FROM Timer timer LEFT JOIN Project project ON timer.currentProjectId = project.id LEFT JOIN Task task ON timer.currentTaskId = task.id LEFT JOIN Record record ON (   record.projectId = timer.currentProjectId AND    (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) AND    record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)) WHERE timer.id = ? GROUP BY timer.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    // Record is observed too, so adding or changing a record recomputes totalDuration.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Timer","Project","Task","Record"}, false, new Callable<TimerInfo>() {
      @Override
      public TimerInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
          final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
          final int _cursorIndexOfCurrentActionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionStartMillis");
          final int _cursorIndexOfCurrentActionCompletedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActionCompletedMillis");
          final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
          final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
          final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
          final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final TimerInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new TimerInfo();
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfId);
            }
            _result.id = _tmp;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmp_1;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCurrentRound)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentRound);
            }
            _result.currentRound = _tmp_2;
            _result.currentState = Converters.stringToState(_cursor.getString(_cursorIndexOfCurrentState));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCurrentActionStartMillis)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCurrentActionStartMillis);
            }
            _result.currentActionStartMillis = _tmp_4;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCurrentActionCompletedMillis)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentActionCompletedMillis);
            }
            _result.currentActionCompletedMillis = _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTotalRounds);
            _result.totalRounds = _tmp_6;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfActivityDuration);
            }
            _result.activityDuration = Converters.longToDuration(_tmp_7);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
            }
            _result.shortBreakDuration = Converters.longToDuration(_tmp_8);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
            }
            _result.longBreakDuration = Converters.longToDuration(_tmp_9);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfProjectId);
            }
            // projectId comes from the joined Project row, not from the timer's currentProjectId.
            // It is null when no Project row has that id.
            _result.projectId = _tmp_10;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfProjectName);
            _result.projectName = _tmp_11;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfProjectColor)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfProjectColor);
            }
            _result.projectColor = _tmp_12;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfTaskId);
            }
            _result.taskId = _tmp_13;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfTaskName);
            _result.taskName = _tmp_14;
            final Long _tmp_15;
            // TOTAL never returns NULL, so a row from this query always takes the getLong branch.
            // A timer with no current project gets 0, because record.projectId = NULL matches
            // nothing.
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            _result.totalDuration = Converters.longToDuration(_tmp_15);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Header rows ('TRACKING', 'WORKED') are merged with per project/task totals, ordered by position.
  @Override
  public DataSource.Factory<Integer, TimerRecord> getTimerHistory(final Long timerId) {
    // Builds a paged list for one timer in four positions: an optional TRACKING header (1),
    // project and task groups that have a tracking record (2), an optional WORKED header (3), and
    // groups with no tracking record (4). Within a position, groups with the newest dateCreated
    // come first; headers carry NULL there. For example, group A with a tracking record and group
    // B without one give TRACKING, A, WORKED, B.
    final String _sql = "SELECT `timerId`, `header`, `record_totalCompletedDuration`, `record_trackingRecordStart`, `record_projectId`, `record_projectName`, `record_projectColor`, `record_tracking`, `record_taskId`, `record_taskName`, `record_taskCompleted` FROM (SELECT * FROM (SELECT ? AS timerId, 'TRACKING' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 1 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT r.id FROM Record r WHERE r.tracking = 1 AND r.timerId = ?)  UNION ALL SELECT ? AS timerId, 'WORKED' AS header, NULL AS record_totalCompletedDuration, NULL AS record_trackingRecordStart, NULL AS record_projectId, NULL AS record_projectName, NULL AS record_projectColor, NULL AS record_tracking, NULL AS record_taskId, NULL AS record_taskName, NULL AS record_taskCompleted, 3 AS position, NULL AS maxDateCreated WHERE EXISTS(SELECT MAX(r.tracking) AS maxTracking FROM Record r WHERE r.timerId = ? GROUP BY r.projectId, r.taskId HAVING maxTracking = 0) UNION ALL SELECT ? AS timerId, NULL AS header, TOTAL(record.duration) AS record_totalCompletedDuration, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS record_trackingRecordStart, project.id AS record_projectId, project.name AS record_projectName, project.color AS record_projectColor, MAX(record.tracking) AS record_tracking, task.id AS record_taskId, task.name AS record_taskName, task.completed AS record_taskCompleted, (CASE WHEN MAX(record.tracking) THEN 2 ELSE 4 END) AS position, MAX(record.dateCreated) AS maxDateCreated FROM Record record LEFT JOIN Project project ON record.projectId = project.id LEFT JOIN Task task ON record.taskId = task.id WHERE record.timerId = ? GROUP BY record.projectId, record.taskId ) ORDER BY position ASC, maxDateCreated DESC)";
    // There are six placeholders, and all are bound to timerId below. In textual order they are
    // the TRACKING header's id and its EXISTS filter, the WORKED header's id and its filter, and
    // the grouped rows' id and WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    _argIndex = 2;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    _argIndex = 3;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    // This fourth value filters the WORKED header's subquery. That subquery yields a row only for
    // groups whose MAX(tracking) is 0, so the header appears as soon as any project and task pair
    // has no tracking record, even while other pairs are tracking.
    _argIndex = 4;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    // This fifth value becomes each grouped row's timerId. Each group sums its durations with
    // TOTAL and takes the latest startDateTime among its tracking records, which is NULL when it
    // has none. It is flagged as tracking when any of its records has tracking set, and that flag
    // also places it at position 2.
    _argIndex = 5;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    // This sixth value restricts the grouped rows. A null timerId binds NULL everywhere, so both
    // EXISTS tests fail, no Record matches, and the list is empty.
    _argIndex = 6;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timerId);
    }
    // The factory binds its statement once, and every data source it creates shares that statement
    // and its parameters. A different timerId needs a new call to getTimerHistory.
    return new DataSource.Factory<Integer, TimerRecord>() {
      @Override
      public LimitOffsetDataSource<TimerRecord> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and invalidates itself when
        // Record, Project or Task changes. Timer is not listed because the query never reads it;
        // timerId is only a bound value. false means loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<TimerRecord>(__db, _statement, false, "Record","Project","Task") {
          // Maps one page's cursor to TimerRecord objects in cursor order, so the ORDER BY above
          // decides the display order.
          @Override
          protected List<TimerRecord> convertRows(Cursor cursor) {
            final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(cursor, "timerId");
            final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(cursor, "header");
            final int _cursorIndexOfRecordTotalCompletedDuration = CursorUtil.getColumnIndexOrThrow(cursor, "record_totalCompletedDuration");
            final int _cursorIndexOfRecordTrackingRecordStart = CursorUtil.getColumnIndexOrThrow(cursor, "record_trackingRecordStart");
            final int _cursorIndexOfRecordProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "record_projectId");
            final int _cursorIndexOfRecordProjectName = CursorUtil.getColumnIndexOrThrow(cursor, "record_projectName");
            final int _cursorIndexOfRecordProjectColor = CursorUtil.getColumnIndexOrThrow(cursor, "record_projectColor");
            final int _cursorIndexOfRecordTracking = CursorUtil.getColumnIndexOrThrow(cursor, "record_tracking");
            final int _cursorIndexOfRecordTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "record_taskId");
            final int _cursorIndexOfRecordTaskName = CursorUtil.getColumnIndexOrThrow(cursor, "record_taskName");
            final int _cursorIndexOfRecordTaskCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "record_taskCompleted");
            final List<TimerRecord> _res = new ArrayList<TimerRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TimerRecord _item;
              final TimerRecord.Record _tmpRecord;
              // A row gets a nested Record unless all nine record_ columns are NULL. Header rows
              // set all of them to NULL, while every grouped row has a non-null TOTAL. Headers
              // therefore get record = null, and groups always get a Record.
              if (! (cursor.isNull(_cursorIndexOfRecordTotalCompletedDuration) && cursor.isNull(_cursorIndexOfRecordTrackingRecordStart) && cursor.isNull(_cursorIndexOfRecordProjectId) && cursor.isNull(_cursorIndexOfRecordProjectName) && cursor.isNull(_cursorIndexOfRecordProjectColor) && cursor.isNull(_cursorIndexOfRecordTracking) && cursor.isNull(_cursorIndexOfRecordTaskId) && cursor.isNull(_cursorIndexOfRecordTaskName) && cursor.isNull(_cursorIndexOfRecordTaskCompleted))) {
                _tmpRecord = new TimerRecord.Record();
                final Long _tmpRecordTotalCompletedDuration;
                if (cursor.isNull(_cursorIndexOfRecordTotalCompletedDuration)) {
                  _tmpRecordTotalCompletedDuration = null;
                } else {
                  _tmpRecordTotalCompletedDuration = cursor.getLong(_cursorIndexOfRecordTotalCompletedDuration);
                }
                _tmpRecord.totalCompletedDuration = Converters.longToDuration(_tmpRecordTotalCompletedDuration);
                final Long _tmpRecordTrackingRecordStart;
                if (cursor.isNull(_cursorIndexOfRecordTrackingRecordStart)) {
                  _tmpRecordTrackingRecordStart = null;
                } else {
                  _tmpRecordTrackingRecordStart = cursor.getLong(_cursorIndexOfRecordTrackingRecordStart);
                }
                // trackingRecordStart is NULL for groups without a tracking record, so the date
                // converter receives a null input for them.
                _tmpRecord.trackingRecordStart = Converters.longToDate(_tmpRecordTrackingRecordStart);
                final Long _tmpRecordProjectId;
                if (cursor.isNull(_cursorIndexOfRecordProjectId)) {
                  _tmpRecordProjectId = null;
                } else {
                  _tmpRecordProjectId = cursor.getLong(_cursorIndexOfRecordProjectId);
                }
                _tmpRecord.projectId = _tmpRecordProjectId;
                final String _tmpRecordProjectName;
                _tmpRecordProjectName = cursor.getString(_cursorIndexOfRecordProjectName);
                _tmpRecord.projectName = _tmpRecordProjectName;
                final Integer _tmpRecordProjectColor;
                if (cursor.isNull(_cursorIndexOfRecordProjectColor)) {
                  _tmpRecordProjectColor = null;
                } else {
                  _tmpRecordProjectColor = cursor.getInt(_cursorIndexOfRecordProjectColor);
                }
                _tmpRecord.projectColor = _tmpRecordProjectColor;
                final boolean _tmpRecordTracking;
                // tracking comes from MAX(record.tracking), so any nonzero value reads as true.
                _tmpRecordTracking = cursor.getInt(_cursorIndexOfRecordTracking) != 0;
                _tmpRecord.tracking = _tmpRecordTracking;
                final Long _tmpRecordTaskId;
                if (cursor.isNull(_cursorIndexOfRecordTaskId)) {
                  _tmpRecordTaskId = null;
                } else {
                  _tmpRecordTaskId = cursor.getLong(_cursorIndexOfRecordTaskId);
                }
                _tmpRecord.taskId = _tmpRecordTaskId;
                final String _tmpRecordTaskName;
                _tmpRecordTaskName = cursor.getString(_cursorIndexOfRecordTaskName);
                _tmpRecord.taskName = _tmpRecordTaskName;
                final boolean _tmpRecordTaskCompleted;
                _tmpRecordTaskCompleted = cursor.getInt(_cursorIndexOfRecordTaskCompleted) != 0;
                _tmpRecord.taskCompleted = _tmpRecordTaskCompleted;
              } else  {
                _tmpRecord = null;
              }
              // A TimerRecord wrapper is created for every row, whether header or group. Only its
              // nested record may be null.
              _item = new TimerRecord();
              final Long _tmpTimerId;
              if (cursor.isNull(_cursorIndexOfTimerId)) {
                _tmpTimerId = null;
              } else {
                _tmpTimerId = cursor.getLong(_cursorIndexOfTimerId);
              }
              _item.timerId = _tmpTimerId;
              // header holds 'TRACKING' or 'WORKED' on header rows and NULL on grouped rows. The
              // converter turns that string into the header type.
              _item.header = Converters.stringToHeaderType(cursor.getString(_cursorIndexOfHeader));
              _item.record = _tmpRecord;
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Empty because this DAO calls Converters only through static methods and needs no converter
  // instance supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
