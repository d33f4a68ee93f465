/*
 * Holds a time-entry repository for a daily calendar view, plus a LiveData list of entries and a
 * date. The constructor sets only the repository.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.LocalDate;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.core.data.source.repository.stats.TimeEntryRepository;

public class DailyCalendarViewModel extends AndroidViewModel {

    public final TimeEntryRepository recordRepository;
    /**
     * dailyRecords and dateRange are left null by the constructor and must be assigned before they
     * are read.
     */
    public LiveData<List<TimeEntry>> dailyRecords;
    public LocalDate dateRange;

    public DailyCalendarViewModel(@NonNull Application application, TimeEntryRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

}
