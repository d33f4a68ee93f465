package com.valnotor.app.domain.viewmodel;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import core.common.data.repository.model.entry.calendar.TimeEntry;
import app.core.data.source.repository.stats.TimeEntryRepository;

/**
 * Both dailyRecords and dateRange start null and are left for callers to fill in; nothing here
 * loads them.
 */
public class DailyCalendarViewModel extends AndroidViewModel {

    public final TimeEntryRepository recordRepository;
    public LiveData<List<TimeEntry>> dailyRecords;
    public O0ooou177O0ooou640u177 dateRange;

    public DailyCalendarViewModel(@NonNull Application application, TimeEntryRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

}
