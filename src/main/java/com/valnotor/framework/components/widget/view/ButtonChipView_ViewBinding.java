/*
 * Binds ButtonChipView's icon and text fields to the views with ids iv_icon and tv_text inside the
 * source, and clears both on unbind. Each lookup is required and fails if the view is missing or
 * of the wrong type.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class ButtonChipView_ViewBinding implements Unbinder {
  public ButtonChipView target;

  @UiThread
  public ButtonChipView_ViewBinding(ButtonChipView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonChipView target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
  }
}
