package com.valnotor.app.domain.viewmodel;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.data.source.repository.stats.TimeEntryRepository;

public class TrackedDurationViewModel extends AndroidViewModel {
    public final TimeEntryRepository repository;
    public LocalDate filterStart;
    public LocalDate filterEnd;
    public LocalDate groupId;
    public LocalDate userId;
    public LocalDate projectId;
    public LocalDate taskId;
    public LocalDate tagId;
    public LocalDate startTime;
    public LocalDate endTime;
    public LocalDate lastStartTime, lastEndTime;
    public LiveData<Duration> resultLiveData, queryResult;
    public LiveData<Integer> totalCount, durationTotal;
    public LocalDate cutoffTime;

    public TrackedDurationViewModel(@NonNull Application application, TimeEntryRepository repo) {
        super(application);
        repository = repo;
    }

    /**
     * Returns the cached LiveData while start and end equal the previous pair, so observers keep
     * one stream; any change replaces it with a new repository query.
     */
    public LiveData<Duration> queryDuration(final LocalDate start, final LocalDate end) {
        // start and end must be non-null, since equals is called on them; a null argument throws
        // even when a result is cached.
        if (queryResult == null || !start.equals(lastStartTime) || !end.equals(lastEndTime)) {
            lastStartTime = start;
            lastEndTime = end;
            // The third argument is always false here.
            queryResult = repository.getProjectRecord(start, end, false);
        }
        return queryResult;
    }

}
