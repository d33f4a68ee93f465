package com.valnotor.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valnotor.app.domain.viewmodel.premium.BoostedBillingViewModel;
import com.valnotor.framework.components.BoostedActivity;

/**
 * Receives WeChat Pay's reply and closes; a paid reply has the server's result query run for the
 * stored order, and once the server has the order paid, the membership check sets premium.
 */
public class WXPayEntryActivity extends BoostedActivity implements IWXAPIEventHandler {

    /**
     * This field has no value set here; it must be assigned before onCreate uses it.
     */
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
        // Only ERR_OK starts the server query; any other code just closes. Premium waits for the
        // server's code 200, not WeChat's reply.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Observed forever, as this activity closes before the server answers.
            BoostedBillingViewModel billing = getViewModel(BoostedBillingViewModel.class);
            // These observers have no owner, so they outlive this activity and stay registered
            // after it finishes.
            billing.queryPayStatus().observeForever(order -> {
                if (order != null && order.getCode() == 200) {
                    // setValue needs the main thread, which is where LiveData delivers.
                    billing.checkMembership().observeForever(billing.accountRepository.purchased::setValue);
                }
            });
        }
        finish();
    }
}
