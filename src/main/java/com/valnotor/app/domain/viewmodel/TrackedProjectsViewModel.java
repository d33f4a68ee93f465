package com.valnotor.app.domain.viewmodel;

import model.data.data.QueryValue;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.base.data.source.source.base.TrackedRepository;

public class TrackedProjectsViewModel extends AndroidViewModel {

    public LiveData<Integer> queryResult, projectCount;
    public QueryValue searchKey, lastSearchKey, sortKey, lastSortKey, firstFilter, secondFilter;
    public TrackedRepository repository;

    public TrackedProjectsViewModel(Application application, TrackedRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Caches the LiveData from findProjects until either the filter or the keyword changes, so
     * repeated calls with equal values do not requery.
     */
    public LiveData<Integer> queryProjects(final QueryValue filter, final QueryValue keyword) {
        // filter and keyword must be non-null; equals is invoked on both.
        if (queryResult == null || !keyword.equals(secondFilter) || !filter.equals(firstFilter)) {
            firstFilter = filter;
            secondFilter = keyword;
            queryResult = repository.findProjects(filter, keyword);
        }
        return queryResult;
    }

}
