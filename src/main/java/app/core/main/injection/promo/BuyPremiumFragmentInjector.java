/*
 * Gives a BuyPremiumFragment its account store, server API, WeChat API and billing view model by
 * assigning its fields directly. Nothing is checked, and a later call replaces an earlier value.
 */
package app.core.main.injection.promo;

import com.valnotor.app.fragment.promo.BuyPremiumFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import core.base.billing.BillingViewModel;
import app.billing.data.dao.SignInAccountDao;
import app.core.data.source.client.api.ServerApi;

/**
 * The fragment lives in another package, so every field assigned here must be public.
 */
public final class BuyPremiumFragmentInjector {
    public static void injectAccountManager(BuyPremiumFragment instance, SignInAccountDao accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectApiService(BuyPremiumFragment instance, ServerApi apiService) {
        instance.apiService = apiService;
    }

    public static void injectWxApi(BuyPremiumFragment instance, IWXAPI wxApi) {
        instance.wxApi = wxApi;
    }

    public static void injectPremiumViewModel(BuyPremiumFragment instance,
            BillingViewModel premiumViewModel) {
        instance.premiumViewModel = premiumViewModel;
    }
}
