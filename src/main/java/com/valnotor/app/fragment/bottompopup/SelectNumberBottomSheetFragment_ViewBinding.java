/*
 * Binds a number picker, a save-button text view and a title text view from an inflated layout
 * onto the matching fields of SelectNumberBottomSheetFragment, and clears them again in unbind.
 * The constructor must run first, with the layout's root view. Unbind works once, because it drops
 * the stored target.
 */
package com.valnotor.app.fragment.bottompopup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.shawnlin.numberpicker.NumberPicker;
import com.valnotor.app.R;

import butterknife.internal.Utils;

public class SelectNumberBottomSheetFragment_ViewBinding implements Unbinder {
  public SelectNumberBottomSheetFragment target;

  @UiThread
  public SelectNumberBottomSheetFragment_ViewBinding(SelectNumberBottomSheetFragment target,
      View source) {
    this.target = target;

    target.npNumberPicker = Utils.findRequiredViewAsType(source, R.id.npNumberPicker, "field 'npNumberPicker'", NumberPicker.class);
    target.tvSaveBtn = Utils.findRequiredViewAsType(source, R.id.tvSaveBtn, "field 'tvSaveBtn'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNumberBottomSheetFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Views were already unbound.");
    this.target = null;

    target.npNumberPicker = null;
    target.tvSaveBtn = null;
    target.tvTitle = null;
  }
}
