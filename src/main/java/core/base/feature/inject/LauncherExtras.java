package core.base.feature.inject;

import com.valnotor.app.activities.LauncherActivity;

import app.core.base.common.storage.AppPreferences;

public final class LauncherExtras {
	/**
	 * Assigns the given store to the launcher activity's settingsStore field.
	 */
	public static void setColumn(LauncherActivity launcherActivity, AppPreferences settingsStore) {
		launcherActivity.settingsStore = settingsStore;
	}
}
