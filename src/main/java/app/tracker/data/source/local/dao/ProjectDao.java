/*
 * Room data access for the Project table. It covers bulk insert, update and delete, single and
 * full reads, and an aggregate project model built from Task and Record joins. It also supplies a
 * paged list that mixes project rows with a completed-section header row, and per-project task
 * counts. The LiveData and paging results are re-queried by Room when the tables they read change.
 */
package app.tracker.data.source.local.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valnotor.app.domain.datasource.table.Project;

import java.util.List;

import app.data.local.database.room.model.ProjectHeaderRow;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskCounts;

/**
 * DAO for {@link Project}.
 */

@Dao
public interface ProjectDao {

    /**
     * The returned row ids follow argument order. With no conflict strategy given, Room aborts on
     * a conflicting key.
     */
    @Insert
    List<Long> insertProjects(Project... projects);

    @Update
    void updateProjects(Project... project);

    @Delete
    void deleteProjects(Project... project);

    /**
     * Returns null when no project has this id.
     */
    @Query("SELECT * FROM Project WHERE id = :projectId")
    Project getProjectById(long projectId);

    @Query("SELECT * FROM Project")
    List<Project> getAllProjects();

    /**
     * Both joins multiply rows per project, so counts use DISTINCT ids. TOTAL yields 0.0 rather
     * than NULL when there are no records. The tracked columns only take values from a tracking
     * record with no task; MAX picks that record's values out of the grouped rows.
     */
    @Query("SELECT project.*,"
        + "COUNT(DISTINCT(task.id)) AS taskCount, "
        + "COUNT(DISTINCT(record.id)) AS recordCount, "
        + "TOTAL(record.duration) AS completedRecordsDuration, "
        + "MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.projectId END) AS trackedProjectId, "
        + "MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.taskId END) AS trackedTaskId, "
        + "MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.timerId END) AS trackedTimerId, "
        + "MAX(CASE WHEN record.tracking = 1 AND record.taskId IS NULL THEN record.startDateTime END) AS trackedRecordStart"
        + " FROM Project project LEFT JOIN Task task ON task.projectId = project.id LEFT JOIN Record record ON record.projectId = project.id"
        + " GROUP BY project.id HAVING project.id = :projectId ORDER BY project.name DESC")
    LiveData<ProjectModel> getProjectModel(long projectId);

    /**
     * (completed = 0) is 1 for open projects, so sorting it descending lists open projects first,
     * then each group by name.
     */
    @Query("SELECT * FROM Project WHERE id IN (:projects) ORDER BY (completed = 0) DESC, name ASC")
    LiveData<List<ProjectModel>> getProjectsByIds(long[] projects);

    /**
     * The first branch yields project rows with header_completed NULL. A null :projectId excludes
     * nothing, and :completed = 0 drops completed projects. The second branch yields one header
     * row only when some completed project exists. Ordering gives: open projects (completed = 0),
     * then the header (completed NULL but header_completed 1), then completed projects. For
     * example, open A and B plus completed C come out as A, B, header, C.
     */
    @Query("SELECT * FROM (SELECT NULL AS header_completed, " +
        "project.id, project.name, project.color, project.completed, (CASE WHEN trackedRecord.id IS NOT NULL THEN trackedRecord.startDateTime END) AS trackedRecordStart" +
        " FROM Project project" +
        " LEFT JOIN Record trackedRecord ON trackedRecord.projectId = project.id AND trackedRecord.tracking = 1" +
        " WHERE (:projectId IS NULL OR project.id != :projectId)" +
        "AND (:completed = 1 OR project.completed = 0) " +
        "UNION ALL" +
        " SELECT DISTINCT(completed) AS header_completed,NULL AS id, NULL AS name, NULL AS color, NULL AS completed, NULL AS trackedRecordStart FROM Project WHERE (:projectId IS NULL OR project.id != :projectId) AND completed = 1)" +
        " ORDER BY (completed IS NOT NULL AND completed = 0) DESC, " +
        " header_completed IS NOT NULL DESC, " +
        " name ASC")
    DataSource.Factory<Integer, ProjectHeaderRow> getProjectListItems(Long projectId, boolean completed);

    /**
     * COUNT skips NULLs, so the CASE counts only tasks with completed = 0. A project without tasks
     * gets 0 for both counts.
     */
    @Query(" SELECT COUNT(id) AS taskCount,COUNT(CASE WHEN completed = 0 THEN id ELSE null END) AS openTaskCount FROM Task WHERE projectId = :projectId")
    LiveData<TaskCounts> getTaskCounts(long projectId);

    /**
     * The color is a boxed Integer, so a null argument stores NULL in the color column.
     */
    @Query("UPDATE Project SET name = :name,color = :color WHERE id = :projectId")
    void updateNameAndColor(long projectId, String name, Integer color);
}
