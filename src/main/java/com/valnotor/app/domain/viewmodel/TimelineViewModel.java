/*
 * Holds the timeline repository, marked non-null, and a public field for a paged list of combined
 * records; nothing in this class fills that field or queries the repository.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import core.base.features.timeline.data.repository.TimelineRepository;
import com.jalravia.data.local.model.common.query.CombinedRecord;

public class TimelineViewModel extends AndroidViewModel {
    public final TimelineRepository repository;

    public LiveData<PagedList<CombinedRecord>> timelineItems;

    public TimelineViewModel(
            @NonNull Application application,
            @NonNull TimelineRepository repository) {
        super(application);


        this.repository = repository;
    }
}
