/*
 * Holds the TaskRepository and a public paged list of project task rows; the tasks field starts
 * null and this class never assigns it.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.main.data.source.repository.task.TaskRepository;
import app.data.local.database.room.model.ProjectTaskRow;

public class ProjectTasksListViewModel extends AndroidViewModel {
    public LiveData<PagedList<ProjectTaskRow>> tasks;
    public final TaskRepository repository;

    public ProjectTasksListViewModel(Application application, TaskRepository repository) {
        super(application);
        this.repository = repository;
    }
}
