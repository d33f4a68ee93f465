/*
 * Gives a task screen cached LiveData for a project's paged tasks and for one task's detail, and
 * forwards completion changes to the task repository.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.main.data.source.repository.task.TaskRepository;
import app.data.local.database.room.model.ProjectTaskRow;
import app.data.local.database.room.model.TaskCountRow;

public class TaskViewModel extends AndroidViewModel {
    public final TaskRepository repository;

    public LiveData<PagedList<ProjectTaskRow>> tasks;
    public LiveData<TaskCountRow> task;

    public TaskViewModel(
            @NonNull Application application,
            TaskRepository repository) {
        super(application);

        this.repository = repository;
    }

    public void setTaskCompleted(long taskId, boolean completed) {
        repository.setTaskCompleted(taskId, completed);
    }

    /**
     * Queries only on the first call; afterwards the stored LiveData is returned whatever taskId
     * is passed, so one instance serves one task.
     */
    public LiveData<TaskCountRow> loadTask(long taskId) {
        if (task == null)
            task = repository.observeTaskDetail(taskId);
        return task;
    }

    public LiveData<PagedList<ProjectTaskRow>> loadTasks(long projectId) {
        // Caches the same way as loadTask: the first projectId decides which list every later call
        // returns.
        if (tasks == null)
            tasks = repository.observeProjectTasks(projectId);

        return tasks;
    }
}
