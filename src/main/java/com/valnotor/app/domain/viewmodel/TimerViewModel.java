package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import tracker.core.data.local.repository.timer.TimerRepository;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import com.jalravia.data.local.model.common.query.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;
import tracker.core.settings.storage.prefs.PreferenceStore;

/**
 * Both fields named repository and timerRepository are injected; timerRepository is the preference
 * store.
 */
public class TimerViewModel extends AndroidViewModel {
    public final TimerRepository repository;
    public final PreferenceStore timerRepository;
    public LiveData<PagedList<TimerRecord>> tasks;
    public LiveData<TaskWithProject> scheme;
    public LiveData<TimerStateRow> timerState;
    /**
     * None of the LiveData fields are assigned in this class, so callers must expect null.
     */
    public LiveData<Long> remainingTime;

    public TimerViewModel(
            @NonNull Application application,
            TimerRepository repository,
            PreferenceStore timerRepository) {

        super(application);
        this.repository = repository;
        this.timerRepository = timerRepository;
    }
}
