/*
 * Caches one day-productivity LiveData per project id, so repeated requests for the same id share
 * a single repository query.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.DayProductivity;

public class ProjectProductivityViewModel extends AndroidViewModel {
    public LongSparseArray<LiveData<List<DayProductivity>>> productivityCache = new LongSparseArray<>();
    public TimeEntryRepository repository;

    public ProjectProductivityViewModel(Application application,
                                        TimeEntryRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<DayProductivity>> getProductivity(long id) {
        // A null default makes a missing id and a stored null look the same, so the repository is
        // asked only the first time and later calls return the same LiveData instance.
        if (productivityCache.get(id, null) == null) {
            productivityCache.put(id, repository.getDayProductivity(id));
        }
        return productivityCache.get(id);
    }
}
