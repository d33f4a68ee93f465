/*
 * Holds a timer-scheme DAO and two public LiveData fields, one for a scheme of any TimerScheme
 * subtype and one for a paged list of timer configs; none of them is filled here.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.core.data.local.repository.timerscheme.TimerSchemeDao;
import com.jalravia.data.local.model.common.query.TimerConfig;
import com.valnotor.app.domain.datasource.table.TimerScheme;

public class TimerSchemeViewModel extends AndroidViewModel {

    /**
     * Not final, unlike the other fields set in the constructor, so it can be replaced after
     * construction.
     */
    public TimerSchemeDao repository;

    public LiveData<? extends TimerScheme> scheme;
    public LiveData<PagedList<TimerConfig>> timers;

    public TimerSchemeViewModel(
            Application application,
            TimerSchemeDao repository) {
        super(application);
        this.repository = repository;
    }
}
