/*
 * Drives the paid upgrade against ServerApi. The product list is requested once at construction,
 * and createWxOrder builds an order request from its first product. queryPayStatus asks for the
 * order state using the account id from BillingViewModel. checkMembership reads the user record
 * and reports the member status back to the billing side. createWxOrder depends on the product
 * response having arrived, and the soleMark stored in PreferenceUtils identifies the user in both
 * the order and membership requests.
 */
package com.valnotor.app.domain.viewmodel.premium;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valnotor.app.domain.http.bean.ApiResponse;
import com.valnotor.app.domain.http.bean.ProductBean;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.http.bean.WxOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.base.common.storage.SharedPreferencesStore;
import app.core.data.source.client.util.PreferenceUtils;
import app.core.data.source.client.api.ServerApi;
import core.base.billing.BillingViewModel;

public class BoostedBillingViewModel extends AndroidViewModel {

    public BillingViewModel accountRepository;
    public final ServerApi boostedApi;
    public MediatorLiveData<?> mediator;
    public LiveData<ApiResponse<List<ProductBean>>> productsLiveData;
    public SharedPreferencesStore orderRepository;

    public BoostedBillingViewModel(@NonNull Application app, BillingViewModel accountRepo, SharedPreferencesStore orderCache,
                                   ServerApi api) {
        super(app);
        this.accountRepository = accountRepo;
        this.orderRepository = orderCache;
        mediator = new MediatorLiveData<>();
        boostedApi = api;
        // The product list is requested once here; createWxOrder reads its current value rather
        // than observing it.
        productsLiveData = api.getProductList();
    }

    public LiveData<ApiResponse<WxOrder>> createWxOrder() {
        // Before the product response arrives, this returns a LiveData holding null and places no
        // order.
        if (productsLiveData.getValue() == null) {
            return new MutableLiveData<>(null);
        }
        // Only the first product is used, so the response must carry at least one product.
        List<ProductBean> products = productsLiveData.getValue().getData();
        Map<String, String> params = new HashMap<>();
        params.put("wxId", "");
        params.put("body", String.valueOf(products.get(0).getPname()));
        params.put("totalFee", String.valueOf(products.get(0).getPprice()));
        // The same stored soleMark value goes out under two keys; an empty string is sent when
        // none is stored.
        params.put("myMark", PreferenceUtils.getString("soleMark", ""));
        params.put("capiSignParam", PreferenceUtils.getString("soleMark", ""));
        params.put("proId", String.valueOf(products.get(0).getId()));
        params.put("payChannel", String.valueOf(2));
        params.put("payAmount", String.valueOf(products.get(0).getPprice()));
        params.put("orderType", String.valueOf(0));
        return boostedApi.wxPlaceAnOrder(params);
    }

    public LiveData<ApiResponse> queryPayStatus() {
        String accountId = accountRepository.getAccountId();
        // A null or empty account id returns a LiveData holding null without calling the server.
        if (TextUtils.isEmpty(accountId)) {
            return new MutableLiveData<>(null);
        }
        Map<String, String> params = new HashMap<>();
        params.put("outTradeNo", accountRepository.getAccountId());
        return boostedApi.autoQueryOrder(params);
    }

    public MutableLiveData<Boolean> checkMembership() {
        MutableLiveData<Boolean> result = new MediatorLiveData<>();
        Map<String, String> params = new HashMap<>();
        params.put("soleMark", PreferenceUtils.getString("soleMark", ""));
        boostedApi.getUserInfo(params).observeForever(new Observer<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> userApiResponse) {
                if (userApiResponse != null && userApiResponse.getData() != null) {
                    // Only memberStatus 1 maps to true. Any other status, a null response or null
                    // data posts false.
                    result.postValue(userApiResponse.getData().getMemberStatus() == 1);
                    accountRepository.repository.reportError(userApiResponse.getData().getMemberStatus(),
                            userApiResponse.getData().getExpireTime());
                } else {
                    result.postValue(false);
                }
            }
        });
        return result;
    }

}
