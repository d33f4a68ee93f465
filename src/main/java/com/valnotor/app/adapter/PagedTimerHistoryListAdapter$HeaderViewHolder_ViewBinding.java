/*
 * Binds the header holder's title TextView to the view found by id in the header's view, and fails
 * if that view is missing or of another type. unbind clears the field and may be called only once.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class PagedTimerHistoryListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedTimerHistoryListAdapter.HeaderViewHolder target;

  @UiThread
  public PagedTimerHistoryListAdapter$HeaderViewHolder_ViewBinding(
      PagedTimerHistoryListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimerHistoryListAdapter.HeaderViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
