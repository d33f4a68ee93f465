package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import tracker.core.settings.storage.prefs.PreferenceStore;

/**
 * Only exposes the preference store to the reports screen; it keeps no state of its own.
 */
public class ReportsViewModel extends AndroidViewModel {

    public final PreferenceStore repository;

    public ReportsViewModel(
            Application application,
            PreferenceStore repository) {
        super(application);
        this.repository = repository;
    }
}
