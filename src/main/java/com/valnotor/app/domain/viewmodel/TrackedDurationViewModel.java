/*
 * Serves tracked-duration and period-over-period figures from TimeEntryRepository as LiveData, and
 * reuses the last LiveData while the arguments stay equal. Each query keeps its own cache and its
 * own remembered keys: queryDuration uses lastStartTime and lastEndTime, queryDurationBetween uses
 * filterStart, filterEnd and filterByDay, and queryProgress keeps two caches, one per byDay value.
 * A call with new arguments replaces only the matching cache. All date arguments must be non-null
 * because equals is called on them.
 */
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
    private boolean filterByDay;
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

    public LiveData<Duration> queryDuration(final LocalDate start, final LocalDate end) {
        // The null check forces a query on the first call. After that, a call with the same start
        // and end returns the very same LiveData object, so observers are not moved to a fresh
        // query.
        if (queryResult == null || !start.equals(lastStartTime) || !end.equals(lastEndTime)) {
            lastStartTime = start;
            lastEndTime = end;
            // This always asks the repository with byDay false; queryDurationBetween is the by-day
            // variant.
            queryResult = repository.getProjectRecord(start, end, false);
        }
        return queryResult;
    }

    /**
     * Like queryDuration, but passes byDay on to the repository; cached by start, end and byDay.
     */
    public LiveData<Duration> queryDurationBetween(final LocalDate start, final LocalDate end, boolean byDay) {
        if (resultLiveData == null || !start.equals(filterStart) || !end.equals(filterEnd)
                || byDay != filterByDay) {
            filterStart = start;
            filterEnd = end;
            filterByDay = byDay;
            resultLiveData = repository.getProjectRecord(start, end, byDay);
        }
        return resultLiveData;
    }

    /**
     * Percentage change of the tracked duration against the previous period, cached per byDay
     * value by its four dates.
     */
    public LiveData<Integer> queryProgress(final LocalDate start, final LocalDate end,
            final LocalDate previousStart, final LocalDate previousEnd, boolean byDay) {
        // The byDay flag picks one of two independent caches. Alternating true and false calls
        // with equal dates keeps both results instead of requerying each time.
        if (byDay) {
            if (durationTotal == null || !start.equals(startTime) || !end.equals(endTime)
                    || !previousStart.equals(tagId) || !previousEnd.equals(cutoffTime)) {
                // tagId and cutoffTime store the previous-period dates for the by-day cache.
                startTime = start;
                endTime = end;
                tagId = previousStart;
                cutoffTime = previousEnd;
                durationTotal = repository.getTaskCountByStatus(start, end, previousStart, previousEnd, true);
            }
            return durationTotal;
        }
        if (totalCount == null || !start.equals(groupId) || !end.equals(userId)
                || !previousStart.equals(projectId) || !previousEnd.equals(taskId)) {
            groupId = start;
            userId = end;
            projectId = previousStart;
            taskId = previousEnd;
            totalCount = repository.getTaskCountByStatus(start, end, previousStart, previousEnd, false);
        }
        return totalCount;
    }

}
