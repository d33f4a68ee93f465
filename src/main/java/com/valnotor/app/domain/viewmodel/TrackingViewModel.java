/*
 * Records project or task tracking entries through TimelineRepository and exposes an observed
 * record row as LiveData. It also holds a ProjectRepository reference for screens.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.data.source.repository.project.ProjectRepository;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.data.local.database.room.model.TrackedTaskRow;

public class TrackingViewModel extends AndroidViewModel {
    /**
     * This is the cached result of loadRecords and stays null until the first call.
     */
    public LiveData<TrackedTaskRow> recordsLiveData;
    public final TimelineRepository trackingRepository;
    public final ProjectRepository projectRepository;

    public TrackingViewModel(
            Application app,
            TimelineRepository trackingRepo,
            ProjectRepository projectRepo) {
        super(app);
        trackingRepository = trackingRepo;
        projectRepository = projectRepo;
    }

    /**
     * Starts tracking the project (no task, no timer), tagged with the calling screen.
     */
    public void logTime(Long projectId, String source) {
        trackingRepository.insertRecord(projectId, null, null, source);
    }

    /**
     * Starts tracking the project's task (no timer), tagged with the calling screen.
     */
    public void logTimeRange(Long projectId, Long taskId, String source) {
        trackingRepository.insertRecord(projectId, taskId, null, source);
    }

    /**
     * The LiveData is built once, from the first startTime. Later calls return that same object
     * even when startTime differs, so a different start time has no effect.
     */
    public LiveData<TrackedTaskRow> loadRecords(Long startTime) {
        if (recordsLiveData == null) {
            recordsLiveData = trackingRepository.observeRecord(startTime);
        }
        return recordsLiveData;
    }


}
