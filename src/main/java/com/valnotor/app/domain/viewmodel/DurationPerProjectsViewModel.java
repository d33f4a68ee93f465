package com.valnotor.app.domain.viewmodel;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.core.data.source.repository.stats.TimeEntryRepository;
import core.common.data.repository.model.entry.calendar.ProjectDurationSummary;

public class DurationPerProjectsViewModel extends  AndroidViewModel {

    public TimeEntryRepository recordRepository;
    public LiveData<List<ProjectDurationSummary>> durations;
    public O0ooou177O0ooou640u177 startDate;
    public O0ooou177O0ooou640u177 endDate;

    public DurationPerProjectsViewModel(Application application, TimeEntryRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

    /**
     * The end date comes first, matching the loadDurations order. The query is reused unless
     * either date changes, so repeated calls with equal dates return the same LiveData. A null
     * startDate or endDate argument throws here.
     */
    public LiveData<List<ProjectDurationSummary>> getDurations(O0ooou177O0ooou640u177 endDate, O0ooou177O0ooou640u177 startDate) {
        if (this.durations == null
                || !startDate.equals(this.startDate)
                || !endDate.equals(this.endDate)) {
            this.endDate = endDate;
            this.startDate = startDate;
            this.durations = recordRepository.loadDurations(
                    endDate, startDate);
        }
        return durations;
    }
}
