/*
 * Runs the premium purchase screen and drives it from live data. In onCreate it observes the
 * billing repository's integer status, which switches between the promo, processing-payment and
 * premium-active panels. It also observes the signed-in account, which relabels the purchase
 * button or shows the active panel with an expiry time. onCreateView inflates the layout and binds
 * the views. onViewCreated then starts a background member-status sync that posts to
 * premiumViewModel.purchased and wires the four buttons. The purchase button either sends a
 * SendAuth sign-in request when nobody is signed in, or, when premium status is false, creates an
 * order, stores its trade number in the repository and hands a PayReq to wxApi.
 */
package com.valnotor.app.fragment.promo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.http.bean.ApiResponse;
import com.valnotor.app.domain.http.bean.ProductBean;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.http.bean.WxOrder;
import com.valnotor.app.domain.http.live.BaseObserver;
import com.valnotor.app.domain.http.live.BaseObserverCallBack;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.app.domain.viewmodel.premium.BoostedBillingViewModel;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.navigation.NavControllerProvider;
import com.jalravia.android.app.threading.ThreadUtils;
import app.core.data.source.client.api.ServerApi;
import app.core.data.source.client.util.PreferenceUtils;
import app.billing.data.dao.SignInAccountDao;
import core.base.billing.BillingViewModel;

@SuppressLint("NonConstantResourceId")
public class BuyPremiumFragment extends BoostedFragment {

    public LoginAccountViewModel accountViewModel;
    public BoostedBillingViewModel billingViewModel;
    /**
     * Used both to check that the payment app is installed and to send the sign-in and payment
     * requests.
     */
    public IWXAPI wxApi;
    @BindView(R.id.action_bar)
    public DefaultActionBar actionBar;
    @BindView(R.id.fb_backup)
    public FloatingBottomButton fbBackup;
    @BindView(R.id.fb_purchase)
    public FloatingBottomButton fbPurchase;
    @BindView(R.id.fb_try_again)
    public FloatingBottomButton fbTryAgain;
    @BindView(R.id.fb_later)
    public FloatingBottomButton fbLater;
    @BindView(R.id.sv_features_container)
    public ScrollViewContainer svFeaturesContainer;
    @BindView(R.id.tv_processing_first)
    public TextView tvProcessingFirst;
    @BindView(R.id.tv_processing_second)
    public TextView tvProcessingSecond;
    @BindView(R.id.tv_billing_unavailable)
    public TextView tvBillingUnavailable;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.vg_offer_container)
    public ViewGroup vgOfferContainer;
    @BindView(R.id.vg_payment)
    public ViewGroup vgPayment;
    @BindView(R.id.vg_premium_active)
    public ViewGroup vgPremiumActive;
    @BindView(R.id.tv_member_time)
    public TextView tvMemberTime;
    @BindView(R.id.vg_premium_promo)
    public ViewGroup vgPremiumPromo;
    @BindView(R.id.vg_processing_payment)
    public ViewGroup vgProcessingPayment;
    @BindView(R.id.vg_purchase_container)
    public ViewGroup vgPurchaseContainer;
    @BindView(R.id.vg_purchase_error_container)
    public ViewGroup vgPurchaseErrorContainer;
    /**
     * Receives the purchased flag from fetchMemberStatus through postValue, so it may be updated
     * from a background thread.
     */
    public BillingViewModel premiumViewModel;
    /**
     * If this or apiService is null, fetchMemberStatus posts false and makes no request.
     */
    public SignInAccountDao accountManager;
    public ServerApi apiService;
    public NavController navController;

    /**
     * Syncs the signed-in account's member status with the server.
     */
    private void fetchMemberStatus(){
        // Called only through refreshMemberStatus on a background thread, which is why every
        // result goes out with postValue instead of setValue.
        try {
            if (accountManager == null || apiService == null){
                premiumViewModel.purchased.postValue(false);
                return;
            }
            SignInAccount account = accountManager.getAccount();
            // A signed-out user or an account without userInfo counts as not purchased.
            if (account == null || account.userInfo == null){
                premiumViewModel.purchased.postValue(false);
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // The request carries only the stored soleMark preference, with a default when it is
            // unset.
            map.put("soleMark", PreferenceUtils.getString("soleMark",""));
            // Synchronous request, runs on a background thread
            ApiResponse<UserBean> response = apiService.getUserInfoCall(map).execute().body();
            // Only a changed memberStatus is acted on: the local copy takes the server value,
            // purchased is posted as true exactly when that value is 1, and the account is
            // re-inserted so the DAO keeps it; an unchanged status posts nothing. For example,
            // local 0 and server 1 posts true and saves 1.
            if (response.getData().getMemberStatus() != account.userInfo.memberStatus){
                account.userInfo.memberStatus = response.getData().getMemberStatus();
                premiumViewModel.purchased.postValue(account.userInfo.memberStatus == 1);
                accountManager.insert(account);
            }
        } catch (IOException e){
            // A network failure from execute() is treated as not purchased.
            premiumViewModel.purchased.postValue(false);
        }
    }

    /**
     * Updates the purchase UI for the signed-in account.
     */
    public final void onAccountChanged(SignInAccount account) {

        // A signed-in user sees the buy label; a known-false premium status keeps the promo and
        // appends the offer, and any other status shows the active panel.
        if (account != null) {
            fbPurchase.setText(getString(R.string.buy_premium_experience));
            if ((getPremiumStatus() != null && getPremiumStatus().getValue() != null && !getPremiumStatus().getValue())){
                billingViewModel.productsLiveData.observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<List<ProductBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductBean>> response) {
                        if (response.getData()!=null && response.getData().size() > 0){
                            // The list is reversed in place before element 0 is read, so the label
                            // shows the product the server listed last, e.g. [A, B] labels B.
                            Collections.reverse(response.getData());
                            // The label becomes the base string, a line break, then that product's
                            // name and price inside fixed currency text.
                            fbPurchase.setText(getString(R.string.buy_premium_experience) + "\n" + response.getData().get(0).getPname() + " \u00a5" + response.getData().get(0).getPprice() + " \u5143 ");
                        }
                    }
                }));
            } else {
                // Reached when premium status is missing, has no value or is true; this mirrors
                // status 3 in onCreate and also shows account.userInfo.expireTime inside fixed
                // text.
                vgPremiumPromo.setVisibility(View.GONE);

                vgProcessingPayment.setVisibility(View.GONE);
                vgPayment.setVisibility(View.VISIBLE);

                AppUtils.fadeInView(vgPremiumActive, 1000).start();
                vgPremiumActive.setVisibility(View.VISIBLE);
                tvMemberTime.setText("\u6709\u6548\u671f\uff1a" + account.userInfo.expireTime + "\n \u5982\u679c\u60a8\u89c9\u5f97\u4f7f\u7528\u4e0d\u987a\u5fc3\u8bf7\u627e\u4f5c\u8005\u4e3a\u60a8\u9000\u6b3e");
                actionBar.setTitle(null);
            }
        } else {
            // Signed out: the button invites sign-in, and its click handler then starts the auth
            // request instead of an order.
            fbPurchase.setText(getString(R.string.sign_in_to_continue));
        }
    }

    public final void refreshMemberStatus() {
        // Keeps the blocking network call in fetchMemberStatus off the calling thread.
        ThreadUtils.runInBackground(this::fetchMemberStatus);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers registered here with this fragment as owner only receive values while it is at
        // least started, which is after onCreateView has bound the views they touch.
        accountViewModel = getViewModel(LoginAccountViewModel.class);
        billingViewModel = getViewModel(BoostedBillingViewModel.class);

        // Status 0 shows the promo, 1 shows the creating-order message, 2 and 4 show the
        // querying-result message with its second line, and 3 shows the active panel; any other
        // value leaves the panels as they are.
        billingViewModel.accountRepository.status.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Update UI based on current state.
                if (status == 0) {
                    vgPremiumPromo.setVisibility(View.VISIBLE);
                    vgPayment.setVisibility(View.GONE);
                } else if (status == 1) {
                    vgPremiumActive.setVisibility(View.GONE);
                    vgPremiumPromo.setVisibility(View.GONE);

                    vgPayment.setVisibility(View.VISIBLE);

                    tvProcessingFirst.setText(R.string.creating_order);
                    tvProcessingSecond.setVisibility(View.GONE);

                    // The fade is started and then the panel made visible, so it appears animated
                    // from the first frame.
                    AppUtils.fadeInView(vgProcessingPayment, 1000).start();
                    vgProcessingPayment.setVisibility(View.VISIBLE);
                } else if (status == 2 || status == 4) {
                    vgPremiumActive.setVisibility(View.GONE);
                    vgPremiumPromo.setVisibility(View.GONE);

                    vgPayment.setVisibility(View.VISIBLE);

                    tvProcessingFirst.setText(R.string.querying_transaction_result);
                    tvProcessingSecond.setVisibility(View.VISIBLE);

                    AppUtils.fadeInView(vgProcessingPayment, 1000).start();
                    vgProcessingPayment.setVisibility(View.VISIBLE);
                } else if (status == 3) {
                    // Premium is active.
                    vgPremiumPromo.setVisibility(View.GONE);

                    vgProcessingPayment.setVisibility(View.GONE);
                    vgPayment.setVisibility(View.VISIBLE);

                    AppUtils.fadeInView(vgPremiumActive, 1000).start();
                    vgPremiumActive.setVisibility(View.VISIBLE);
                    actionBar.setTitle(null);
                }
            }
        });

        // Each emitted account, including null on sign-out, goes through onAccountChanged.
        accountViewModel.signInAccount.observe(this, this::onAccountChanged);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_premium, container, false);
        // Binding must happen here, before onViewCreated and the observers use any view field.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart(){
        super.onStart();
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity() != null)
                getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.setting_item_bg));
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Restores the other navigation bar color when the screen stops, pairing with onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity() != null)
                getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.home_bottom_nav));
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved for the backup button; the later button uses the activity's controller instead.
        navController = Navigation.findNavController(view);
        // Each new view triggers a fresh server sync of member status.
        refreshMemberStatus();

        // The action bar receives scroll-to-top events from the feature list.
        svFeaturesContainer.setOnScrollTopListener(actionBar);
        fbPurchase.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // No account means the click starts sign-in; a known-false premium status means it
                // starts an order; any other case does nothing.
                if (accountViewModel.signInAccount.getValue() == null) {
                    // Without the app installed only a toast is shown and no request is sent.
                    if (!wxApi.isWXAppInstalled()) {
                        Toast.makeText(requireContext(), getString(R.string.wechat_install_tip), Toast.LENGTH_SHORT).show();
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        // Asks for user-info scope with a fixed state tag on the auth request.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_boosted";
                        wxApi.sendReq(req);
                    }
                } else if ((getPremiumStatus() !=null && getPremiumStatus().getValue() != null && !getPremiumStatus().getValue())){
                    // A new order LiveData is created and observed on every click that reaches
                    // this branch.
                    billingViewModel.createWxOrder().observe(BuyPremiumFragment.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<WxOrder>>() {
                        @Override
                        public void onSuccess(ApiResponse<WxOrder> apiResponse){
                            // A null response or missing data sends no payment request.
                            if (apiResponse != null && apiResponse.getData() != null) {
                                WxOrder data = apiResponse.getData();
                                final PayReq req = new PayReq();
                                req.appId = data.getAppId();
                                req.nonceStr = data.getNonceStr();
                                req.packageValue = data.getPackageValue();
                                req.prepayId = data.getPrepayId();
                                req.timeStamp = data.getTimeStamp();
                                req.partnerId = data.getPartnerId();
                                req.sign = data.getSign();
                                // The order's out trade number goes to the repository before the
                                // pay request is sent.
                                billingViewModel.accountRepository.setAccountId(data.getOutTradeNo());
                                wxApi.sendReq(req);
                            }
                        }
                    }));
                }
            }
        });

        fbTryAgain.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Hides the error panel, re-enables purchasing and animates the purchase container
                // back in.
                vgPurchaseErrorContainer.setVisibility(View.GONE);
                fbPurchase.setEnabled(true);
                vgPurchaseContainer.setVisibility(View.VISIBLE);

                Animation animation = AppUtils.createDecelerateAnimation(vgPurchaseContainer.getContext(), 500);
                vgPurchaseContainer.startAnimation(animation);
            }
        });

        fbBackup.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Uses the controller captured in onViewCreated and skips navigation if it is
                // null.
                if (navController != null) {
                    navController.navigate(R.id.action_nav_premium_to_backupFragment, null, AppUtils.createNavOptions());
                }
            }
        });

        fbLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Leaves the screen by popping the activity's back stack; does nothing if the
                // activity provides no controller.
                if (requireActivity() instanceof NavControllerProvider) {
                    NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
                    if (navController != null) {
                        navController.popBackStack();
                    }
                }
            }
        });
    }
}
