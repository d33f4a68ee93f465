/*
 * Task repository that runs its writes on background threads and, when a task is completed or
 * deleted, also ends time tracking for that task. Public mutators hand work to
 * ThreadUtils.runInBackground, and private helpers then load the task from TaskDao, change it, and
 * stop either the running timer or an open record without a timer through the timeline repository.
 * Observation methods return the DAO's LiveData directly, and single and bulk updates run the base
 * repository's update before the DAO write.
 */
package app.main.data.source.repository.task;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.framework.respository.AuditedEntity;

import java.util.Collection;
import java.util.List;

import app.common.core.repository.BaseRepository;
import app.main.common.host.HostCallbacks;
import app.core.data.local.repository.timer.TimerDao;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.data.local.database.room.model.ProjectTaskRow;
import app.data.local.database.room.model.TaskCountRow;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TaskDao;
import com.jalravia.android.app.threading.ThreadUtils;

public class TaskRepositoryImpl extends BaseRepository<Task> implements TaskRepository {

    public final TaskDao taskStore;
    public final RecordDao2 recordStore;
    public final TimelineRepository timelineRepository;
    public final TimerDao timerDao;
    /**
     * Receives the event, screen, timing and error calls made after completion, deletion and bulk
     * insert.
     */
    public final HostCallbacks hostCallbacks;

    public TaskRepositoryImpl(
            TaskDao taskDao,
            RecordDao2 recordDao,
            TimelineRepository timelineRepository,
            TimerDao timerDao,
            HostCallbacks callbacks) {
        taskStore = taskDao;
        recordStore = recordDao;
        this.timelineRepository = timelineRepository;
        this.timerDao = timerDao;
        hostCallbacks = callbacks;

    }

    private void stopActiveTrackingFor(Task task) {
        // If an active timer exists, it is stopped and the record check below is skipped.
        AuditedEntity current = timerDao.getFirstActiveTimer();
        if (current != null) {
            timerDao.stopTimer(current.getId());
        } else {
            Record record = recordStore.getLatestRecordForTask(task.getId());
            // Only the task's latest record is checked; it must still be tracking and not be tied
            // to a timer before it is closed with the false flag and reason task_completed.
            if (record != null && record.isTracking() && record.getTimerId() == null) {
                timelineRepository.updateRecord(task.getProjectId(), task.getId(),
                        false, "task_completed");
            }
        }
    }
    /**
     * Schedules the tracking stop on another background task, logs the Task screen event, then
     * removes the already loaded task row.
     */
    private void deleteTaskAndStop(Task task) {
        ThreadUtils.runInBackground(() -> stopActiveTrackingFor(task));
        hostCallbacks.logScreen("Task");
        taskStore.deleteTasks(task);
    }
    /**
     * An unknown id, or an id that was already deleted, finds no task and returns without logging
     * or deleting anything.
     */
    private void deleteTaskById(Long taskId) {
        Task task = taskStore.getTask(taskId);
        if (task != null) {
            ThreadUtils.runInBackground(() -> deleteTaskAndStop(task));
        }
    }


    private void stopTimerOnComplete(Task task) {
        // Uses getCurrentTimer, whereas the deletion path uses getFirstActiveTimer.
        AuditedEntity current = timerDao.getCurrentTimer();
        if (current != null) {
            timerDao.stopTimer(current.getId());
        } else {
            // Same fallback as the deletion path: the latest record is closed only when it is
            // still tracking without a timer id.
            Record record = recordStore.getLatestRecordForTask(task.getId());
            if (record != null && record.isTracking() && record.getTimerId() == null) {
                timelineRepository.updateRecord(task.getProjectId(), task.getId(), false, "task_completed");
            }
        }
    }
    /**
     * Runs in the background from setTaskCompleted. The flag is saved through update, which does
     * base bookkeeping and then the DAO write; only completing stops tracking and logs the event,
     * while uncompleting calls showError with task.
     */
    private void applyTaskCompletion(Long taskId, boolean completed) {
        Task task = taskStore.getTask(taskId);
        task.setCompleted(completed);
        this.update(task);
        if (completed) {
            ThreadUtils.runInBackground(() -> stopTimerOnComplete(task));
            hostCallbacks.logEvent("task");
        } else {
            hostCallbacks.showError("task");
        }
    }

    /**
     * Passes the task id together with the target project id and name to the DAO in a single call.
     */
    private void moveTaskInternal(Long taskId, Long projectId, String projectName) {
        taskStore.updateTaskName(taskId, projectId, projectName);
    }

    /**
     * Returns at once; the change happens later on a background thread, so callers see it only
     * through observed data.
     */
    @Override
    public void setTaskCompleted(Long taskId, boolean completed) {
        ThreadUtils.runInBackground(() -> applyTaskCompletion(taskId, completed));
    }

    @Override
    public void moveTask(Long taskId, Long projectId, String projectName) {
        ThreadUtils.runInBackground(() -> moveTaskInternal(taskId, projectId, projectName));
    }

    @Override
    public LiveData<TaskCountRow> observeTaskDetail(long taskId) {
        // Returns the DAO's LiveData as is.
        return taskStore.getTaskDetails(taskId);
    }

    @Override
    public void removeTaskById(Long taskId) {
        // Returns at once; the lookup and the deletion then chain through further background
        // tasks.
        ThreadUtils.runInBackground(() -> deleteTaskById(taskId));
    }

    @Override
    public LiveData<PagedList<ProjectTaskRow>> observeProjectTasks(long projectId) {
        DataSource.Factory factory =
                taskStore.getTasksForProject(projectId);
        // Placeholders are on with 999 items per page, so most projects load in one page; for
        // example, 1,500 tasks fill two pages.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(999)
                .build();
        return new LivePagedListBuilder<>(factory, config).build();
    }

    @Override
    public List<Long> insertAll(Collection<Task> list) {
        // Passes the task count, for example 3 for three tasks, as the timing value under category
        // task, then inserts all tasks in one DAO call that returns their ids.
        hostCallbacks.trackTiming(list.size(), "task");
        return taskStore.insertTasks(list.toArray(new Task[0]));
    }

    @Override
    public void updateAll(Collection<Task> list) {
        super.updateAll(list);
        // After the base bookkeeping, the same tasks are written with updateTasks.
        taskStore.updateTasks(list.toArray(new Task[0]));
    }

    @Override
    public void delete(Task task) {
        // Deletion goes by id only, so the other fields of the passed task are ignored and the row
        // is reloaded before it is removed.
        removeTaskById(task.getId());
    }

    @Override
    public void update(Task item) {
        // Base bookkeeping runs first, then the single task is written; applyTaskCompletion saves
        // the completed flag through this path.
        super.update(item);
        taskStore.updateTasks(item);
    }
}
