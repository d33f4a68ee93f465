/*
 * Holds the TimeEntryRepository for project reports next to two public LiveData slots, task counts
 * and a total duration, which start null and are not assigned anywhere in this class.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.Duration;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.local.database.room.model.TaskCounts;
import app.core.data.source.repository.stats.TimeEntryRepository;

public class ProjectReportViewModel extends AndroidViewModel {
    public TimeEntryRepository repository;
    public LiveData<TaskCounts> reportProject;
    public LiveData<Duration> reportData;

    public ProjectReportViewModel(Application application,
                                  TimeEntryRepository repository) {
        super(application);
        this.repository = repository;
    }
}
