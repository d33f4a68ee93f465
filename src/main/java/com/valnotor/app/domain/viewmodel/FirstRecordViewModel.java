/*
 * Gives access to a LiveData LocalDate taken from the timeline repository. It is fetched lazily
 * and then kept, so every caller shares one observable.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.LocalDate;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.base.features.timeline.data.repository.TimelineRepository;

public class FirstRecordViewModel extends AndroidViewModel {

    public final TimelineRepository recordRepository;
    public LiveData<LocalDate> firstRecord;

    public FirstRecordViewModel(Application application, TimelineRepository recordRepository) {
        super(application);
        this.recordRepository = recordRepository;
    }


    /**
     * The first call asks the repository through observeSummary and caches the result. Later calls
     * return the same LiveData without querying again, so observers across configuration changes
     * see one stream.
     */
    public LiveData<LocalDate> getFirstRecord() {
        if (firstRecord == null) {
            firstRecord = recordRepository.observeSummary();
        }
        return firstRecord;
    }
}
