/*
 * Connects the theme fragment to its layout. The constructor finds the auto, light and dark text
 * views by id and assigns them to the fragment's fields. unbind clears them and detaches the
 * target so it can run only once.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class SelectThemeFragment_ViewBinding implements Unbinder {
  public SelectThemeFragment target;

  @UiThread
  public SelectThemeFragment_ViewBinding(SelectThemeFragment target, View source) {
    this.target = target;

    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tvLight, "field 'tvLight'", TextView.class);
    target.tvDark = Utils.findRequiredViewAsType(source, R.id.tvDark, "field 'tvDark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectThemeFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuto = null;
    target.tvLight = null;
    target.tvDark = null;
  }
}
