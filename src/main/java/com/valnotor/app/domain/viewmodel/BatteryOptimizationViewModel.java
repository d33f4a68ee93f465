/*
 * Holds a PowerManager and the app preferences for the battery-optimization screen, and adds no
 * logic of its own. Both are set in the constructor and exposed as public final fields.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;
import android.os.PowerManager;

import androidx.lifecycle.AndroidViewModel;

import app.core.base.common.storage.AppPreferences;

public class BatteryOptimizationViewModel extends AndroidViewModel {

    public final PowerManager powerManager;
    public final AppPreferences preferences;

    /**
     * The PowerManager parameter is named manager and is stored in the powerManager field.
     */
    public BatteryOptimizationViewModel(Application application,
                                        PowerManager manager,
                                        AppPreferences preferences) {
        super(application);
        this.preferences = preferences;
        this.powerManager = manager;
    }

}
