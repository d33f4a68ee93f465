/*
 * Connects DailyCalendarComponent's two view fields to its layout. The constructor looks up each
 * required view by id in the source view and assigns it to the target. unbind clears both fields
 * and the target, and only one unbind call per binding is allowed.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class DailyCalendarComponent_ViewBinding implements Unbinder {
  public DailyCalendarComponent target;

  @UiThread
  public DailyCalendarComponent_ViewBinding(DailyCalendarComponent target, View source) {
    this.target = target;

    target.dailyCalendarView = Utils.findRequiredViewAsType(source, R.id.dailyCalendarView, "field 'dailyCalendarView'", DailyCalendarView.class);
    target.vgLayout = Utils.findRequiredViewAsType(source, R.id.vgLayout, "field 'vgLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCalendarComponent target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks the binding as used even if a later step fails.
    this.target = null;

    target.dailyCalendarView = null;
    target.vgLayout = null;
  }
}
