/*
 * Holds the task repository and a public LiveData slot for one task's count row; this class runs
 * no queries and never sets that slot itself.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.main.data.source.repository.task.TaskRepository;
import app.data.local.database.room.model.TaskCountRow;

public class TaskDetailViewModel extends AndroidViewModel {
    public final TaskRepository repository;
    public LiveData<TaskCountRow> task;

    public TaskDetailViewModel(
            Application application,
            TaskRepository repository) {
        super(application);

        this.repository = repository;
    }
}
