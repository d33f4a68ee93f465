/*
 * Room's implementation of LogDao over a RoomDatabase. Writes go through an insertion adapter that
 * binds each PersistedLog field to a six-placeholder INSERT OR REPLACE statement inside one
 * transaction. Reads run a pooled parameterized query, map each cursor row back into a
 * PersistedLog, and close the cursor and release the query in a finally block.
 */
package core.framework.core.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.logging.db.PersistedLog;

public final class LogDao_Impl implements LogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PersistedLog> __insertionAdapterOfPersistedLog;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound by position, so the order used in bind must match the column list in
    // createQuery.
    this.__insertionAdapterOfPersistedLog = new EntityInsertionAdapter<PersistedLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PersistedLog` (`id`,`createdMillis`,`level`,`tag`,`message`,`throwableStacktrace`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistedLog value) {
        // Nullable Long fields bind SQL NULL rather than being unboxed, which would throw
        // NullPointerException on a null value.
        final Long _tmp = value.id;
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final Long _tmp_1 = value.createdMillis;
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        // level is a primitive int, so it is always bound as a number with no null check.
        stmt.bindLong(3, value.level);
        if (value.tag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tag);
        }
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        if (value.throwableStacktrace == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.throwableStacktrace);
        }
      }
    };
  }

  @Override
  public void insertAll(final PersistedLog... logs) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers every log in the call: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersistedLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PersistedLog> getRecentLogs(final int limit) {
    final String _sql = "SELECT * FROM PersistedLog ORDER BY createdMillis DESC LIMIT ?";
    // Takes a pooled statement with one argument slot; it must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, limit 5 over 12 stored rows returns the five with the largest createdMillis; in
    // SQLite a negative limit removes the cap.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdMillis");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfThrowableStacktrace = CursorUtil.getColumnIndexOrThrow(_cursor, "throwableStacktrace");
      // Presized to the row count so the list does not grow while rows are added.
      final List<PersistedLog> _result = new ArrayList<PersistedLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersistedLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCreatedMillis;
        if (_cursor.isNull(_cursorIndexOfCreatedMillis)) {
          _tmpCreatedMillis = null;
        } else {
          _tmpCreatedMillis = _cursor.getLong(_cursorIndexOfCreatedMillis);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpThrowableStacktrace;
        _tmpThrowableStacktrace = _cursor.getString(_cursorIndexOfThrowableStacktrace);
        _item = new PersistedLog();
        _item.id = _tmpId;
        _item.createdMillis = _tmpCreatedMillis;
        _item.level = _tmpLevel;
        _item.tag = _tmpTag;
        _item.message = _tmpMessage;
        _item.throwableStacktrace = _tmpThrowableStacktrace;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to a Long, int or String field without type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
