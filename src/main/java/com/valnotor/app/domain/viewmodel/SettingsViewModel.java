/*
 * Reads display settings from the app preferences store: the theme, the 24-hour clock flag and the
 * first day of the week. isDarkMode combines the stored theme from getThemeMode with the device's
 * current night-mode flag, so the answer can change with the system setting while the stored theme
 * stays the same.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.base.common.storage.AppPreferences;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.data.local.database.room.model.ThemeMode;

public class SettingsViewModel extends AndroidViewModel {

    public final AppPreferences repository;

    public SettingsViewModel(
            @NonNull Application application,
            AppPreferences repository) {
        super(application);
        this.repository = repository;
    }

    public boolean isDarkMode() {
        Application application = getApplication();
        // Masking uiMode keeps only the night bits, so the result can be compared directly against
        // UI_MODE_NIGHT_YES.
        int currentNightMode = application.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // ordinal 0 always uses the dark theme, ordinal 2 follows the system night mode
        int mode = getThemeMode().ordinal();
        // && binds tighter than ||, so ordinal 0 is dark on its own; with ordinal 2 the result is
        // true only when the system reports night mode, and any other ordinal gives false.
        return mode == 0 || mode == 2 && currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isEnabledSetting() {
        return repository.get(PreferenceKeys.use24HourFormat);
    }

    public WeekDay getSelectedSortOption() {
        return WeekDay.valueOf(repository.get(PreferenceKeys.firstDayOfWeek));
    }

    /**
     * Prefers the theme key; the older boolean darkMode key is read only when theme is absent.
     */
    public ThemeMode getThemeMode() {
        if (!repository.contains(PreferenceKeys.theme) && repository.contains(PreferenceKeys.darkMode)) {
            return repository.get(PreferenceKeys.darkMode)
                    ? ThemeMode.DARK
                    : ThemeMode.LIGHT;
        }

        return ThemeMode.valueOf(repository.get(PreferenceKeys.theme));
    }

}
