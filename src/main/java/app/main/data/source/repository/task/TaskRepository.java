/*
 * Task repository contract that adds completion toggling, moving a task to another project,
 * deletion by id, and live observation of one task's detail row and a project's paged task list.
 */
package app.main.data.source.repository.task;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Task;

import app.common.core.repository.Repository;
import app.data.local.database.room.model.ProjectTaskRow;
import app.data.local.database.room.model.TaskCountRow;

public interface TaskRepository extends Repository<Task> {
    void setTaskCompleted(Long taskId, boolean checked);
    void moveTask(Long taskId, Long projectId, String projectName);
    LiveData<TaskCountRow> observeTaskDetail(long id);
    void removeTaskById(Long id);
    LiveData<PagedList<ProjectTaskRow>> observeProjectTasks(long id);
}
