/*
 * Stores the signed-in account through the DAO and derives purchase state from it. Every write is
 * wrapped in a Runnable and handed to ThreadUtils.runInBackground, so each call returns before the
 * DAO work has run. observePurchases reads the account once in that background task and posts a
 * list holding one CachedPurchase for a member account, or an empty list otherwise.
 * getSignInAccount instead returns the DAO's own observable, which is not copied into purchases.
 */
package app.base.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valnotor.billing.SignInAccount;

import java.util.ArrayList;
import java.util.List;

import app.base.billing.model.CachedPurchase;
import app.billing.data.dao.SignInAccountDao;
import core.base.billing.BillingRepository;
import com.jalravia.android.app.threading.ThreadUtils;

public class BillingRepositoryImpl implements BillingRepository {
    public SignInAccountDao dao;

    public BillingRepositoryImpl(SignInAccountDao dao) {
        this.dao = dao;
    }

    @Override
    public LiveData<List<CachedPurchase>> observePurchases() {
        // Returned at once with no value; observers first receive data when the background task
        // posts it.
        final MutableLiveData<List<CachedPurchase>> result = new MutableLiveData<>();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<CachedPurchase> purchases = new ArrayList<>();
                final SignInAccount account = dao.getAccount();
                // A missing account or user info is treated like a non-member, giving an empty
                // list rather than an exception.
                if (account != null
                        && account.userInfo != null
                        && account.userInfo.memberStatus == 1) {
                    // Account fields are mapped onto the purchase: refresh_token to token, unionid
                    // to orderId, scope to sku, with acknowledged and verified true, state 1 and
                    // the time taken from the account's creation date.
                    purchases.add(new CachedPurchase(account.refresh_token, account.unionid, account.scope, true,
                            1, account.getDateCreated().getMillis(), true));
                }
                // postValue is used because this runs off the main thread, and an empty list is
                // still posted so observers always get a result.
                result.postValue(purchases);
            }
        });

        return result;
    }

    @Override
    public void reportError(final int memberStatus,
                            final String expireTime) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final SignInAccount account = dao.getAccount();
                account.userInfo.memberStatus = memberStatus;
                account.userInfo.expireTime = expireTime;
                // The whole account row is written back with both changed user info fields.
                dao.update(account);
            }
        });
    }

    @Override
    public void signIn(final SignInAccount account) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao.insert(account);
            }
        });
    }

    @Override
    public void signOut() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
            }
        });
    }

    @Override
    public void updateUserInfo(final String token, final SignInAccount.UserInfo userInfo) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao.updateUserInfo(token, userInfo);
            }
        });
    }

    @Override
    public LiveData<SignInAccount> getSignInAccount() {
        // Unlike observePurchases, this follows later DAO changes rather than a single read.
        return dao.observeAccount();
    }
}
