/*
 * Generated ButterKnife binding that ButterKnife.bind(this) locates by class name for
 * FloatingBottomButton. Its constructor fills the view's five public fields from the source
 * hierarchy, and unbind clears them. unbind may run only once per binding, since it nulls target
 * and a second call throws.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class FloatingBottomButton_ViewBinding implements Unbinder {
  public FloatingBottomButton target;

  @UiThread
  public FloatingBottomButton_ViewBinding(FloatingBottomButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes one of these ids fails at construction.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.llBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'llBtnContent'", LinearLayout.class);
    target.tvActionText = Utils.findRequiredViewAsType(source, R.id.tv_action_text, "field 'tvActionText'", TextView.class);
    target.tvSecondaryText = Utils.findRequiredViewAsType(source, R.id.tv_secondary_text, "field 'tvSecondaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingBottomButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ivIcon = null;
    target.llBtnContent = null;
    target.tvActionText = null;
    target.tvSecondaryText = null;
  }
}
