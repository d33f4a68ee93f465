package com.valnotor.app.domain.viewmodel;

import org.joda.time.LocalDate;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;

public class DurationPerProjectsViewModel extends  AndroidViewModel {

    public TimeEntryRepository recordRepository;
    public LiveData<List<ProjectDurationSummary>> durations;
    public LocalDate startDate;
    public LocalDate endDate;

    public DurationPerProjectsViewModel(Application application, TimeEntryRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

    /**
     * The end date comes first; the query takes the start first. The query is reused unless
     * either date changes, so repeated calls with equal dates return the same LiveData. A null
     * startDate or endDate argument throws here.
     */
    public LiveData<List<ProjectDurationSummary>> getDurations(LocalDate endDate, LocalDate startDate) {
        if (this.durations == null
                || !startDate.equals(this.startDate)
                || !endDate.equals(this.endDate)) {
            this.endDate = endDate;
            this.startDate = startDate;
            this.durations = recordRepository.getProjectDurationSummaries(
                    startDate, endDate);
        }
        return durations;
    }
}
