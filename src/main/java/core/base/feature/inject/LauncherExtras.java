package core.base.feature.inject;

import com.valnotor.app.activities.LauncherActivity;

import core.base.domain.common.task.Task;

public final class LauncherExtras {
	/**
	 * Assigns the given task to the launcher activity's settingsStore field.
	 */
	public static void setColumn(LauncherActivity launcherActivity, Task settingsStore) {
		launcherActivity.settingsStore = settingsStore;
	}
}
