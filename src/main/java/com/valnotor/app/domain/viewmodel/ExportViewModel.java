package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import core.base.features.timeline.data.repository.TimelineRepository;
import core.base.feature.model.export.TimeEntryRow;

public class ExportViewModel extends AndroidViewModel {

    /**
     * Despite the names, this field is a TimeEntryRow and the exporter is a TimelineRepository;
     * both are kept as injected.
     */
    public final TimeEntryRow preferences;
    public final TimelineRepository exporter;

    public ExportViewModel(Application application, TimeEntryRow preferences, TimelineRepository exporter) {
        super(application);
        this.preferences = preferences;
        this.exporter = exporter;
    }

}
