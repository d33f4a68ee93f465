/*
 * Exposes a paged list of timeline entries for one project, fetched from the timeline repository
 * once and then kept for the life of the view model.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import core.base.features.timeline.data.repository.TimelineRepository;
import app.data.local.database.room.model.TimelineEntry;

public class RecordListViewModel extends AndroidViewModel {
    public final TimelineRepository repository;
    public LiveData<PagedList<TimelineEntry>> records;

    public RecordListViewModel(
            Application application,
            TimelineRepository repository) {
        super(application);

        this.repository = repository;
    }

    /**
     * Only the first call queries the repository; later calls return the same cached LiveData even
     * when they pass other ids.
     */
    public LiveData<PagedList<TimelineEntry>> loadRecords(Long projectId, Long taskId) {
        if (records == null)
            records = repository.observePagedTasks(projectId);

        return records;
    }
}
