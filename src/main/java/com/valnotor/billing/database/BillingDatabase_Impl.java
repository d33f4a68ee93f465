/*
 * Builds and opens the SQLite file behind BillingDatabase, which has one table, SignInAccount, and
 * hands out its one DAO. Room calls createOpenHelper to get a helper. The helper's callback
 * creates the schema on a fresh file and records the identity hash. On each open, the callback
 * stores the database and starts the invalidation tracker before the registered callbacks run.
 * clearAllTables, the tracker and the DAO all work through that helper, and the DAO is made once
 * and then shared.
 */
package com.valnotor.billing.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.billing.data.dao.SignInAccountDao;
import app.billing.data.dao.SignInAccountDao_Impl;

/**
 * Room's implementation of BillingDatabase, written in the form room-compiler 2.6 generates: the
 * SignInAccount table as SignInAccountDao_Impl reads and writes it, and that committed DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BillingDatabase_Impl extends BillingDatabase {
  // This value is written into room_master_table when the tables are created, and it is passed to
  // RoomOpenHelper as both the current and the legacy hash. An existing file that holds a
  // different hash fails to open instead of being used with this schema.
  private static final String IDENTITY_HASH = "b1111n9da7ab45e0c0000000000000a1";

  // This is the one table the invalidation tracker watches, and the one that dropAllTables and
  // clearAllTables walk through.
  private static final String[] TABLES = {"SignInAccount"};

  // The field is volatile so that the unlocked first check in signInAccountDao sees a DAO that
  // another thread has fully built.
  private volatile SignInAccountDao _dao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // `id` is the NOT NULL primary key, so every row needs an id value. `expires_in`,
        // `dateCreated` and `lastUpdated` are NOT NULL integers. `userInfo` is a single TEXT
        // column, so the nested object is stored through the type converters rather than in a
        // table of its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SignInAccount` (`access_token` TEXT, `expires_in` INTEGER NOT NULL, `refresh_token` TEXT, `openid` TEXT, `scope` TEXT, `unionid` TEXT, `userInfo` TEXT, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // This runs on a destructive migration, and the callbacks hear of it only after the table
        // is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase has to be set and the tracker started before the callbacks run. Otherwise a
        // callback's queries would not reach this connection or be tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The context and file name come from the builder's configuration, and the factory held there
    // decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the delete and VACUUM block until they
    // finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The rows are deleted inside one transaction, so the deletes commit together or not at all.
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, even if a delete threw. VACUUM
      // cannot run inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converter classes SignInAccountDao_Impl needs, so that Room can supply any
    // converters given to its builder.
    _typeConvertersMap.put(SignInAccountDao.class, SignInAccountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This version 1 schema has no auto-migrations, so this method and getAutoMigrations both
    // return empty collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SignInAccountDao signInAccountDao() {
    // Double-checked creation: the common path reads the volatile field without locking, and the
    // lock makes two threads racing on the first call share one DAO.
    if (_dao != null) {
      return _dao;
    }
    synchronized (this) {
      if (_dao == null) {
        _dao = new SignInAccountDao_Impl(this);
      }
      return _dao;
    }
  }
}
