/*
 * Generated ButterKnife binding for LabeledChronometerView. The constructor looks up the
 * chronometer, the three digit views and the three labels in the source view and assigns them to
 * the public fields. unbind nulls those fields and the stored target, so a second unbind throws.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class LabeledChronometerView_ViewBinding implements Unbinder {
  public LabeledChronometerView target;

  @UiThread
  public LabeledChronometerView_ViewBinding(LabeledChronometerView target, View source) {
    this.target = target;

    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    // Each label lookup is required, so the null filtering leaves a list of exactly three labels
    // in tv_label1, tv_label2, tv_label3 order. That is the order in which the view's constructor
    // styles and offsets them.
    target.tvLabels = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabels'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabels'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LabeledChronometerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometer = null;
    target.tvHours = null;
    target.tvMinutes = null;
    target.tvSeconds = null;
    target.tvLabels = null;
  }
}
