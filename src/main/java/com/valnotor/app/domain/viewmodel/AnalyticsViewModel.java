/*
 * Holds the app preferences and a HostCallbacks instance for analytics screens, and adds no
 * behaviour of its own. Both are set once in the constructor, and callers use them directly
 * through public final fields.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.core.base.common.storage.AppPreferences;
import app.main.common.host.HostCallbacks;

public class AnalyticsViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    public final HostCallbacks analyticsTracker;

    public AnalyticsViewModel(@NonNull Application application,
                              AppPreferences preferences,
                              HostCallbacks analyticsTracker) {
        super(application);
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
    }

}
