/*
 * Binds the text view and click container of an UnderlineButton by id and clears both on unbind.
 * Both lookups are required, so a layout lacking either id fails during binding. unbind may run
 * only once, because it sets target to null first and throws if called again.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valnotor.app.R;

public class UnderlineButton_ViewBinding implements Unbinder {
  public UnderlineButton target;

  @UiThread
  public UnderlineButton_ViewBinding(UnderlineButton target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.vContainer = Utils.findRequiredView(source, R.id.vContainer, "field 'vContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderlineButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.vContainer = null;
  }
}
