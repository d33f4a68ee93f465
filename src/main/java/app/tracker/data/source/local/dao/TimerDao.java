/*
 * Reads and updates Timer rows and joins them with their current project, task and records. A
 * timer counts as active while currentState is anything but 'STOPPED', and several methods pick
 * active timers by that test. The detail queries look up one timer id and aggregate the records
 * linked to it, or to its current project and task.
 */
package app.tracker.data.source.local.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;
import androidx.room.Update;

import com.valnotor.app.domain.datasource.table.Timer;

import java.util.List;

import com.jalravia.data.local.model.common.query.ActiveTimer;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;

@Dao
public interface TimerDao {
    /**
     * Returns the new row ids in argument order and throws on a key conflict under Room's default
     * strategy.
     */
    @Insert
    List<Long> insertTimers(Timer... timers);

    /**
     * Under REPLACE, SQLite deletes a row that conflicts on a key and inserts the given timer in
     * its place, so a timer can be written whether or not it already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void replaceTimers(Timer... timers);

    @Update
    void updateTimers(Timer... timers);

    /**
     * Room maps only the first matching row, or null when no timer is active. A row whose
     * currentState is NULL never matches, since NULL != 'STOPPED' is not true.
     */
    @Query("SELECT id FROM Timer WHERE currentState != 'STOPPED'")
    Long getActiveTimerId();

    @Query("SELECT * FROM Timer")
    List<Timer> getAllTimers();

    /**
     * Emits the first active timer id, or null, and emits again whenever the Timer table changes.
     */
    @Query("SELECT id FROM Timer WHERE currentState != 'STOPPED'")
    LiveData<Long> getActiveTimerIds();

    /**
     * The left joins leave the project and task columns null when the timer has none. The project_
     * and task_ prefixes separate the id, name and completed columns that both tables share.
     */
    @Query("SELECT timer.id AS id," +
            "timer.name AS name," +
            "project.id AS project_id," +
            "project.name AS project_name," +
            "project.color AS project_color," +
            "project.completed AS project_completed," +
            "task.id AS task_id," +
            "task.name AS task_name," +
            "task.completed AS task_completed" +
            " FROM Timer timer" +
            " LEFT JOIN Project project ON timer.currentProjectId = project.id" +
            " LEFT JOIN Task task ON timer.currentTaskId = task.id" +
            " WHERE timer.id = :timerId")
    @RewriteQueriesToDropUnusedColumns
    LiveData<TaskWithProject> getTimerWithProjectAndTask(Long timerId);

    /**
     * Uses the same active-timer filter as getActiveTimerId, mapped to a full Timer from the first
     * matching row.
     */
    @Query("SELECT * FROM Timer WHERE currentState != 'STOPPED'")
    Timer getFirstActiveTimer();

    /**
     * started is 1 once any record points at this timer, and 0 otherwise. Because this is an
     * aggregate without GROUP BY, the query returns one row even for an unknown id, with null
     * timer columns and started 0.
     */
    @Query("SELECT timer.id AS id," +
            " timer.currentRound AS currentRound," +
            " timer.currentState AS currentState," +
            " timer.currentActionStartMillis AS currentActionStartMillis," +
            " timer.currentActionCompletedMillis AS currentActionCompletedMillis," +
            " timer.name AS name," +
            " timer.activityDuration AS activityDuration," +
            " timer.shortBreakDuration AS shortBreakDuration," +
            " timer.longBreakDuration AS longBreakDuration," +
            " timer.totalRounds AS totalRounds," +
            " timer.autoStartActivities AS autoStartActivities," +
            " timer.autoStartBreaks AS autoStartBreaks," +
            " (COUNT(record.id) > 0) AS started" +
        " FROM Timer timer" +
        " LEFT JOIN Record record ON record.timerId = timer.id" +
        " WHERE timer.id = :timerId")
    @RewriteQueriesToDropUnusedColumns
    LiveData<TimerStateRow> getTimerStatus(Long timerId);

    /**
     * totalDuration sums the records of the timer's current project and task, where a null task
     * matches only records without a task. It counts records from any source dated on or after
     * this timer's earliest record. Example: if the timer's first record is on day D, a matching
     * record on D+1 counts and one on D-1 does not. A timer without records has a null MIN, joins
     * no record and gets 0.0. A timer without a current project also gets 0.0.
     */
    @Query(" SELECT timer.id AS id," +
            " timer.name AS name," +
            " timer.currentRound AS currentRound," +
            " timer.currentState AS currentState," +
            " timer.currentActionStartMillis AS currentActionStartMillis," +
            " timer.currentActionCompletedMillis AS currentActionCompletedMillis," +
            " timer.totalRounds AS totalRounds," +
            " timer.activityDuration AS activityDuration," +
            " timer.shortBreakDuration AS shortBreakDuration," +
            " timer.longBreakDuration AS longBreakDuration," +
            " project.id AS projectId," +
            " project.name AS projectName," +
            " project.color AS projectColor," +
            " task.id AS taskId," +
            " task.name AS taskName," +
            "TOTAL(record.duration) AS totalDuration" +
            " FROM Timer timer" +
            " LEFT JOIN Project project ON timer.currentProjectId = project.id" +
            " LEFT JOIN Task task ON timer.currentTaskId = task.id" +
            " LEFT JOIN Record record ON (" +
            "   record.projectId = timer.currentProjectId AND " +
            "   (record.taskId = timer.currentTaskId OR record.taskId IS NULL AND timer.currentTaskId IS NULL) AND " +
            "   record.date >= (SELECT MIN(r.date) FROM Record r WHERE r.timerId = timer.id)" +
            ") WHERE timer.id = :timerId" +
            " GROUP BY timer.id")
    LiveData<TimerInfo> getTimerDetail(Long timerId);

    /**
     * Maps every Timer column to ActiveTimer, or returns null when the id is unknown.
     */
    @Query("SELECT timer.* FROM Timer timer WHERE timer.id = :timerId")
    ActiveTimer getTimer(Long timerId);

    /**
     * Pages the timer's records grouped by project and task, with a 'TRACKING' header row before
     * the tracked groups and a 'WORKED' header row before the finished ones.
     */
    @Query("SELECT * FROM (" +
            "SELECT" +
            " :timerId AS timerId," +
            " 'TRACKING' AS header," +
            " NULL AS record_totalCompletedDuration," +
            " NULL AS record_trackingRecordStart," +
            " NULL AS record_projectId," +
            " NULL AS record_projectName," +
            " NULL AS record_projectColor," +
            " NULL AS record_tracking," +
            " NULL AS record_taskId," +
            " NULL AS record_taskName," +
            " NULL AS record_taskCompleted," +
            " 1 AS position," +
            " NULL AS maxDateCreated" +
            " WHERE EXISTS(SELECT r.id FROM Record r WHERE r.tracking = 1 AND r.timerId = :timerId) " +
            " UNION ALL" +
            " SELECT" +
            " :timerId AS timerId," +
            " 'WORKED' AS header," +
            " NULL AS record_totalCompletedDuration," +
            " NULL AS record_trackingRecordStart," +
            " NULL AS record_projectId," +
            " NULL AS record_projectName," +
            " NULL AS record_projectColor," +
            " NULL AS record_tracking," +
            " NULL AS record_taskId," +
            " NULL AS record_taskName," +
            " NULL AS record_taskCompleted," +
            " 3 AS position," +
            " NULL AS maxDateCreated" +
            " WHERE EXISTS(SELECT MAX(r.tracking) AS maxTracking FROM Record r WHERE r.timerId = :timerId GROUP BY r.projectId, r.taskId HAVING maxTracking = 0)" +
            " UNION ALL" +
            " SELECT" +
            " :timerId AS timerId," +
            " NULL AS header," +
            " TOTAL(record.duration) AS record_totalCompletedDuration," +
            " MAX(CASE WHEN record.tracking = 1 THEN record.startDateTime END) AS record_trackingRecordStart," +
            " project.id AS record_projectId," +
            " project.name AS record_projectName," +
            " project.color AS record_projectColor," +
            " MAX(record.tracking) AS record_tracking," +
            " task.id AS record_taskId," +
            " task.name AS record_taskName," +
            " task.completed AS record_taskCompleted," +
            " (CASE WHEN MAX(record.tracking) THEN 2 ELSE 4 END) AS position," +
            " MAX(record.dateCreated) AS maxDateCreated" +
            " FROM Record record" +
            " LEFT JOIN Project project ON record.projectId = project.id" +
            " LEFT JOIN Task task ON record.taskId = task.id" +
            " WHERE record.timerId = :timerId" +
            " GROUP BY record.projectId, record.taskId" +
            " ) ORDER BY position ASC, maxDateCreated DESC")
    @RewriteQueriesToDropUnusedColumns
    DataSource.Factory<Integer, TimerRecord> getTimerHistory(Long timerId);

    /**
     * Returns all active timers, unlike getFirstActiveTimer, which keeps only the first row.
     */
    @Query("SELECT * FROM Timer WHERE currentState != 'STOPPED'")
    List<Timer> getActiveTimers();
}
