/*
 * Binds the offer card of a timeline promo row into a TimelinePromoAdapter.OfferViewHolder and
 * releases it on unbind. Binding fails if the id is missing or the view is of another type.
 */
package com.valnotor.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.OfferCardView;

import butterknife.internal.Utils;

public class TimelinePromoAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  public TimelinePromoAdapter.OfferViewHolder target;

  @UiThread
  public TimelinePromoAdapter$OfferViewHolder_ViewBinding(
      TimelinePromoAdapter.OfferViewHolder target, View source) {
    this.target = target;

    target.offerCardView = Utils.findRequiredViewAsType(source, R.id.offerCardView, "field 'offerCardView'", OfferCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelinePromoAdapter.OfferViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerCardView = null;
  }
}
