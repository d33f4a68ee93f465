package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.base.data.source.source.project.ProjectRepository;
import core.base.data.source.common.TrackingRepository;
import core.base.data.source.common.base.TrackingRecord;

public class TrackingViewModel extends AndroidViewModel {
    public LiveData<TrackingRecord> recordsLiveData;
    public final TrackingRepository trackingRepository;
    public final ProjectRepository projectRepository;

    public TrackingViewModel(
            Application app,
            TrackingRepository trackingRepo,
            ProjectRepository projectRepo) {
        super(app);
        trackingRepository = trackingRepo;
        projectRepository = projectRepo;
    }

    /**
     * Stores a record with only a start time; end time and the third field are null.
     */
    public void logTime(Long time, String projectId) {
        trackingRepository.insertRecord(time, null, null, projectId);
    }

    /**
     * Stores a record with both bounds; the third field is null.
     */
    public void logTimeRange(Long startTime, Long endTime, String projectId) {
        trackingRepository.insertRecord(startTime, endTime, null, projectId);
    }

    /**
     * startTime is used only on the first call; later calls return the same LiveData even for a
     * different startTime.
     */
    public LiveData<TrackingRecord> loadRecords(Long startTime) {
        if (recordsLiveData == null) {
            recordsLiveData = trackingRepository.observeRecord(startTime);
        }
        return recordsLiveData;
    }


}
