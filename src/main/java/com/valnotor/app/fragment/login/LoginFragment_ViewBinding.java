/*
 * Looks up the login fragment's floating card and select-all checkbox in the given source view and
 * stores them in the target's fields.
 */
package com.valnotor.app.fragment.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // ButterKnife throws an IllegalStateException that quotes this field description if the id is
    // absent or the view is of another type.
    target.cvFloatButton = Utils.findRequiredViewAsType(source, R.id.cv_float_button, "field 'cvFloatButton'", CardView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
