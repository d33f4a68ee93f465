/*
 * Implements SignInAccountDao against a Room database holding one SignInAccount table with ten
 * columns. Writes go through statements built once in the constructor: an insertion adapter and an
 * update adapter that bind every entity field by position, plus two shared statements for the bulk
 * delete and the userInfo update. Every write runs in its own database transaction. Both reads map
 * the first row, lowest id first, into a new SignInAccount, and TypeConverters2 converts userInfo
 * and the two timestamps to and from column values.
 */
package app.billing.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnotor.billing.SignInAccount;

import java.util.Collections;
import org.joda.time.DateTime;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.billing.converter.TypeConverters2;

public final class SignInAccountDao_Impl implements SignInAccountDao {
  /**
   * Every adapter and statement below is bound to this database, which also supplies the
   * transactions and the invalidation tracker behind observeAccount.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SignInAccount> __insertionAdapterOfSignInAccount;

  public final EntityDeletionOrUpdateAdapter<SignInAccount> __updateAdapterOfSignInAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

  public SignInAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills the ten placeholders in column order, from access_token at 1 to dateCreated at
    // 10; any change to the column list in the SQL must be mirrored in the bind positions.
    this.__insertionAdapterOfSignInAccount = new EntityInsertionAdapter<SignInAccount>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE carries out the REPLACE strategy declared on insert: a stored row that
        // conflicts on a unique key is deleted and the new one written, instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `SignInAccount` (`access_token`,`expires_in`,`refresh_token`,`openid`,`scope`,`unionid`,`userInfo`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInAccount value) {
        if (value.access_token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.access_token);
        }
        // expires_in is the only column bound without a null check, so it is always written as an
        // integer.
        stmt.bindLong(2, value.expires_in);
        if (value.refresh_token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.refresh_token);
        }
        if (value.openid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.openid);
        }
        if (value.scope == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.scope);
        }
        if (value.unionid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.unionid);
        }
        // userInfo is stored as the string TypeConverters2.toJson2 returns, and a null result is
        // written as NULL.
        final String _tmp = TypeConverters2.toJson2(value.userInfo);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // getId returns a boxed Long, so it is checked before unboxing into bindLong, which would
        // otherwise throw a NullPointerException on a null id.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        // Both timestamps are stored as the Long from fromDateTime, and a null result is bound as
        // NULL.
        final Long _tmp_1 = TypeConverters2.fromDateTime(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = TypeConverters2.fromDateTime(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfSignInAccount = new EntityDeletionOrUpdateAdapter<SignInAccount>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value at 8 and as the match key at 11, so an update
        // rewrites every column of the row with the same id. Example: an account with id 5 runs
        // SET ..., id = 5 WHERE id = 5. With a null id the WHERE clause compares against NULL,
        // which is never true in SQL, so no row changes. OR ABORT makes a constraint failure
        // throw.
        return "UPDATE OR ABORT `SignInAccount` SET `access_token` = ?,`expires_in` = ?,`refresh_token` = ?,`openid` = ?,`scope` = ?,`unionid` = ?,`userInfo` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInAccount value) {
        if (value.access_token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.access_token);
        }
        stmt.bindLong(2, value.expires_in);
        if (value.refresh_token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.refresh_token);
        }
        if (value.openid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.openid);
        }
        if (value.scope == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.scope);
        }
        if (value.unionid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.unionid);
        }
        final String _tmp = TypeConverters2.toJson2(value.userInfo);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp_1 = TypeConverters2.fromDateTime(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = TypeConverters2.fromDateTime(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // Placeholder 11 is the WHERE key and must carry the same id as placeholder 8.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // A shared statement is compiled once and reused across calls; acquire hands it out and
    // release returns it, so every acquire needs a matching release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SignInAccount";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SignInAccount SET userInfo = ? WHERE (openid = ? )";
        return _query;
      }
    };
  }

  /**
   * All accounts in the array are written in one transaction: if any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row from this call. An
   * empty array commits an empty transaction.
   */
  @Override
  public void insert(final SignInAccount... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignInAccount.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per account inside one transaction, so one failing account
   * undoes the others. An account whose id matches no row changes nothing and raises no error.
   */
  @Override
  public void update(final SignInAccount... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSignInAccount.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Rewrites only the userInfo column of rows whose openid equals the argument. Placeholder 1
   * takes the converted userInfo and placeholder 2 the openid, matching their order in the SQL. A
   * null openid binds NULL, and openid = NULL is never true, so no row changes. A userInfo that
   * converts to null clears the column of the matching rows.
   */
  @Override
  public void updateUserInfo(final String openid, final SignInAccount.UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
    int _argIndex = 1;
    final String _tmp = TypeConverters2.toJson2(userInfo);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (openid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserInfo.release(_stmt);
    }
  }

  /**
   * The returned LiveData runs the callable on a background executor while it is observed, then
   * runs it again each time a write invalidates the SignInAccount table. It emits null while the
   * table is empty. The false argument means the query is not wrapped in a transaction.
   */
  @Override
  public LiveData<SignInAccount> observeAccount() {
    final String _sql = "SELECT * FROM SignInAccount ORDER BY id ASC";
    // The zero is the number of bind arguments. The pooled query is kept for as long as the
    // LiveData lives, not released after each run, because the callable reuses it on every
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SignInAccount"}, false, new Callable<SignInAccount>() {
      @Override
      public SignInAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, and a missing column throws rather than
          // reading the wrong field.
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
          final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final SignInAccount _result;
          // Only the first row is mapped and any others are ignored. Example: with rows of id 3
          // and 7 stored, the account with id 3 is emitted.
          if(_cursor.moveToFirst()) {
            _result = new SignInAccount();
            _result.access_token = _cursor.getString(_cursorIndexOfAccessToken);
            _result.expires_in = _cursor.getInt(_cursorIndexOfExpiresIn);
            _result.refresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.openid = _cursor.getString(_cursorIndexOfOpenid);
            _result.scope = _cursor.getString(_cursorIndexOfScope);
            _result.unionid = _cursor.getString(_cursorIndexOfUnionid);
            _result.userInfo = TypeConverters2.parseUserInfo(_cursor.getString(_cursorIndexOfUserInfo));
            final Long _tmpId;
            // id is checked for NULL before getLong, so a missing id stays null and does not turn
            // into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final DateTime _tmpLastUpdated;
            final Long _tmp;
            // Same NULL check as for id, so a missing timestamp becomes a null DateTime and not the
            // epoch.
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = TypeConverters2.toDateTime(_tmp);
            _result.setLastUpdated(_tmpLastUpdated);
            final DateTime _tmpDateCreated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TypeConverters2.toDateTime(_tmp_1);
            _result.setDateCreated(_tmpDateCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected and puts the kept query back in the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of observeAccount with the same mapping. It runs the query once on the
   * calling thread and returns the lowest-id account, or null when the table is empty.
   */
  @Override
  public SignInAccount getAccount() {
    final String _sql = "SELECT * FROM SignInAccount ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final SignInAccount _result;
      if(_cursor.moveToFirst()) {
        _result = new SignInAccount();
        _result.access_token = _cursor.getString(_cursorIndexOfAccessToken);
        _result.expires_in = _cursor.getInt(_cursorIndexOfExpiresIn);
        _result.refresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.openid = _cursor.getString(_cursorIndexOfOpenid);
        _result.scope = _cursor.getString(_cursorIndexOfScope);
        _result.unionid = _cursor.getString(_cursorIndexOfUnionid);
        _result.userInfo = TypeConverters2.parseUserInfo(_cursor.getString(_cursorIndexOfUserInfo));
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final DateTime _tmpLastUpdated;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _tmpLastUpdated = TypeConverters2.toDateTime(_tmp);
        _result.setLastUpdated(_tmpLastUpdated);
        final DateTime _tmpDateCreated;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = TypeConverters2.toDateTime(_tmp_1);
        _result.setDateCreated(_tmpDateCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike observeAccount, this releases the query right after its single use.
      _statement.release();
    }
  }

  /**
   * Lists no converter classes, because TypeConverters2 is only called through static methods and
   * needs no instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
