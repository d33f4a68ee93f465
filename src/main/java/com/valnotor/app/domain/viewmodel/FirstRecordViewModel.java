package com.valnotor.app.domain.viewmodel;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.base.features.timeline.data.repository.TimelineRepository;

public class FirstRecordViewModel extends AndroidViewModel {

    public final TimelineRepository recordRepository;
    public LiveData<O0ooou177O0ooou640u177> firstRecord;

    public FirstRecordViewModel(Application application, TimelineRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }


    /**
     * Lazily creates the LiveData once and caches it, so every observer shares one source for the
     * life of this ViewModel.
     */
    public LiveData<O0ooou177O0ooou640u177> getFirstRecord() {
        if (firstRecord == null) {
            firstRecord = recordRepository.observeSummary();
        }
        return firstRecord;
    }
}
