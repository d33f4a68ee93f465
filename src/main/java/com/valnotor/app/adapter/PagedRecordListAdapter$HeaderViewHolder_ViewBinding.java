/*
 * Binds and clears the title view of a header row holder: the constructor looks the view up in the
 * row's layout and stores it on the holder, and unbind releases it.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class PagedRecordListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter.HeaderViewHolder target;

  @UiThread
  public PagedRecordListAdapter$HeaderViewHolder_ViewBinding(
      PagedRecordListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedRecordListAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice counts as an error, because target is nulled on the first call and this
    // check then fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
  }
}
