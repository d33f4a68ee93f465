/*
 * Declares the billing data source: a live sign-in account with sign-in, sign-out and user-info
 * updates, observable cached purchases, and error reporting by code.
 */
package core.base.billing;

import androidx.lifecycle.LiveData;

import com.valnotor.billing.SignInAccount;

import java.util.List;

import app.base.billing.model.CachedPurchase;

public interface BillingRepository {
	LiveData<SignInAccount> getSignInAccount();

	void signIn(SignInAccount signInAccount);

	void signOut();

	void updateUserInfo(String accountName, SignInAccount.UserInfo userInfo);

	LiveData<List<CachedPurchase>> observePurchases();

	void reportError(int errorCode, String message);
}
