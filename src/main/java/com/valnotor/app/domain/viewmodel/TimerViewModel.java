/*
 * Holds the timer manager and app preferences for a timer screen, plus public fields for paged
 * timer records, a task with its project, the timer state row, the remaining time and the active
 * timer; none of these is assigned in this class.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.core.data.source.repository.timer.TimerManager;
import com.jalravia.data.local.model.common.query.ActiveTimer;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;
import app.core.base.common.storage.AppPreferences;

public class TimerViewModel extends AndroidViewModel {
    public final TimerManager repository;
    public final AppPreferences preferences;
    public LiveData<PagedList<TimerRecord>> tasks;
    public LiveData<TaskWithProject> scheme;
    public LiveData<TimerStateRow> timerState;
    public LiveData<Long> remainingTime;
    /**
     * A plain field rather than LiveData, so changes to it are not pushed to observers.
     */
    public ActiveTimer activeTimer;

    public TimerViewModel(
            @NonNull Application application,
            TimerManager repository,
            AppPreferences preferences) {

        super(application);
        this.repository = repository;
        this.preferences = preferences;
    }
}
