package com.valnotor.app.domain.viewmodel;

import model.data.data.Duration;
import model.data.data.QueryValue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.base.data.source.source.base.TrackedRepository;

public class TrackedDurationViewModel extends AndroidViewModel {
    public final TrackedRepository repository;
    public QueryValue filterStart;
    public QueryValue filterEnd;
    public QueryValue groupId;
    public QueryValue userId;
    public QueryValue projectId;
    public QueryValue taskId;
    public QueryValue tagId;
    public QueryValue startTime;
    public QueryValue endTime;
    public QueryValue lastStartTime, lastEndTime;
    public LiveData<Duration> resultLiveData, queryResult;
    public LiveData<Integer> totalCount, durationTotal;
    public QueryValue cutoffTime;

    public TrackedDurationViewModel(@NonNull Application application, TrackedRepository repo) {
        super(application);
        repository = repo;
    }

    /**
     * Returns the cached LiveData while start and end equal the previous pair, so observers keep
     * one stream; any change replaces it with a new repository query.
     */
    public LiveData<Duration> queryDuration(final QueryValue start, final QueryValue end) {
        // start and end must be non-null, since equals is called on them; a null argument throws
        // even when a result is cached.
        if (queryResult == null || !start.equals(lastStartTime) || !end.equals(lastEndTime)) {
            lastStartTime = start;
            lastEndTime = end;
            // The third argument is always false here.
            queryResult = repository.findDurations(start, end, false);
        }
        return queryResult;
    }

}
