/*
 * Passes edits of a single record through to the timeline repository, adding no checks or
 * conversions of its own.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.local.database.room.model.TaskRecordRow;
import core.base.features.timeline.data.repository.TimelineRepository;

/**
 * Forwards record edits to the timeline repository; the recordLive field is never assigned here.
 */
public class RecordViewModel extends AndroidViewModel {
    public final TimelineRepository repository;

    public LiveData<TaskRecordRow> recordLive;

    public RecordViewModel(
            Application application,
            TimelineRepository repository) {
        super(application);

        this.repository = repository;
    }

    /**
     * Hands all seven values to the repository unchanged and in the same order, then appends the
     * fixed string "edit_record" as the last argument; the ids are boxed Longs, so a null reaches
     * the repository as it is.
     */
    public void editRecord(
            Long projectId,
            Long taskId,
            Long recordId,
            Duration duration,
            LocalDate recordKind,
            LocalTime recordAttribute,
            LocalTime taskAttribute) {
        repository.editRecord(
                projectId,
                taskId,
                recordId,
                duration,
                recordKind,
                recordAttribute,
                taskAttribute,
                "edit_record");
    }
}
