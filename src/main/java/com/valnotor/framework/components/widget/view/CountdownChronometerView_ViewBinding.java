/*
 * Binds CountdownChronometerView's six view fields to the views found by id inside the source: the
 * chronometer, the hours, minutes and seconds views, and the two separators. unbind nulls them all
 * again. It must run after the layout is inflated, since each lookup is required and throws if the
 * id is missing or the view has the wrong type.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class CountdownChronometerView_ViewBinding implements Unbinder {
  public CountdownChronometerView target;

  @UiThread
  public CountdownChronometerView_ViewBinding(CountdownChronometerView target, View source) {
    this.target = target;

    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.tvSeparatorHoursMinutes = Utils.findRequiredViewAsType(source, R.id.tv_separator_hours_minutes, "field 'tvSeparatorHoursMinutes'", TextView.class);
    target.tvSeparatorMinutesSeconds = Utils.findRequiredViewAsType(source, R.id.tv_separator_minutes_seconds, "field 'tvSeparatorMinutesSeconds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownChronometerView target = this.target;
    // Dropping target before clearing the fields makes a repeated unbind throw instead of silently
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometer = null;
    target.tvHours = null;
    target.tvMinutes = null;
    target.tvSeconds = null;
    target.tvSeparatorHoursMinutes = null;
    target.tvSeparatorMinutesSeconds = null;
  }
}
