/*
 * Holds the app preferences store for the reports screen; it adds no logic and reads or writes
 * nothing itself.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.base.common.storage.AppPreferences;

public class ReportsViewModel extends AndroidViewModel {

    public final AppPreferences repository;

    public ReportsViewModel(
            Application application,
            AppPreferences repository) {
        super(application);
        this.repository = repository;
    }
}
