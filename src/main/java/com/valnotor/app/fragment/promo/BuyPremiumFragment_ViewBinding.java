/*
 * Connects each view field of BuyPremiumFragment to its view in the inflated layout, and releases
 * those references again. The constructor, run through ButterKnife.bind in onCreateView, looks up
 * every id with findRequiredViewAsType, which throws with the quoted field name when a view is
 * missing or has the wrong type. unbind drops the fragment reference and nulls every bound field,
 * and it works only once.
 */
package com.valnotor.app.fragment.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.valnotor.app.R;

/**
 * As an Unbinder, it lets the owner release all bound views with one call.
 */
public class BuyPremiumFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were cleared.
   */
  public BuyPremiumFragment target;

  @UiThread
  public BuyPremiumFragment_ViewBinding(BuyPremiumFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when this id is absent or not of the
    // given class.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
    target.fbBackup = Utils.findRequiredViewAsType(source, R.id.fb_backup, "field 'fbBackup'", FloatingBottomButton.class);
    target.fbLater = Utils.findRequiredViewAsType(source, R.id.fb_later, "field 'fbLater'", FloatingBottomButton.class);
    target.fbPurchase = Utils.findRequiredViewAsType(source, R.id.fb_purchase, "field 'fbPurchase'", FloatingBottomButton.class);
    target.fbTryAgain = Utils.findRequiredViewAsType(source, R.id.fb_try_again, "field 'fbTryAgain'", FloatingBottomButton.class);
    target.svFeaturesContainer = Utils.findRequiredViewAsType(source, R.id.sv_features_container, "field 'svFeaturesContainer'", ScrollViewContainer.class);
    target.tvBillingUnavailable = Utils.findRequiredViewAsType(source, R.id.tv_billing_unavailable, "field 'tvBillingUnavailable'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvProcessingFirst = Utils.findRequiredViewAsType(source, R.id.tv_processing_first, "field 'tvProcessingFirst'", TextView.class);
    target.tvProcessingSecond = Utils.findRequiredViewAsType(source, R.id.tv_processing_second, "field 'tvProcessingSecond'", TextView.class);
    target.vgOfferContainer = Utils.findRequiredViewAsType(source, R.id.vg_offer_container, "field 'vgOfferContainer'", ViewGroup.class);
    target.vgPayment = Utils.findRequiredViewAsType(source, R.id.vg_payment, "field 'vgPayment'", ViewGroup.class);
    target.vgPremiumActive = Utils.findRequiredViewAsType(source, R.id.vg_premium_active, "field 'vgPremiumActive'", ViewGroup.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    target.vgPremiumPromo = Utils.findRequiredViewAsType(source, R.id.vg_premium_promo, "field 'vgPremiumPromo'", ViewGroup.class);
    target.vgProcessingPayment = Utils.findRequiredViewAsType(source, R.id.vg_processing_payment, "field 'vgProcessingPayment'", ViewGroup.class);
    target.vgPurchaseContainer = Utils.findRequiredViewAsType(source, R.id.vg_purchase_container, "field 'vgPurchaseContainer'", ViewGroup.class);
    target.vgPurchaseErrorContainer = Utils.findRequiredViewAsType(source, R.id.vg_purchase_error_container, "field 'vgPurchaseErrorContainer'", ViewGroup.class);
  }

  /**
   * Subclasses that override this must call it so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyPremiumFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding the old view hierarchy after unbind.
    target.actionBar = null;
    target.fbBackup = null;
    target.fbLater = null;
    target.fbPurchase = null;
    target.fbTryAgain = null;
    target.svFeaturesContainer = null;
    target.tvBillingUnavailable = null;
    target.tvDiscount = null;
    target.tvProcessingFirst = null;
    target.tvProcessingSecond = null;
    target.vgOfferContainer = null;
    target.vgPayment = null;
    target.vgPremiumActive = null;
    target.tvMemberTime = null;
    target.vgPremiumPromo = null;
    target.vgProcessingPayment = null;
    target.vgPurchaseContainer = null;
    target.vgPurchaseErrorContainer = null;
  }
}
