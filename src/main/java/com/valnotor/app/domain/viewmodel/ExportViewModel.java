/*
 * Holds a TimeEntryRow and a TimelineRepository for an export screen, and exposes both as public
 * final fields set once.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import core.base.features.timeline.data.repository.TimelineRepository;
import core.base.feature.model.export.TimeEntryRow;

public class ExportViewModel extends AndroidViewModel {

    public final TimeEntryRow encoder;
    public final TimelineRepository timelineRepository;

    /**
     * The TimeEntryRow argument is stored in the field named encoder.
     */
    public ExportViewModel(Application application, TimeEntryRow encoder, TimelineRepository timelineRepository) {
        super(application);
        this.encoder = encoder;
        this.timelineRepository = timelineRepository;
    }

}
