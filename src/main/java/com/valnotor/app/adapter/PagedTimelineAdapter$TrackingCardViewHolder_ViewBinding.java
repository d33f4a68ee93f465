/*
 * Binds the tracking card of a tracking row into a PagedTimelineAdapter.TrackingCardViewHolder and
 * clears it on unbind, throwing if unbind runs twice.
 */
package com.valnotor.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.TrackingCardView;

public class PagedTimelineAdapter$TrackingCardViewHolder_ViewBinding implements Unbinder {
  public PagedTimelineAdapter.TrackingCardViewHolder target;

  @UiThread
  public PagedTimelineAdapter$TrackingCardViewHolder_ViewBinding(PagedTimelineAdapter.TrackingCardViewHolder target,
                                                                 View source) {
    this.target = target;

    // The view is found under R.id.timerCardView, the same id the holder's @BindView names. It
    // must be a TrackingCardView or the lookup throws, and the error text names the field
    // trackingCardView.
    target.trackingCardView = Utils.findRequiredViewAsType(source, R.id.timerCardView, "field 'trackingCardView'", TrackingCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimelineAdapter.TrackingCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingCardView = null;
  }
}
