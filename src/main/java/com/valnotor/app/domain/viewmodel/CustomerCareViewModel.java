package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.common.logging.LogsSource;
import app.core.base.common.storage.AppPreferences;

/**
 * Holds the injected preferences and LogsSource for the customer care screen without adding any
 * behaviour.
 */
public class CustomerCareViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    public final LogsSource logsSource;

    public CustomerCareViewModel(@NonNull Application application,
                                 LogsSource logsSource,
                                 AppPreferences preferences) {
        super(application);
        this.logsSource = logsSource;
        this.preferences = preferences;
    }
}
