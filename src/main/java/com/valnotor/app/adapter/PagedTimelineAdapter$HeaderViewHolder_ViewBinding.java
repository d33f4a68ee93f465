/*
 * Looks up the three header-row views under a given root and stores them in a
 * PagedTimelineAdapter.HeaderViewHolder. unbind nulls them again and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class PagedTimelineAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedTimelineAdapter.HeaderViewHolder target;

  @UiThread
  public PagedTimelineAdapter$HeaderViewHolder_ViewBinding(PagedTimelineAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another class. A layout without these ids therefore never yields a half-filled holder.
    target.chrTotalDateTime = Utils.findRequiredViewAsType(source, R.id.chrTotalDateTime, "field 'chrTotalDateTime'", Chronometer.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    target.vDelimiter = Utils.findRequiredView(source, R.id.vDelimiter, "field 'vDelimiter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimelineAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chrTotalDateTime = null;
    target.tvHeaderTitle = null;
    target.vDelimiter = null;
  }
}
