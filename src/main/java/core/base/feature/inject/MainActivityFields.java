package core.base.feature.inject;

import com.valnotor.app.activities.MainActivity;

import core.base.domain.common.task.Task;
import oOOoou15foOOooucb5u15f.oOoOu15eoOoOue53u15e.oOooOu119oOooOu1051u119.O000ou160O000ou357u160.oOoOu15eoOoOue53u15e.oOooOu119oOooOu1051u119.BoostedApi;
import app.billing.data.dao.SignInAccountDao;
import core.base.billing.BillingViewModel;

public final class MainActivityFields {
	/**
	 * Each setter assigns one MainActivity field directly, with no null check.
	 */
	public static void setSelectedEntry(MainActivity mainActivity, SignInAccountDao signInClient) {
		mainActivity.signInClient = signInClient;
	}

	public static void setSelectedTask(MainActivity mainActivity, BoostedApi apiService) {
		mainActivity.apiService = apiService;
	}

	public static void setViewModel(MainActivity mainActivity, BillingViewModel subscriptionModel) {
		mainActivity.subscriptionModel = subscriptionModel;
	}

	/**
	 * The field name and parameter type differ; a Task is stored in exportColumn.
	 */
	public static void setColumn(MainActivity mainActivity, Task exportColumn) {
		mainActivity.exportColumn = exportColumn;
	}
}
