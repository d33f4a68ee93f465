/*
 * Binds the new-record button view of its row holder when constructed, and unbind clears it again;
 * a second unbind call throws, because the stored target is nulled on the first.
 */
package com.valnotor.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ButtonChipView;

public class PagedRecordListAdapter$NewRecordButtonViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter.NewRecordButtonViewHolder target;

  @UiThread
  public PagedRecordListAdapter$NewRecordButtonViewHolder_ViewBinding(
      PagedRecordListAdapter.NewRecordButtonViewHolder target, View source) {
    this.target = target;

    // The view must exist in the layout and be a ButtonChipView, or the lookup fails while the
    // holder is being built.
    target.btnNewRecord = Utils.findRequiredViewAsType(source, R.id.btnNewRecord, "field 'btnNewRecord'", ButtonChipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedRecordListAdapter.NewRecordButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewRecord = null;
  }
}
