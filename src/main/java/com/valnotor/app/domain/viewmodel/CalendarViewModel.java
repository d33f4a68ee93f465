/*
 * Keeps calendar state: the time-entry repository, a cache of summary LiveData keyed by an int,
 * and a deque of int day values. It also saves how many days the calendar shows to preferences.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;
import android.util.SparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;
import app.core.base.common.storage.AppPreferences;

public class CalendarViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    public TimeEntryRepository recordRepository;
    /**
     * SparseArray maps primitive int keys to values without boxing the keys; it starts empty.
     */
    public SparseArray<LiveData<List<TimeRecordSummary>>> cachedRecords = new SparseArray<>();
    /**
     * A LinkedList is used as a Deque, so values can be pushed and popped at either end; it starts
     * empty.
     */
    public Deque<Integer> dayHistory = new LinkedList<>();

    public CalendarViewModel(Application application,
                             TimeEntryRepository recordRepository,
                             AppPreferences preferences) {
        super(application);
        this.recordRepository = recordRepository;
        this.preferences = preferences;
    }

    /**
     * Writes the given value under the calendarNumberOfDays preference key. Nothing is checked or
     * cached here, so every call overwrites the stored value.
     */
    public void setCalendarMode(int day) {
        preferences.put(PreferenceKeys.calendarNumberOfDays, day);
    }
}
