/*
 * Reads and writes Task rows through Room and aggregates each task's records into a total
 * duration, today's duration and the currently tracked record. The per-task aggregates join Task
 * to Project and Record and group by task id. The per-project task list is exposed as a paging
 * source.
 */
package app.tracker.data.source.local.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Update;

import com.valnotor.app.domain.datasource.table.Task;

import java.util.List;

import app.data.local.database.room.model.ProjectTaskRow;
import app.data.local.database.room.model.TaskCountRow;

@Dao
public interface TaskDao {
    /**
     * Returns the new row ids in argument order; under Room's default abort strategy a conflicting
     * row makes the insert throw.
     */
    @Insert
    List<Long> insertTasks(Task... tasks);

    /**
     * Matches rows by primary key; a task with no stored row changes nothing.
     */
    @Update
    void updateTasks(Task... tasks);

    @Delete
    void deleteTasks(Task... tasks);

    @Query("SELECT * FROM Task")
    List<Task> getAllTasks();

    /**
     * Observes the details of the task with the specified taskId, together with its project,
     * its recorded durations, the currently tracked record and the number of its records.
     * @param taskId the id of the task.
     * @return a {@link TaskCountRow} with the task details, but only if the task id exists.
     */
    @Query("SELECT task.*," +
            " project.id AS project_id," +
            " project.name AS project_name," +
            " project.color AS project_color," +
            " project.completed AS project_completed," +
            "TOTAL(record.duration) AS completedRecordsDuration," +
            " TOTAL(CASE WHEN record.date = (strftime('%s', date('now', 'localtime'), 'utc') * 1000) THEN duration END)" +
            " as completedTodayDuration," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) AS trackedProjectId," +
            "MAX(CASE WHEN record.tracking = 1 THEN record.taskId END) AS trackedTaskId," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) AS trackedTimerId," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS trackedRecordStart," +
            "COUNT(DISTINCT(record.id)) AS recordCount" +
            " FROM Task task" +
            " LEFT JOIN Project project ON task.projectId = project.id" +
            " LEFT JOIN Record record on record.taskId = task.id" +
            " WHERE task.id = :taskId" +
            " GROUP BY task.id" +
            " HAVING task.id IS NOT NULL")
    @RewriteQueriesToDropUnusedColumns
    LiveData<TaskCountRow> getTaskDetails(long taskId);

    /**
     * Because projectId is required as well as id, no row changes when the task belongs to another
     * project.
     */
    @Query("UPDATE Task SET name = :taskName WHERE (id = :taskId AND projectId = :projectId)")
    void updateTaskName(long taskId, long projectId, String taskName);

    /**
     * Room returns null when no task has this id.
     */
    @Query("SELECT * FROM Task WHERE id = :taskId")
    Task getTask(long taskId);

    /**
     * Each task of the project becomes one row. TOTAL sums all its record durations, and the CASE
     * sum keeps only records whose date equals today as SQLite computes it from local time in
     * epoch milliseconds. Each MAX over a CASE picks a column of the tracking record, or null when
     * none tracks. Unfinished tasks come first, then tasks are ordered by the scalar MAX of a
     * record's lastUpdated and the task's. COALESCE puts -1 for a task without records, so its own
     * lastUpdated decides. The inner join leaves out tasks whose project row is missing.
     */
    @Query("SELECT * FROM (SELECT task.id AS taskId," +
            " task.name AS taskName," +
            "task.completed AS taskCompleted," +
            "project.id AS projectId," +
            "project.color AS projectColor," +
            " project.name AS projectName," +
            " TOTAL(record.duration) AS completedRecordsDuration," +
            "TOTAL(CASE WHEN record.date = (strftime('%s', date('now', 'localtime'), 'utc') * 1000) THEN duration END) as completedTodayDuration," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.taskId END)" +
            " AS trackedTaskId, MAX(CASE WHEN record.tracking = 1 THEN record.projectId END) AS trackedProjectId," +
            "MAX(CASE WHEN record.tracking = 1 THEN record.timerId END) AS trackedTimerId," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS trackedRecordStart" +
            " FROM Task task" +
            " INNER JOIN Project project ON task.projectId = project.id" +
            " LEFT JOIN Record record ON record.taskId = task.id" +
            " WHERE :projectId = task.projectId" +
            " GROUP BY task.id" +
            " ORDER BY task.completed ASC," +
            " MAX(COALESCE(record.lastUpdated, -1), task.lastUpdated) DESC)" +
        "WHERE taskId IS NOT NULL")
    @RewriteQueriesToDropUnusedColumns
    DataSource.Factory<Integer, ProjectTaskRow> getTasksForProject(Long projectId);
}
