/*
 * Holds the purchase state that screens observe, as a boolean flag and a numeric status code.
 * Construction schedules a daily background refresh and then starts observing the repository's
 * cached purchases. Each change to that list is mapped onto both values, while the account id is a
 * plain holder apart from that logic.
 */
package core.base.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valnotor.billing.work.BillingPeriodicRefreshWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.billing.model.CachedPurchase;
import app.base.billing.category.PurchaseCategory;
import app.base.billing.exception.CacheException;
import core.framework.core.logging.Logger;
import com.jalravia.android.app.threading.ThreadUtils;
import com.app.core.common.datetime.UiHelpers;

public class BillingViewModel {
	public MutableLiveData<Boolean> purchased = new MutableLiveData<>(false);

	// 0: no purchase, 1: not in purchased state, 2: not acknowledged, 3: purchased, 4: not verified
	public MutableLiveData<Integer> status = new MutableLiveData<>(0);

	public String accountId;

	public BillingRepository repository;

	public WorkManager workManager;

	public BillingViewModel(BillingRepository repository, WorkManager workManager) {
		this.repository = repository;
		this.workManager = workManager;
		PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(BillingPeriodicRefreshWorker.class, 1L, TimeUnit.DAYS)
				.setConstraints(new Constraints.Builder()
						.setRequiredNetworkType(NetworkType.CONNECTED)
						.build())
				.build();
		// The work runs once a day and only while a network connection is available, and KEEP
		// leaves an existing request under this name untouched, so a second view model does not
		// restart the period.
		workManager.enqueueUniquePeriodicWork("BILLING_REFRESH_WORKER", ExistingPeriodicWorkPolicy.KEEP,
				workRequest);

		// Until the repository delivers its first list, purchased and status keep their initial
		// false and 0.
		refreshPurchases();
	}

	/** Reads the stored purchases into purchased/status; the daily refresh worker calls it again. */
	public void refreshPurchases() {
		// LiveData requires observeForever to be called on the main thread, hence this wrapper.
		ThreadUtils.runOnMain(new Runnable() {
			@Override
			public void run() {
				repository.observePurchases()
						.observeForever(new Observer<List<CachedPurchase>>() {
							@Override
							public void onChanged(List<CachedPurchase> cachedPurchases) {
								if (cachedPurchases == null || cachedPurchases.isEmpty()) {
									purchased.postValue(false);
									status.postValue(0);
									return;
								}

								// Only the first cached purchase decides the state, checked in the
								// order verified, purchase state 1, acknowledged; a verified,
								// state-1, unacknowledged purchase gives status 2 and purchased
								// false.
								CachedPurchase purchase = cachedPurchases.get(0);
								if (!purchase.verified) {
									purchased.postValue(false);
									status.postValue(4);
								} else if (purchase.purchaseState != 1) {
									purchased.postValue(false);
									status.postValue(1);
								} else if (purchase.acknowledged) {
									purchased.postValue(true);
									status.postValue(3);
								} else {
									purchased.postValue(false);
									status.postValue(2);
								}

								// Extra entries never change the outcome; their order ids, each
								// followed by a comma (a,b,), are logged as a cache error.
								if (cachedPurchases.size() > 1) {
									StringBuilder builder = new StringBuilder();
									for (CachedPurchase cachedPurchase : cachedPurchases) {
										builder.append(cachedPurchase.orderId);
										builder.append(",");
									}
									Logger.error(PurchaseCategory.GENERAL, new CacheException(
											UiHelpers.newBuilder("Multiple purchased items: ")
													.append(builder)
													.toString()));
								}
							}
						});
			}
		});
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
