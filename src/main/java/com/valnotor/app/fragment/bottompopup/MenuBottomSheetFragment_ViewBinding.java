/*
 * Binds MenuBottomSheetFragment's llItemsContainer from the inflated root and clears it again.
 * findRequiredViewAsType throws if the id is absent or has another type. unbind nulls target
 * before the field, so a second call throws IllegalStateException.
 */
package com.valnotor.app.fragment.bottompopup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class MenuBottomSheetFragment_ViewBinding implements Unbinder {
  public MenuBottomSheetFragment target;

  @UiThread
  public MenuBottomSheetFragment_ViewBinding(MenuBottomSheetFragment target, View source) {
    this.target = target;

    target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.llItemsContainer, "field 'llItemsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemsContainer = null;
  }
}
