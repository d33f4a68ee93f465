/*
 * Declares the SQLite schema of five tables, opens it through Room's open helper, feeds table
 * changes to an invalidation tracker, empties the tables on request and hands out one lazily built
 * instance of each DAO. The delegate built in createOpenHelper creates the tables on first open,
 * drops them on a destructive migration and, on every open, stores the database and starts the
 * tracker before the user callbacks run. TABLES is the shared list of table names that
 * dropAllTables, clearAllTables and the tracker all walk. Each DAO getter uses double-checked
 * locking on this object over a volatile field.
 */
package com.valnotor.app.domain.datasource.database;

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

import app.core.data.local.room.dao.TaskDao_Impl;
import app.data.local.database.room.dao.TimerDao_Impl;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.ProjectDao_Impl;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.RecordDao2_Impl;
import app.tracker.data.source.local.dao.RecordDaoImpl;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;
import app.tracker.data.source.local.dao.TimerSchemeDaoImpl;

/**
 * Room's implementation of BoostedDatabase, written in the form room-compiler 2.6 generates: the
 * schema of the five entities (columns as the DAO implementations read and write them), the
 * invalidation tracker over those tables, clearAllTables, and one instance of each committed DAO
 * implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoostedDatabase_Impl extends BoostedDatabase {
  // Stored in room_master_table when the tables are created and passed to RoomOpenHelper as both
  // the identity hash and the legacy hash; on open Room compares the stored value with it, so a
  // schema change needs a new value here or a migration.
  private static final String IDENTITY_HASH = "b0057ed0a7ab45e0c0000000000000a1";

  // A new entity table must be added here as well as to createAllTables, or it will not be
  // dropped, cleared or observed by the tracker.
  private static final String[] TABLES = {"Project", "Record", "Task", "Timer", "TimerScheme"};

  // Volatile so the unlocked null check in the getter sees a DAO that another thread fully built
  // inside the synchronized block.
  private volatile TaskDao _taskDao;

  private volatile RecordDao _recordDao;

  private volatile ProjectDao _projectDao;

  private volatile TimerSchemeDao _timerSchemeDao;

  private volatile TimerDao _timerDao;

  private volatile RecordDao2 _recordDao2;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version; no migrations or auto-migrations are supplied, so any other
    // stored version can only be handled by a destructive migration if the builder allows one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`color` INTEGER NOT NULL, `name` TEXT NOT NULL, `completed` INTEGER NOT NULL, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // duration, startDateTime, taskId and timerId are the nullable columns; each indexed
        // column gets its own single-column index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`date` INTEGER NOT NULL, `duration` INTEGER, `projectId` INTEGER NOT NULL, `startDateTime` INTEGER, `taskId` INTEGER, `timerId` INTEGER, `timeZoneOffset` INTEGER NOT NULL, `tracking` INTEGER NOT NULL, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_date` ON `Record` (`date`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_projectId` ON `Record` (`projectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_startDateTime` ON `Record` (`startDateTime`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_taskId` ON `Record` (`taskId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_timerId` ON `Record` (`timerId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_tracking` ON `Record` (`tracking`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`completed` INTEGER NOT NULL, `name` TEXT, `projectId` INTEGER, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_projectId` ON `Task` (`projectId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Timer` (`currentState` TEXT NOT NULL, `currentRound` INTEGER, `currentProjectId` INTEGER NOT NULL, `currentTaskId` INTEGER, `currentActionStartMillis` INTEGER, `currentActionCompletedMillis` INTEGER, `activityDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER, `longBreakDuration` INTEGER, `totalRounds` INTEGER, `autoStartBreaks` INTEGER NOT NULL, `autoStartActivities` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Timer_currentProjectId` ON `Timer` (`currentProjectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Timer_currentState` ON `Timer` (`currentState`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Timer_currentTaskId` ON `Timer` (`currentTaskId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TimerScheme` (`activityDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER, `longBreakDuration` INTEGER, `totalRounds` INTEGER, `autoStartBreaks` INTEGER NOT NULL, `autoStartActivities` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds one row; INSERT OR REPLACE on the fixed id 42 overwrites
        // that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // None of the tables declares a foreign key, so the order of the drops does not matter.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Read into a local once so the loop works on one list even if the field is reassigned
        // meanwhile.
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
        // mDatabase must be set before the tracker is initialised on this connection, and the user
        // onOpen callbacks run last so they find the tracker ready.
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
        // Room's usual step before running migrations.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every opened schema is reported valid without reading its table info, so the identity
        // hash is the only schema check on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper gets the context, the file name from the builder (a null name gives an in-memory
    // database) and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is a blocking write, so Room refuses to run it on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part-way leaves every table as it was.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is taken and its cursor closed at once;
      // VACUUM runs only when no outer transaction is open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter classes its implementation reports; Room checks
    // these against the converters given to the database builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimerSchemeDao.class, TimerSchemeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TimerDao.class, TimerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordDao2.class, RecordDao2_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations exist, matching the single schema version.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public TaskDao taskDao() {
    // First check without locking; once the DAO exists every later call returns here without
    // taking the lock.
    if (_taskDao != null) {
      return _taskDao;
    }
    synchronized (this) {
      // Checked again under the lock so two threads that both saw null build only one instance.
      if (_taskDao == null) {
        _taskDao = new TaskDao_Impl(this);
      }
      return _taskDao;
    }
  }

  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    }
    synchronized (this) {
      if (_recordDao == null) {
        // The implementation class here is RecordDaoImpl, not a class with the _Impl suffix.
        _recordDao = new RecordDaoImpl(this);
      }
      return _recordDao;
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    }
    synchronized (this) {
      if (_projectDao == null) {
        _projectDao = new ProjectDao_Impl(this);
      }
      return _projectDao;
    }
  }

  @Override
  public TimerSchemeDao timerSchemeDao() {
    if (_timerSchemeDao != null) {
      return _timerSchemeDao;
    }
    synchronized (this) {
      if (_timerSchemeDao == null) {
        // Like recordDao, this builds TimerSchemeDaoImpl rather than a class with the _Impl
        // suffix.
        _timerSchemeDao = new TimerSchemeDaoImpl(this);
      }
      return _timerSchemeDao;
    }
  }

  @Override
  public TimerDao timerDao2() {
    // The getter named timerDao2 keeps its own field and returns the TimerDao_Impl from the
    // app.data.local.database.room.dao package.
    if (_timerDao != null) {
      return _timerDao;
    }
    synchronized (this) {
      if (_timerDao == null) {
        _timerDao = new TimerDao_Impl(this);
      }
      return _timerDao;
    }
  }

  @Override
  public RecordDao2 recordDao2() {
    if (_recordDao2 != null) {
      return _recordDao2;
    }
    synchronized (this) {
      if (_recordDao2 == null) {
        // RecordDao2_Impl is the last of the six DAOs and is built on first call like the rest;
        // repeated calls return the same instance for the life of this database object.
        _recordDao2 = new RecordDao2_Impl(this);
      }
      return _recordDao2;
    }
  }
}
