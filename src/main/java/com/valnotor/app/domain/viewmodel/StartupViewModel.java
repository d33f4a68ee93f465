/*
 * Tracks whether the startup step has been completed by storing, then comparing, a terms-of-use
 * version number in preferences.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.base.common.storage.AppPreferences;

public class StartupViewModel extends AndroidViewModel {

    public final AppPreferences repository;

    public StartupViewModel(
            Application application,
            AppPreferences repository) {
        super(application);
        this.repository = repository;
    }

    public void markStartupDone() {
        repository.put(PreferenceKeys.termsOfUseVersion, 1);
    }

    public boolean isStartupDone() {
        final int currentTermsOfUseVersion = 1;
        // Done means the stored version equals 1, the same value markStartupDone writes; both
        // literals must change together.
        return currentTermsOfUseVersion == repository.get(PreferenceKeys.termsOfUseVersion);
    }
}
