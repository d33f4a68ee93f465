/*
 * Implements TaskDao over a Room database: writes go through statement adapters that bind Task
 * fields by position, and reads run SQL whose cursor columns are copied into Task, TaskCountRow or
 * ProjectTaskRow objects. The constructor builds the adapters and the shared rename statement
 * once, and the DAO methods reuse them. Each write method asserts it is not inside a suspending
 * transaction, then runs its adapter or statement inside a transaction that commits only if no
 * exception escapes. getTask and getAllTasks block the calling thread; getTaskDetails returns
 * LiveData and getTasksForProject returns a paging factory, and both re-run when Task, Project or
 * Record change. Dates cross the boundary as epoch Longs through Converters.
 */
package app.core.data.local.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.local.database.room.model.TrackingInfo;
import app.data.local.database.room.model.ProjectTaskRow;
import app.data.local.database.room.model.TaskCountRow;
import app.tracker.data.source.local.dao.TaskDao;
import app.core.main.data.local.converter.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Database shared by every adapter, query and transaction in this class; all statements compile
  // against it.
  public final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE, so a Task whose id already exists replaces that row instead of
  // failing.
  public final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  // Inserts with INSERT OR ABORT, so a Task whose id conflicts with an existing row makes the
  // statement throw; insertTasks uses this adapter.
  public final EntityInsertionAdapter<Task> __insertionAdapterOfTask_1;

  // Deletes by id alone; every other Task field is ignored when matching.
  public final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  // Rewrites all six columns of the row whose id equals the Task's id.
  public final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  // One compiled rename statement reused across calls; each use must acquire it and release it
  // afterwards so the next caller gets it back.
  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public TaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order in this SQL fixes bind positions 1 to 6 in bind below; reordering one
        // side without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `Task` (`completed`,`name`,`projectId`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Task value) {
        // The boolean is stored as integer 1 or 0; the read methods turn it back with != 0, so any
        // nonzero value reads as completed.
        final int _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Null checks choose bindNull so a missing name is written as SQL NULL rather than passed
        // to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProjectId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        // Converters turns the date into an epoch Long; a null date, or a null from the converter,
        // becomes SQL NULL.
        final Long _tmp_1 = Converters.dateToTimestamp(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = Converters.dateToTimestamp(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    // Binds exactly like the REPLACE adapter above; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfTask_1 = new EntityInsertionAdapter<Task>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With ABORT, a conflicting row fails just this statement; rollback of earlier rows comes
        // from the transaction in insertTasks.
        return "INSERT OR ABORT INTO `Task` (`completed`,`name`,`projectId`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Task value) {
        final int _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProjectId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        final Long _tmp_1 = Converters.dateToTimestamp(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = Converters.dateToTimestamp(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Task value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a Task deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Seven parameters: positions 1 to 6 set the columns and position 7 is the WHERE key, so
        // the id is bound twice from the same getter.
        return "UPDATE OR ABORT `Task` SET `completed` = ?,`name` = ?,`projectId` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Task value) {
        final int _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProjectId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        final Long _tmp_1 = Converters.dateToTimestamp(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = Converters.dateToTimestamp(value.getDateCreated());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // Position 7 selects the row to update; as with delete, a null id matches no row and the
        // update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The name changes only when both id and projectId match, so a task id paired with the
        // wrong project leaves the row untouched.
        final String _query = "UPDATE Task SET name = ? WHERE (id = ? AND projectId = ?)";
        return _query;
      }
    };
  }

  // Reads one Task on the calling thread and returns null when no row has this id.
  @Override
  public Task getTask(final long id) {
    final String _sql = "SELECT * FROM Task WHERE id = ?";
    // The second argument is the number of ? placeholders; the statement comes from a pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room rejects this blocking call when made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name and fail loudly if one is missing, so SELECT * works whatever
      // the table's column order is.
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final Task _result;
      // Only the first row is read; the id match yields at most one row when id is the table's
      // key.
      if(_cursor.moveToFirst()) {
        _result = new Task();
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.setCompleted(_tmpCompleted);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final Long _tmpProjectId;
        // projectId, id and the dates are nullable Longs, so isNull is checked first; getLong
        // alone cannot tell a NULL from 0.
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _result.setProjectId(_tmpProjectId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.setLastUpdated(Converters.timestampToDate(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _result.setDateCreated(Converters.timestampToDate(_tmp_2));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Renames a task only within the given project, inside its own transaction.
  @Override
  public void updateTaskName(final long id, final long projectId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL: name is parameter 1, id is 2 and projectId is 3, the reverse of
    // this method's argument order.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, projectId);
    // Binding happens before the transaction starts; only the execution needs to be inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released after endTransaction whether or not the update threw, so
      // later renames can acquire it again.
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  // Updates all given tasks in one transaction: if any statement throws, setTransactionSuccessful
  // is skipped and none of the updates persist. An empty array commits an empty transaction.
  @Override
  public void updateTasks(final Task... tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds observable details for one task: the task's own columns, its project, record totals,
  // the currently tracked record and a record count. The LiveData holds null when no task has this
  // id.
  @Override
  public LiveData<TaskCountRow> getTaskDetails(final long id) {
    // LEFT JOINs keep the task even with no project or no records. SQLite's TOTAL gives 0.0
    // instead of NULL over no rows. The today column sums durations only where record.date equals
    // local midnight as epoch milliseconds: date('now','localtime') is today's local date,
    // strftime with 'utc' converts it to epoch seconds, then times 1000. In a zone two hours ahead
    // of UTC, that is the instant of 22:00 UTC on the previous UTC day. Each tracked* column takes
    // the MAX over records flagged tracking = 1, and NULL if there is none.
    final String _sql = "SELECT `completed`, `name`, `projectId`, `id`, `lastUpdated`, `dateCreated`, `project_id`, `project_name`, `project_color`, `project_completed`, `completedRecordsDuration`, `completedTodayDuration`, `trackedTaskId`, `trackedTimerId`, `trackedRecordStart`, `recordCount` FROM (SELECT task.*, project.id AS project_id, project.name AS project_name, project.color AS project_color, project.completed AS project_completed,TOTAL(record.duration) AS completedRecordsDuration, TOTAL(CASE WHEN record.date = (strftime('%s', date('now', 'localtime'), 'utc') * 1000) THEN duration END) as completedTodayDuration, MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) AS trackedProjectId,MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS trackedTaskId, MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) AS trackedTimerId, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS trackedRecordStart,COUNT(DISTINCT(record.id)) AS recordCount FROM Task task LEFT JOIN Project project ON task.projectId = project.id LEFT JOIN Record record on record.taskId = task.id WHERE task.id = ? GROUP BY task.id HAVING task.id IS NOT NULL)";
    // The bound statement is captured by the Callable and reused on every re-run, so it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Observers get a fresh result whenever any of the three listed tables is invalidated; false
    // means the query is not wrapped in a transaction. The Callable runs on Room's background
    // executor while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Task","Project","Record"}, false, new Callable<TaskCountRow>() {
      @Override
      public TaskCountRow call() {
        // No assertNotSuspendingTransaction here, because this runs on Room's executor rather than
        // the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          // The project id comes back as project_id, separate from the task's own projectId
          // column, so the two indexes cannot be confused.
          final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "project_color");
          final int _cursorIndexOfProjectCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "project_completed");
          final int _cursorIndexOfCompletedRecordsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedRecordsDuration");
          final int _cursorIndexOfCompletedTodayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTodayDuration");
          final int _cursorIndexOfTrackedTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedTaskId");
          final int _cursorIndexOfTrackedTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedTimerId");
          final int _cursorIndexOfTrackedRecordStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedRecordStart");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
          final TaskCountRow _result;
          if(_cursor.moveToFirst()) {
            final Project _tmpProject;
            // A Project is built only if at least one of its four columns is non-NULL; a task
            // whose project row is missing from the LEFT JOIN gets project null.
            if (! (_cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectColor) && _cursor.isNull(_cursorIndexOfProjectCompleted))) {
              _tmpProject = new Project();
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfProjectId_1)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfProjectId_1);
              }
              _tmpProject.setId(_tmpId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfProjectName);
              _tmpProject.name = _tmpName_1;
              final Integer _tmpColor;
              if (_cursor.isNull(_cursorIndexOfProjectColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getInt(_cursorIndexOfProjectColor);
              }
              _tmpProject.color = _tmpColor;
              final Boolean _tmpCompleted;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfProjectCompleted)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfProjectCompleted);
              }
              // Keeps three states: NULL stays null, 0 becomes false and any other integer becomes
              // true.
              _tmpCompleted = _tmp == null ? null : _tmp != 0;
              _tmpProject.completed = _tmpCompleted;
            } else {
              _tmpProject = null;
            }
            final TrackingInfo _tmpInfo;
            // TrackingInfo is left null only when all five columns are NULL; since TOTAL never
            // returns NULL, this query always builds it.
            if (! (_cursor.isNull(_cursorIndexOfCompletedRecordsDuration) && _cursor.isNull(_cursorIndexOfCompletedTodayDuration) && _cursor.isNull(_cursorIndexOfTrackedTaskId) && _cursor.isNull(_cursorIndexOfTrackedTimerId) && _cursor.isNull(_cursorIndexOfTrackedRecordStart))) {
              _tmpInfo = new TrackingInfo();
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCompletedRecordsDuration)) {
                _tmp_1 = null;
              } else {
                // The TOTAL result is a floating value read through getLong, so a fractional sum
                // is truncated before Converters.toDuration receives it.
                _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedRecordsDuration);
              }
              _tmpInfo.completedRecordsDuration = Converters.toDuration(_tmp_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCompletedTodayDuration)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCompletedTodayDuration);
              }
              _tmpInfo.completedTodayDuration = Converters.toDuration(_tmp_2);
              final Long _tmpTrackedTaskId;
              if (_cursor.isNull(_cursorIndexOfTrackedTaskId)) {
                _tmpTrackedTaskId = null;
              } else {
                _tmpTrackedTaskId = _cursor.getLong(_cursorIndexOfTrackedTaskId);
              }
              _tmpInfo.trackedTaskId = _tmpTrackedTaskId;
              final Long _tmpTrackedTimerId;
              if (_cursor.isNull(_cursorIndexOfTrackedTimerId)) {
                _tmpTrackedTimerId = null;
              } else {
                _tmpTrackedTimerId = _cursor.getLong(_cursorIndexOfTrackedTimerId);
              }
              _tmpInfo.trackedTimerId = _tmpTrackedTimerId;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTrackedRecordStart)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfTrackedRecordStart);
              }
              // The tracked record's start is stored as an epoch Long and turned back into a date
              // the same way as the task's dates.
              _tmpInfo.trackedRecordStart = Converters.timestampToDate(_tmp_3);
            } else {
              _tmpInfo = null;
            }
            // The task columns are filled in after the embedded objects, which are attached at the
            // end.
            _result = new TaskCountRow();
            final boolean _tmpCompleted_1;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted_1 = _tmp_4 != 0;
            _result.setCompleted(_tmpCompleted_1);
            final String _tmpName_2;
            _tmpName_2 = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName_2);
            final Long _tmpProjectId_1;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId_1 = null;
            } else {
              _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            }
            _result.setProjectId(_tmpProjectId_1);
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId_1);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _result.setLastUpdated(Converters.timestampToDate(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDateCreated(Converters.timestampToDate(_tmp_6));
            final Integer _tmpRecordCount;
            if (_cursor.isNull(_cursorIndexOfRecordCount)) {
              _tmpRecordCount = null;
            } else {
              // COUNT never returns NULL, so a task with no records reports 0 rather than null.
              _tmpRecordCount = _cursor.getInt(_cursorIndexOfRecordCount);
            }
            _result.recordCount = _tmpRecordCount;
            _result.project = _tmpProject;
            _result.info = _tmpInfo;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the pooled statement when the Callable is collected, and not after each call,
      // keeps it valid for every invalidation-triggered re-run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts all tasks in one transaction and returns their row ids in argument order. If any
  // insert conflicts under ABORT, the exception skips setTransactionSuccessful, so none of this
  // call's rows are kept.
  @Override
  public List<Long> insertTasks(final Task... tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTask_1.insertAndReturnIdsList(tasks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each task by id in one transaction; tasks whose id matches no row are skipped without
  // error.
  @Override
  public void deleteTasks(final Task... tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every task on the calling thread; with no ORDER BY, rows come in whatever order SQLite
  // returns, and an empty table gives an empty list.
  @Override
  public List<Task> getAllTasks() {
    final String _sql = "SELECT * FROM Task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        _item.setProjectId(_tmpProjectId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(Converters.timestampToDate(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _item.setDateCreated(Converters.timestampToDate(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a paging factory for one project's tasks with per-task record totals and tracking
  // state. INNER JOIN drops tasks whose project row does not exist, and a null projectId binds
  // NULL, so ? = task.projectId is never true and the result is empty.
  @Override
  public DataSource.Factory<Integer, ProjectTaskRow> getTasksForProject(final Long projectId) {
    // Rows are ordered with unfinished tasks first (completed 0 before 1), then by latest
    // activity. The activity value is the larger of a record's lastUpdated and the task's own
    // lastUpdated, with -1 used when the task has no record. For example, a task with lastUpdated
    // 1000 and no records sorts by 1000. Only the outer column list is mapped, so trackedProjectId
    // is computed but never read.
    final String _sql = "SELECT `taskId`, `taskName`, `taskCompleted`, `projectId`, `projectColor`, `projectName`, `completedRecordsDuration`, `completedTodayDuration`, `trackedTaskId`, `trackedTimerId`, `trackedRecordStart` FROM (SELECT * FROM (SELECT task.id AS taskId, task.name AS taskName,task.completed AS taskCompleted,project.id AS projectId,project.color AS projectColor, project.name AS projectName, TOTAL(record.duration) AS completedRecordsDuration,TOTAL(CASE WHEN record.date = (strftime('%s', date('now', 'localtime'), 'utc') * 1000) THEN duration END) as completedTodayDuration, MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS trackedTaskId, MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) AS trackedProjectId,MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) AS trackedTimerId, MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS trackedRecordStart FROM Task task INNER JOIN Project project ON task.projectId = project.id LEFT JOIN Record record ON record.taskId = task.id WHERE ? = task.projectId GROUP BY task.id ORDER BY task.completed ASC, MAX(COALESCE(record.lastUpdated, -1), task.lastUpdated) DESC)WHERE taskId IS NOT NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Every create call builds a new data source over the same bound statement; a new one is
    // needed each time the previous one is invalidated.
    return new DataSource.Factory<Integer, ProjectTaskRow>() {
      @Override
      public LimitOffsetDataSource<ProjectTaskRow> create() {
        // LimitOffsetDataSource pages this query with LIMIT and OFFSET, and invalidates itself
        // when Task, Project or Record changes, which makes the pager ask the factory for a new
        // source.
        return new LimitOffsetDataSource<ProjectTaskRow>(__db, _statement, false, new String[]{"Task","Project","Record"}) {
          @Override
          public List<ProjectTaskRow> convertRows(Cursor cursor) {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(cursor, "taskName");
            final int _cursorIndexOfTaskCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "taskCompleted");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "projectId");
            final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(cursor, "projectColor");
            final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(cursor, "projectName");
            final int _cursorIndexOfCompletedRecordsDuration = CursorUtil.getColumnIndexOrThrow(cursor, "completedRecordsDuration");
            final int _cursorIndexOfCompletedTodayDuration = CursorUtil.getColumnIndexOrThrow(cursor, "completedTodayDuration");
            final int _cursorIndexOfTrackedTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "trackedTaskId");
            final int _cursorIndexOfTrackedTimerId = CursorUtil.getColumnIndexOrThrow(cursor, "trackedTimerId");
            final int _cursorIndexOfTrackedRecordStart = CursorUtil.getColumnIndexOrThrow(cursor, "trackedRecordStart");
            final List<ProjectTaskRow> _result = new ArrayList<ProjectTaskRow>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TrackingInfo _tmpInfo;
              // Same rule as in getTaskDetails: info is null only if all five columns are NULL,
              // which TOTAL prevents here.
              if (! (cursor.isNull(_cursorIndexOfCompletedRecordsDuration) && cursor.isNull(_cursorIndexOfCompletedTodayDuration) && cursor.isNull(_cursorIndexOfTrackedTaskId) && cursor.isNull(_cursorIndexOfTrackedTimerId) && cursor.isNull(_cursorIndexOfTrackedRecordStart))) {
                _tmpInfo = new TrackingInfo();
                final Long _tmp;
                if (cursor.isNull(_cursorIndexOfCompletedRecordsDuration)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getLong(_cursorIndexOfCompletedRecordsDuration);
                }
                _tmpInfo.completedRecordsDuration = Converters.toDuration(_tmp);
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfCompletedTodayDuration)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getLong(_cursorIndexOfCompletedTodayDuration);
                }
                _tmpInfo.completedTodayDuration = Converters.toDuration(_tmp_1);
                final Long _tmpTrackedTaskId;
                if (cursor.isNull(_cursorIndexOfTrackedTaskId)) {
                  _tmpTrackedTaskId = null;
                } else {
                  _tmpTrackedTaskId = cursor.getLong(_cursorIndexOfTrackedTaskId);
                }
                _tmpInfo.trackedTaskId = _tmpTrackedTaskId;
                final Long _tmpTrackedTimerId;
                if (cursor.isNull(_cursorIndexOfTrackedTimerId)) {
                  _tmpTrackedTimerId = null;
                } else {
                  _tmpTrackedTimerId = cursor.getLong(_cursorIndexOfTrackedTimerId);
                }
                _tmpInfo.trackedTimerId = _tmpTrackedTimerId;
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfTrackedRecordStart)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getLong(_cursorIndexOfTrackedRecordStart);
                }
                _tmpInfo.trackedRecordStart = Converters.timestampToDate(_tmp_2);
              } else {
                _tmpInfo = null;
              }
              final ProjectTaskRow _item;
              _item = new ProjectTaskRow();
              final Long _tmpTaskId;
              // taskId comes from the INNER JOIN on task rows, and the outer WHERE taskId IS NOT
              // NULL filters any row without one.
              if (cursor.isNull(_cursorIndexOfTaskId)) {
                _tmpTaskId = null;
              } else {
                _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
              }
              _item.taskId = _tmpTaskId;
              final String _tmpTaskName;
              _tmpTaskName = cursor.getString(_cursorIndexOfTaskName);
              _item.taskName = _tmpTaskName;
              final boolean _tmpTaskCompleted;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfTaskCompleted);
              _tmpTaskCompleted = _tmp_3 != 0;
              _item.taskCompleted = _tmpTaskCompleted;
              final Long _tmpProjectId;
              if (cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpProjectId = null;
              } else {
                _tmpProjectId = cursor.getLong(_cursorIndexOfProjectId);
              }
              _item.projectId = _tmpProjectId;
              final Integer _tmpProjectColor;
              if (cursor.isNull(_cursorIndexOfProjectColor)) {
                _tmpProjectColor = null;
              } else {
                _tmpProjectColor = cursor.getInt(_cursorIndexOfProjectColor);
              }
              _item.projectColor = _tmpProjectColor;
              final String _tmpProjectName;
              _tmpProjectName = cursor.getString(_cursorIndexOfProjectName);
              _item.projectName = _tmpProjectName;
              _item.info = _tmpInfo;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Reports that this DAO needs no converter instances supplied to the database; Converters is
  // only called through static methods here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
