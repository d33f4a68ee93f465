/*
 * Exposes a task-count total from TimeEntryRepository for a pair of dates. It keeps the last
 * LiveData and its two key dates, so equal repeated requests reuse it.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.LocalDate;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.data.source.repository.stats.TimeEntryRepository;

public class TrackedProjectsViewModel extends AndroidViewModel {

    /**
     * queryResult is the cached answer of queryProjects; firstFilter and secondFilter are its
     * keys.
     */
    public LiveData<Integer> queryResult, averageProgress;
    public LocalDate startDate, endDate, previousStartDate, previousEndDate, firstFilter, secondFilter;
    public TimeEntryRepository repository;

    public TrackedProjectsViewModel(Application application, TimeEntryRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Caches the LiveData from getTotalTaskCount until either the filter or the keyword changes, so
     * repeated calls with equal values do not requery.
     */
    public LiveData<Integer> queryProjects(final LocalDate filter, final LocalDate keyword) {
        // Both arguments must be non-null because equals is called on them. A null stored key
        // simply counts as a change.
        if (queryResult == null || !keyword.equals(secondFilter) || !filter.equals(firstFilter)) {
            firstFilter = filter;
            secondFilter = keyword;
            queryResult = repository.getTotalTaskCount(filter, keyword);
        }
        return queryResult;
    }

}
