/*
 * Binds SelectDayOfWeekFragment's three day rows to its public fields and clears them on unbind.
 * Each lookup is required, so the layout must contain every id as a TextView.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class SelectDayOfWeekFragment_ViewBinding implements Unbinder {
  public SelectDayOfWeekFragment target;

  @UiThread
  public SelectDayOfWeekFragment_ViewBinding(SelectDayOfWeekFragment target, View source) {
    this.target = target;

    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tvSunday, "field 'tvSunday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDayOfWeekFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the click listeners set in onViewCreated can no longer be reached
    // through the fragment's fields.
    target.tvMonday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
  }
}
