/*
 * Maps the TimerScheme table to and from TimerScheme, TimerSchemeEntry and TimerConfig objects
 * through Room, using Converters to store durations and dates as nullable longs and booleans as 1
 * or 0. One RoomDatabase is shared by four statement adapters built in the constructor (two
 * inserts, one delete, one update) and by the read methods, which compile their SQL per call.
 * Writes each run in their own transaction, so a batch either fully commits or rolls back
 * together. Reads come in three forms: a one-shot lookup or list, a LiveData that re-queries
 * whenever TimerScheme changes, and a paged, name-ordered DataSource.Factory.
 */
package app.tracker.data.source.local.dao;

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

import com.valnotor.app.domain.datasource.table.TimerScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.main.data.local.converter.Converters;
import tracker.core.data.local.model.query.timer.TimerSchemeEntry;
import com.jalravia.data.local.model.common.query.TimerConfig;

/**
 * Implements TimerSchemeDao. The constructor must run before any method, because every write goes
 * through the adapters it creates and every read goes through the database it stores.
 */
@SuppressWarnings("unchecked")
public final class TimerSchemeDaoImpl implements TimerSchemeDao {
  /**
   * The one database every adapter, transaction and query in this class uses. It is also the
   * source of the invalidation tracker that drives the LiveData in observeTimerScheme.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses INSERT OR REPLACE, so a conflicting row, such as one with the
   * same id, is deleted and the new values are written in its place rather than failing.
   */
  public final EntityInsertionAdapter<TimerScheme> __insertionAdapterOfTimerScheme;

  /**
   * Insert adapter whose SQL uses INSERT OR ABORT. It is the one insertTimerSchemes calls, so a
   * conflict raises an error instead of overwriting.
   */
  public final EntityInsertionAdapter<TimerScheme> __insertionAdapterOfTimerScheme_1;

  /**
   * Deletes by id only. Apart from the key, the fields of the TimerScheme passed in play no part.
   */
  public final EntityDeletionOrUpdateAdapter<TimerScheme> __deletionAdapterOfTimerScheme;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<TimerScheme> __updateAdapterOfTimerScheme;

  public TimerSchemeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimerScheme = new EntityInsertionAdapter<TimerScheme>(__db) {
      @Override
      public String createQuery() {
        // The ten column names fix the placeholder order that bind below must follow:
        // activityDuration is 1, the two flags are 2 and 3, and so on through id at 8 and the two
        // dates at 9 and 10. Reordering one side without the other would write values into the
        // wrong columns.
        return "INSERT OR REPLACE INTO `TimerScheme` (`activityDuration`,`autoStartActivities`,`autoStartBreaks`,`longBreakDuration`,`name`,`shortBreakDuration`,`totalRounds`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerScheme value) {
        final Long _tmp;
        // durationToLong may return null, and that case is bound as SQL NULL rather than passed to
        // bindLong, which takes a primitive long and would fail on unboxing null.
        _tmp = Converters.durationToLong(value.getActivityDuration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        _tmp_1 = value.isAutoStartActivities() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoStartBreaks() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        // A null name becomes SQL NULL. Any other value is bound as text unchanged.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        // totalRounds and id are boxed, so each is null-checked before unboxing into bindLong.
        if (value.getTotalRounds() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalRounds());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp_5;
        // Both timestamps go through dateToLong, and a null result is bound as NULL, mirroring how
        // the duration fields are handled.
        _tmp_5 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfTimerScheme_1 = new EntityInsertionAdapter<TimerScheme>(__db) {
      @Override
      public String createQuery() {
        // Same columns and order as the REPLACE adapter. The only difference is OR ABORT, which
        // makes SQLite stop the statement and raise a constraint error on a conflict such as a
        // duplicate id.
        return "INSERT OR ABORT INTO `TimerScheme` (`activityDuration`,`autoStartActivities`,`autoStartBreaks`,`longBreakDuration`,`name`,`shortBreakDuration`,`totalRounds`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerScheme value) {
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
        final Long _tmp_3;
        _tmp_3 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        if (value.getTotalRounds() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalRounds());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfTimerScheme = new EntityDeletionOrUpdateAdapter<TimerScheme>(__db) {
      @Override
      public String createQuery() {
        // A single placeholder holds the key of the row to remove.
        return "DELETE FROM `TimerScheme` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerScheme value) {
        // A null id is bound as NULL. Because `id = NULL` is never true in SQL, this deletes
        // nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTimerScheme = new EntityDeletionOrUpdateAdapter<TimerScheme>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: 1 to 10 set the columns in the same order as the inserts, and 11 is
        // the WHERE key. Because id is also in the SET list, it is rewritten as well.
        return "UPDATE OR ABORT `TimerScheme` SET `activityDuration` = ?,`autoStartActivities` = ?,`autoStartBreaks` = ?,`longBreakDuration` = ?,`name` = ?,`shortBreakDuration` = ?,`totalRounds` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerScheme value) {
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
        final Long _tmp_3;
        _tmp_3 = Converters.durationToLong(value.getLongBreakDuration());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final Long _tmp_4;
        _tmp_4 = Converters.durationToLong(value.getShortBreakDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        if (value.getTotalRounds() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalRounds());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp_5;
        _tmp_5 = Converters.dateToLong(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = Converters.dateToLong(value.getDateCreated());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
        // Placeholder 11 receives the same id as placeholder 8, so the row keeps its key. For an
        // entity with id 7, the statement becomes SET ... `id` = 7 ... WHERE `id` = 7. If the id
        // were null, no row would match and nothing would change.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
  }

  @Override
  public LiveData<TimerSchemeEntry> observeTimerScheme(final Long id) {
    // Binds the id once here. The same statement object is then reused for every re-query the
    // LiveData makes.
    final String _sql = "SELECT * FROM TimerScheme WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Watches only the TimerScheme table. The callable runs again each time that table is
    // invalidated by a write. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TimerScheme"}, false, new Callable<TimerSchemeEntry>() {
      @Override
      public TimerSchemeEntry call() throws Exception {
        // Opens a fresh cursor on each run. Column indexes are looked up by name, and
        // getColumnIndexOrThrow fails fast if a column is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
          final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
          final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
          final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
          final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final TimerSchemeEntry _result;
          // Only the first row is read. Because the query filters on id, at most one row is
          // expected.
          if(_cursor.moveToFirst()) {
            _result = new TimerSchemeEntry();
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
            }
            _result.setActivityDuration(Converters.longToDuration(_tmp));
            final boolean _tmp_1;
            // Reverses the 1/0 flag encoding: 0 becomes false and any other value true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
            _result.setAutoStartActivities(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
            _result.setAutoStartBreaks(_tmp_2);
            final Long _tmp_3;
            // Each nullable numeric column is checked with isNull before reading. Calling getLong
            // on a NULL would give 0, not null, so a missing duration would be indistinguishable
            // from a zero one.
            if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
            }
            _result.setLongBreakDuration(Converters.longToDuration(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmp_4);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
            }
            _result.setShortBreakDuration(Converters.longToDuration(_tmp_5));
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfTotalRounds);
            }
            _result.setTotalRounds(_tmp_6);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmp_7);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _result.setLastUpdated(Converters.longToDate(_tmp_8));
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(Converters.longToDate(_tmp_9));
          } else {
            // No row for this id yields null, which the LiveData passes on to its observers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter or column lookup
          // throws. The statement itself stays open for the next re-query.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement is handed back to Room's pool only here, when the callable is
        // finalized, because every re-query during the LiveData's life needs it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> insertTimerSchemes(final TimerScheme... timerSchemes) {
    // Asserts the calling thread is not inside a suspending Room transaction before a blocking one
    // is opened here.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If any insert throws, setTransactionSuccessful is
    // skipped, endTransaction rolls back, and none of the schemes are stored.
    __db.beginTransaction();
    try {
      // Returns the new row ids in the same order as the arguments. For example, two schemes
      // inserted into a table whose last row id was 4 would typically give [5, 6]. An empty
      // argument list gives an empty list.
      List<Long> _result = __insertionAdapterOfTimerScheme_1.insertAndReturnIdsList(timerSchemes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTimerSchemes(final TimerScheme... timerSchemes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. Entities with no matching id are skipped without error,
      // and the affected-row count is not returned to the caller.
      __deletionAdapterOfTimerScheme.handleMultiple(timerSchemes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimerSchemes(final TimerScheme... timerSchemes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates are applied one by one inside the single transaction, so either all matching rows
      // change or, on a failure, none do. The OR ABORT in the SQL turns a constraint violation
      // into an exception that triggers that rollback.
      __updateAdapterOfTimerScheme.handleMultiple(timerSchemes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimerScheme> getAllTimerSchemes() {
    // The statement has zero bind arguments, so it can be run immediately.
    final String _sql = "SELECT * FROM TimerScheme";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs directly on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      // The list is sized to the row count up front. An empty table returns an empty list, never
      // null.
      final List<TimerScheme> _result = new ArrayList<TimerScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimerScheme _item;
        _item = new TimerScheme();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfActivityDuration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfActivityDuration);
        }
        _item.setActivityDuration(Converters.longToDuration(_tmp));
        final boolean _tmp_1;
        // Each flag is decoded with != 0, matching the 1/0 written by the adapters.
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoStartActivities) != 0;
        _item.setAutoStartActivities(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoStartBreaks) != 0;
        _item.setAutoStartBreaks(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _item.setLongBreakDuration(Converters.longToDuration(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _item.setShortBreakDuration(Converters.longToDuration(_tmp_5));
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _item.setTotalRounds(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(Converters.longToDate(_tmp_8));
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _item.setDateCreated(Converters.longToDate(_tmp_9));
        // Each row becomes a new TimerScheme, so modifying one returned item never affects
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and then the statement is released back to Room's pool. Both
      // happen in finally, so an exception during mapping cannot leak them.
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, TimerConfig> getTimerSchemesFactory() {
    // Selects only six columns (no flags or dates), aliased back to their table names so the
    // lookups below can find them by name. The ORDER BY name gives pages a stable alphabetical
    // order.
    final String _sql = "SELECT timerScheme.id AS id, timerScheme.name AS name, timerScheme.activityDuration AS activityDuration, timerScheme.longBreakDuration AS longBreakDuration, timerScheme.shortBreakDuration AS shortBreakDuration, timerScheme.totalRounds AS totalRounds FROM TimerScheme timerScheme ORDER BY timerScheme.name ASC";
    // This one statement is shared by every DataSource the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TimerConfig>() {
      @Override
      public LimitOffsetDataSource<TimerConfig> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the statement for each page it loads. It
        // watches the TimerScheme table and invalidates itself on changes, so the paging layer
        // calls create() again for fresh data.
        return new LimitOffsetDataSource<TimerConfig>(__db, _statement, false, "TimerScheme") {
          @Override
          public List<TimerConfig> convertRows(Cursor cursor) {
            // The id and name columns are read into configId and configName, so the field names on
            // TimerConfig differ from the column names.
            final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(cursor, "activityDuration");
            final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(cursor, "longBreakDuration");
            final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(cursor, "shortBreakDuration");
            final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(cursor, "totalRounds");
            final List<TimerConfig> _result = new ArrayList<TimerConfig>(cursor.getCount());
            // convertRows maps only the rows of the current page. For example, a page loaded with
            // offset 20 and limit 20 yields at most 20 items starting from the 21st name.
            while(cursor.moveToNext()) {
              final TimerConfig _item;
              _item = new TimerConfig();
              // Writes directly into TimerConfig fields instead of calling setters. A NULL id or
              // totalRounds stays null instead of becoming 0.
              if (cursor.isNull(_cursorIndexOfConfigId)) {
                _item.configId = null;
              } else {
                _item.configId = cursor.getLong(_cursorIndexOfConfigId);
              }
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfConfigName);
              _item.configName = _tmp;
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfActivityDuration)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfActivityDuration);
              }
              // Durations go through the same longToDuration converter as the full-row readers, so
              // one stored value maps to the same duration everywhere.
              _item.activityDuration = Converters.longToDuration(_tmp_1);
              final Long _tmp_2;
              if (cursor.isNull(_cursorIndexOfLongBreakDuration)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getLong(_cursorIndexOfLongBreakDuration);
              }
              _item.longBreakDuration = Converters.longToDuration(_tmp_2);
              final Long _tmp_3;
              if (cursor.isNull(_cursorIndexOfShortBreakDuration)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getLong(_cursorIndexOfShortBreakDuration);
              }
              _item.shortBreakDuration = Converters.longToDuration(_tmp_3);
              if (cursor.isNull(_cursorIndexOfTotalRounds)) {
                _item.totalRounds = null;
              } else {
                _item.totalRounds = cursor.getInt(_cursorIndexOfTotalRounds);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public TimerSchemeEntry getTimerScheme(final Long id) {
    // Does the same lookup as observeTimerScheme but runs once and blocks the calling thread,
    // instead of returning an observable result.
    final String _sql = "SELECT * FROM TimerScheme WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Because `id = NULL` matches nothing, the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The assertion comes after binding and before the cursor opens, so nothing has touched the
    // database yet if it throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDuration");
      final int _cursorIndexOfAutoStartActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartActivities");
      final int _cursorIndexOfAutoStartBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "autoStartBreaks");
      final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longBreakDuration");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBreakDuration");
      final int _cursorIndexOfTotalRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRounds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final TimerSchemeEntry _result;
      // Reads at most the first row. Any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new TimerSchemeEntry();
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
        if (_cursor.isNull(_cursorIndexOfLongBreakDuration)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLongBreakDuration);
        }
        _result.setLongBreakDuration(Converters.longToDuration(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShortBreakDuration)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfShortBreakDuration);
        }
        _result.setShortBreakDuration(Converters.longToDuration(_tmp_5));
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTotalRounds)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfTotalRounds);
        }
        _result.setTotalRounds(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.setLastUpdated(Converters.longToDate(_tmp_8));
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _result.setDateCreated(Converters.longToDate(_tmp_9));
      } else {
        // Returns null when no row matches the id, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released here, unlike in observeTimerScheme, because this query runs only
      // once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list to Room, meaning no converter instances need to be supplied to this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
