/*
 * Takes the WeChat result delivered to this activity, exchanges a successful sign-in code with the
 * server, records the user locally and closes. Both onCreate and onNewIntent pass the intent to
 * wxApi, which calls back onReq or onResp; every path ends in finish().
 */
package com.valnotor.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.BoostedActivity;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Map;

import app.core.data.source.client.api.ServerApi;
import app.core.data.source.client.util.PreferenceUtils;

/**
 * Receives WeChat's reply to the sign-in request (SendAuth): the code is exchanged with the app's
 * server (capi/wxRegisterLogin) for the user, whose soleMark is stored and whose account is saved.
 */
public class WXEntryActivity extends BoostedActivity implements IWXAPIEventHandler {

    /**
     * These public fields are not assigned here; wxApi must be set before onCreate, which uses it
     * at once.
     */
    public ServerApi userRepository;
    public Gson gson;
    public IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies other than a sign-in, and sign-ins that were not ERR_OK, close at once without a
        // server call.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", ((SendAuth.Resp) resp).code);
        // Observed with this activity as owner; finish() runs inside the callback, so the activity
        // stays open until the server answers.
        userRepository.wxRegisterLogin(params).observe(this, response -> {
            if (response != null && response.getData() != null) {
                UserBean user = response.getData();
                PreferenceUtils.put("soleMark", user.getSoleMark());
                SignInAccount account = new SignInAccount();
                account.openid = user.getWxId();
                account.setDateCreated(DateTime.now());
                account.setLastUpdated(DateTime.now());
                // Round-tripping through JSON copies the user's fields into UserInfo by matching
                // JSON names; fields with no same-named counterpart are skipped.
                account.userInfo = gson.fromJson(gson.toJson(user), SignInAccount.UserInfo.class);
                getViewModel(LoginAccountViewModel.class).updateAccount(account);
            }
            // Runs even when the reply lacks data, so a failed exchange also closes without
            // saving.
            finish();
        });
    }
}
