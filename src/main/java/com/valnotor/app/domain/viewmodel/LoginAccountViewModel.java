/*
 * Connects a login screen to BillingRepository for signing in, updating user info and signing out.
 * It reads the sign-in account LiveData once at construction. Sign-out also resets a stored
 * preference and two observable values on the injected BillingViewModel before telling the
 * repository.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.valnotor.billing.SignInAccount;

import app.core.data.source.client.util.PreferenceUtils;
import core.base.billing.BillingViewModel;
import core.base.billing.BillingRepository;

public class LoginAccountViewModel extends AndroidViewModel {

    public final BillingRepository accountRepository;
    public LiveData<SignInAccount> signInAccount;

    public BillingViewModel preferences;

    public LoginAccountViewModel(@NonNull Application application,
                                 BillingRepository accountRepository,
                                 BillingViewModel preferences) {
        super(application);
        this.accountRepository = accountRepository;
        // The LiveData is fetched once here, so getSignInAccount reads its current value without
        // asking the repository again.
        this.signInAccount = accountRepository.getSignInAccount();
        this.preferences = preferences;
    }


    public void saveAccount(String token, SignInAccount.UserInfo info) {
        accountRepository.updateUserInfo(token, info);
    }

    /**
     * Returns the value held at call time; LiveData.getValue gives null if no value has been set
     * yet.
     */
    public SignInAccount getSignInAccount() {
        return signInAccount.getValue();
    }

    /**
     * The posts to purchased and status are queued to the main thread by postValue, so observers
     * may see them after this method returns.
     */
    public void signOut(){
        PreferenceUtils.put("soleMark", "");
        preferences.purchased.postValue(false);
        preferences.status.postValue(0);
        accountRepository.signOut();
    }

    public void updateAccount(SignInAccount account) {
        accountRepository.signIn(account);
    }
}
