/*
 * Static setters that write each dependency straight into a MainActivity field, letting outside
 * setup code supply the sign-in DAO, server API, billing view model and preferences.
 */
package core.base.feature.inject;

import com.valnotor.app.activities.MainActivity;

import app.core.base.common.storage.AppPreferences;
import app.core.data.source.client.api.ServerApi;
import app.billing.data.dao.SignInAccountDao;
import core.base.billing.BillingViewModel;

public final class MainActivityFields {
	/**
	 * Writes signInClient; each setter here assigns exactly one field.
	 */
	public static void setSelectedEntry(MainActivity mainActivity, SignInAccountDao signInClient) {
		mainActivity.signInClient = signInClient;
	}

	public static void setSelectedTask(MainActivity mainActivity, ServerApi apiService) {
		mainActivity.apiService = apiService;
	}

	public static void setViewModel(MainActivity mainActivity, BillingViewModel subscriptionModel) {
		mainActivity.subscriptionModel = subscriptionModel;
	}

	public static void setColumn(MainActivity mainActivity, AppPreferences exportColumn) {
		mainActivity.settingsStore = exportColumn;
	}
}
