/*
 * Binds the single TimerCardView of a timer-card row into a PagedTimelineAdapter.TimerViewHolder
 * and clears it on unbind. The holder registers all of its button and checkbox listeners on this
 * view right after the lookup. A layout without R.id.timerCardView therefore fails here rather
 * than later with a null field.
 */
package com.valnotor.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.TimerCardView;

public class PagedTimelineAdapter$TimerViewHolder_ViewBinding implements Unbinder {
  public PagedTimelineAdapter.TimerViewHolder target;

  @UiThread
  public PagedTimelineAdapter$TimerViewHolder_ViewBinding(PagedTimelineAdapter.TimerViewHolder target, View source) {
    this.target = target;

    target.timerCardView = Utils.findRequiredViewAsType(source, R.id.timerCardView, "field 'timerCardView'", TimerCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimelineAdapter.TimerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerCardView = null;
  }
}
