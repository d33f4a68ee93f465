/*
 * Binds the date text view of a restore-backup row into a RestoreBackupAdapter.RestoreViewHolder
 * and releases it on unbind. Binding fails if the id is missing or the view is not a TextView.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class RestoreBackupAdapter$RestoreViewHolder_ViewBinding implements Unbinder {
  public RestoreBackupAdapter.RestoreViewHolder target;

  @UiThread
  public RestoreBackupAdapter$RestoreViewHolder_ViewBinding(
      RestoreBackupAdapter.RestoreViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestoreBackupAdapter.RestoreViewHolder target = this.target;
    // The first unbind nulls the target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
