/*
 * Generated ButterKnife binding for OfferCardView that fills its five public view fields from the
 * source hierarchy and clears them on unbind. A second unbind throws because target is already
 * null.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class OfferCardView_ViewBinding implements Unbinder {
  public OfferCardView target;

  @UiThread
  public OfferCardView_ViewBinding(OfferCardView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the inflated layout or has a different
    // type, so a mismatch surfaces when the card is constructed rather than on first use.
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.btn_hide, "field 'btnHide'", TextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
    target.cvCardView = Utils.findRequiredViewAsType(source, R.id.cv_card_view, "field 'cvCardView'", CardView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tv_offer_text, "field 'tvOfferText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHide = null;
    target.btnUpgrade = null;
    target.cvCardView = null;
    target.tvDiscount = null;
    target.tvOfferText = null;
  }
}
