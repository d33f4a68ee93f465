/*
 * Holds a time-entry repository for a calendar record screen, with a LiveData slot for a single
 * TimeRecord. Only the repository is set at construction.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.TimeRecord;

public class CalendarRecordViewModel extends AndroidViewModel {

    public final TimeEntryRepository recordRepository;
    /**
     * The constructor does not assign this field, so it stays null until something sets it.
     */
    public LiveData<TimeRecord> records;

    public CalendarRecordViewModel(Application application, TimeEntryRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }

}
