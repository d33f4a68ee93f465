/*
 * Reads and writes the Project table. Insert, update and delete go through Room adapters whose SQL
 * and bindings are set up once in the constructor. readProject turns every row read into a Project
 * or ProjectModel. One-shot reads query directly. LiveData reads hand a Callable to the database's
 * invalidation tracker, so they rerun when the tables they read change. The list screen gets a
 * paged source that mixes project rows with a header row for completed projects.
 */
package app.tracker.data.source.local.dao;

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
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnotor.app.domain.datasource.table.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.main.data.local.converter.Converters;
import app.data.local.database.room.model.ProjectHeader;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskCounts;

/**
 * Data-access implementation for ProjectDao, in the form Room generates: each write runs in its
 * own transaction, each read releases its cursor and query, and each observed query is
 * invalidated by the tables it reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  // The database every statement here runs against; it also supplies the transactions and the
  // invalidation tracker used by the LiveData queries.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  public final EntityDeletionOrUpdateAdapter<Project> __deletionAdapterOfProject;

  public final EntityDeletionOrUpdateAdapter<Project> __updateAdapterOfProject;

  // Pooled statement for updateNameAndColor: acquire hands out a compiled statement and release
  // returns it, so later calls reuse it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndColor;

  public ProjectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This column order fixes the bind indexes in bindProject: 1 color, 2 name, 3 completed, 4
        // id, 5 lastUpdated, 6 dateCreated. OR ABORT makes a conflict such as a duplicate id throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Project` (`color`,`name`,`completed`,`id`,`lastUpdated`,`dateCreated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Project value) {
        bindProject(stmt, value);
      }
    };
    this.__deletionAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched only by id, so the other fields of the passed Project play no part.
        return "DELETE FROM `Project` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Project value) {
        bindLong(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `Project` SET `color` = ?,`name` = ?,`completed` = ?,`id` = ?,`lastUpdated` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Project value) {
        bindProject(stmt, value);
        // The six SET values reuse bindProject, and the seventh placeholder is the WHERE id, bound
        // from the same object, so the row keeps its id.
        bindLong(stmt, 7, value.getId());
      }
    };
    this.__preparedStmtOfUpdateNameAndColor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only name and color; completed and the timestamps stay as stored.
        return "UPDATE Project SET name = ?,color = ? WHERE id = ?";
      }
    };
  }

  private static void bindProject(final SupportSQLiteStatement stmt, final Project value) {
    // Nullable fields bind SQL NULL; color is widened to a long because only a long bind exists.
    bindLong(stmt, 1, value.getColor() == null ? null : value.getColor().longValue());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    // A Boolean is stored as 1 or 0, which readProject turns back with != 0; null stays NULL.
    bindLong(stmt, 3, value.isCompleted() == null ? null : (value.isCompleted() ? 1L : 0L));
    bindLong(stmt, 4, value.getId());
    // Dates are stored as the numbers Converters.dateToTimestamp returns, the form timestampToDate
    // reads back in readProject.
    bindLong(stmt, 5, Converters.dateToTimestamp(value.getLastUpdated()));
    bindLong(stmt, 6, Converters.dateToTimestamp(value.getDateCreated()));
  }

  // All the binders share this helper, so a null Long becomes NULL; passing a null Long straight
  // to stmt.bindLong would unbox it and throw.
  private static void bindLong(final SupportSQLiteProgram stmt, final int index, final Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static Long getLong(final Cursor cursor, final String column) {
    // getColumnIndex gives -1 for a column the query did not select, so a missing column reads as
    // null, just as a NULL value does.
    final int index = cursor.getColumnIndex(column);
    return index == -1 || cursor.isNull(index) ? null : cursor.getLong(index);
  }

  /**
   * Fills a project (or ProjectModel) from the columns named prefix + column. As Room does for an
   * embedded object, it gives null when every one of those columns is NULL.
   */
  private static <T extends Project> T readProject(final Cursor cursor, final T project, final String prefix) {
    // Indexes are looked up by name on each call. That lets one reader serve both SELECT * and the
    // list query, whose columns differ and leave out lastUpdated and dateCreated.
    final int colorIndex = cursor.getColumnIndex(prefix + "color");
    final int nameIndex = cursor.getColumnIndex(prefix + "name");
    final int completedIndex = cursor.getColumnIndex(prefix + "completed");
    final Long id = getLong(cursor, prefix + "id");
    final Long lastUpdated = getLong(cursor, prefix + "lastUpdated");
    final Long dateCreated = getLong(cursor, prefix + "dateCreated");
    final boolean noColor = colorIndex == -1 || cursor.isNull(colorIndex);
    final boolean noName = nameIndex == -1 || cursor.isNull(nameIndex);
    final boolean noCompleted = completedIndex == -1 || cursor.isNull(completedIndex);
    // Example: a header row of getProjectListItems has NULL id, name, color and completed and no
    // timestamp columns, so this returns null and that row's project stays null.
    if (noColor && noName && noCompleted && id == null && lastUpdated == null && dateCreated == null) {
      return null;
    }
    project.setColor(noColor ? null : cursor.getInt(colorIndex));
    project.setName(noName ? null : cursor.getString(nameIndex));
    // Any nonzero stored value reads as true.
    project.setCompleted(noCompleted ? null : cursor.getInt(completedIndex) != 0);
    project.setId(id);
    project.setLastUpdated(Converters.timestampToDate(lastUpdated));
    project.setDateCreated(Converters.timestampToDate(dateCreated));
    return project;
  }

  private static List<ProjectModel> readProjectModels(final Cursor cursor) {
    // Sizing from getCount only sets capacity; rows are appended as moveToNext advances from
    // before the first row.
    final List<ProjectModel> _result = new ArrayList<ProjectModel>(cursor.getCount());
    while (cursor.moveToNext()) {
      _result.add(readProject(cursor, new ProjectModel(), ""));
    }
    return _result;
  }

  @Override
  public List<Long> insertProjects(final Project... projects) {
    // Fails fast if the caller is inside a suspending coroutine transaction, which this blocking
    // transaction cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order of the arguments. If one insert aborts, it throws, the
      // transaction ends without success, and none of the batch stays.
      final List<Long> _result = __insertionAdapterOfProject.insertAndReturnIdsList(projects);
      // endTransaction commits only after this call; an exception before it skips the call, and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProjects(final Project... project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each project runs the shared UPDATE once; a project whose id has no row changes nothing
      // and raises no error.
      __updateAdapterOfProject.handleMultiple(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProjects(final Project... project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the deletes commit together, or none do if one throws.
      __deletionAdapterOfProject.handleMultiple(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNameAndColor(final long projectId, final String name, final Integer color) {
    __db.assertNotSuspendingTransaction();
    // Values are bound before the transaction begins. The outer finally releases the statement
    // even when the update throws, so the pooled statement goes back to the pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndColor.acquire();
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    // A null color is stored as NULL, which clears the project's color.
    bindLong(_stmt, 2, color == null ? null : color.longValue());
    _stmt.bindLong(3, projectId);
    try {
      __db.beginTransaction();
      try {
        // An id that matches no row changes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNameAndColor.release(_stmt);
    }
  }

  @Override
  public Project getProjectById(final long projectId) {
    // Taken from Room's query pool with one bind slot and released in the finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Project WHERE id = ?", 1);
    _statement.bindLong(1, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; an unknown id gives an empty cursor and so null.
      return _cursor.moveToFirst() ? readProject(_cursor, new Project(), "") : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Project> getAllProjects() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Project", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readProject(_cursor, new Project(), ""));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ProjectModel> getProjectModel(final long projectId) {
    // The two left joins multiply rows: a project with 3 tasks and 2 records yields 6 joined rows,
    // which is why the counts use DISTINCT and give 3 and 2. HAVING applies after GROUP BY and
    // keeps only the requested project's group.
    final String _sql = "SELECT project.*,COUNT(DISTINCT(task.id)) AS taskCount, COUNT(DISTINCT(record.id)) AS recordCount, TOTAL(record.duration) AS completedRecordsDuration, MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.projectId END) AS trackedProjectId, MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.taskId END) AS trackedTaskId, MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.timerId END) AS trackedTimerId, MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.startDateTime END) AS trackedRecordStart FROM Project project LEFT JOIN Task task ON task.projectId = project.id LEFT JOIN Record record ON record.projectId = project.id GROUP BY project.id HAVING project.id = ? ORDER BY project.name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    // The query reruns whenever Project, Task or Record changes, since its result depends on all
    // three; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project", "Task", "Record"}, false, new Callable<ProjectModel>() {
      @Override
      public ProjectModel call() {
        // Every rerun reuses the same bound statement, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing project posts null.
          return _cursor.moveToFirst() ? readProject(_cursor, new ProjectModel(), "") : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement when the Callable is garbage-collected, once nothing holds the
        // LiveData any more.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProjectModel>> getProjectsByIds(final long[] projects) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Project WHERE id IN (");
    // A null array still takes one placeholder, which is bound NULL below. 'id IN (NULL)' matches
    // no row, so the list is empty.
    final int _inputSize = projects == null ? 1 : projects.length;
    // Example: three ids give 'IN (?,?,?)'.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // (completed = 0) is 1 for open projects, so they sort before completed ones, and each group
    // is sorted by name.
    _stringBuilder.append(") ORDER BY (completed = 0) DESC, name ASC");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    if (projects == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      // Ids bind from index 1 in array order, matching the placeholders.
      for (long _item : projects) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // Only Project is observed, because the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Project"}, false, new Callable<List<ProjectModel>>() {
      @Override
      public List<ProjectModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readProjectModels(_cursor);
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

  @Override
  public DataSource.Factory<Integer, ProjectHeaderRow> getProjectListItems(final Long projectId, final boolean completed) {
    // UNION ALL joins two parts. The first gives one row per project that passes the filters, open
    // projects only unless completed is 1, with the start time of a tracking record if one exists.
    // The second gives a header row with header_completed 1 when a completed project remains after
    // excluding projectId. Sort example: open projects come first (first key 1), then the header
    // (completed NULL so first key 0, header_completed set so second key 1), then completed
    // projects by name.
    final String _sql = "SELECT * FROM (SELECT NULL AS header_completed, project.id, project.name, project.color, project.completed, (CASE WHEN trackedRecord.id IS NOT NULL THEN trackedRecord.startDateTime END) AS trackedRecordStart FROM Project project LEFT JOIN Record trackedRecord ON trackedRecord.projectId = project.id AND trackedRecord.tracking = 1 WHERE (? IS NULL OR project.id != ?)AND (? = 1 OR project.completed = 0) UNION ALL SELECT DISTINCT(completed) AS header_completed,NULL AS id, NULL AS name, NULL AS color, NULL AS completed, NULL AS trackedRecordStart FROM Project WHERE (? IS NULL OR project.id != ?) AND completed = 1) ORDER BY (completed IS NOT NULL AND completed = 0) DESC,  header_completed IS NOT NULL DESC,  name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // There are five slots. Slots 1, 2, 4 and 5 hold the projectId to exclude, where NULL excludes
    // none; slot 3 holds the completed flag as 1 or 0.
    bindLong(_statement, 1, projectId);
    bindLong(_statement, 2, projectId);
    _statement.bindLong(3, completed ? 1 : 0);
    bindLong(_statement, 4, projectId);
    bindLong(_statement, 5, projectId);
    return new DataSource.Factory<Integer, ProjectHeaderRow>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ProjectHeaderRow> create() {
        // The source pages the query with LIMIT and OFFSET and is invalidated when Project or
        // Record changes; every source this factory creates shares the bound statement.
        return new LimitOffsetDataSource<ProjectHeaderRow>(__db, _statement, false, true, "Project", "Record") {
          @Override
          @NonNull
          protected List<ProjectHeaderRow> convertRows(@NonNull final Cursor cursor) {
            // Looked up once per page; both union parts define this column, so it is in every row.
            final int _cursorIndexOfHeaderCompleted = cursor.getColumnIndex("header_completed");
            final List<ProjectHeaderRow> _res = new ArrayList<ProjectHeaderRow>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ProjectHeaderRow _item = new ProjectHeaderRow();
              // A header row has header_completed set and all project columns NULL, so it gets a
              // header and a null project; a project row gets a project and no header.
              if (!cursor.isNull(_cursorIndexOfHeaderCompleted)) {
                _item.header = new ProjectHeader();
                _item.header.completed = cursor.getInt(_cursorIndexOfHeaderCompleted) != 0;
              }
              _item.project = readProject(cursor, new ProjectModel(), "");
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public LiveData<TaskCounts> getTaskCounts(final long projectId) {
    // COUNT skips NULLs, so the CASE counts only open tasks. Example: tasks with completed 0, 1
    // and 0 give taskCount 3 and openTaskCount 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(" SELECT COUNT(id) AS taskCount,COUNT(CASE WHEN completed = 0 THEN id ELSE null END) AS openTaskCount FROM Task WHERE projectId = ?", 1);
    _statement.bindLong(1, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task"}, false, new Callable<TaskCounts>() {
      @Override
      public TaskCounts call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate without GROUP BY returns one row even for a project with no tasks, with
          // both counts 0.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          final TaskCounts _result = new TaskCounts();
          _result.taskCount = _cursor.getInt(_cursor.getColumnIndexOrThrow("taskCount"));
          _result.openTaskCount = _cursor.getInt(_cursor.getColumnIndexOrThrow("openTaskCount"));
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO declares no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
