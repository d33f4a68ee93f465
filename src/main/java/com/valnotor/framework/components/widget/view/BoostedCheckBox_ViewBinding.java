/*
 * Binds BoostedCheckBox's image field to the view with id iv_checkbox inside the source, and
 * clears it on unbind. Unbind drops the target reference first, so a second unbind throws
 * IllegalStateException.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class BoostedCheckBox_ViewBinding implements Unbinder {
  public BoostedCheckBox target;

  @UiThread
  public BoostedCheckBox_ViewBinding(BoostedCheckBox target, View source) {
    this.target = target;

    // The lookup is required: it fails if the id is missing or the view is not an ImageView.
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostedCheckBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckBox = null;
  }
}
