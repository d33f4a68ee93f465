/*
 * Fills the seven view fields of a timer scheme row holder and clears them again. The constructor
 * looks up each required view in the source view by resource id and casts it to the field's type.
 * unbind sets the fields back to null and may be called only once.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class PagedTimerSchemeListAdapter$TimerSchemeViewHolder_ViewBinding implements Unbinder {
  public PagedTimerSchemeListAdapter.TimerSchemeViewHolder target;

  @UiThread
  public PagedTimerSchemeListAdapter$TimerSchemeViewHolder_ViewBinding(
      PagedTimerSchemeListAdapter.TimerSchemeViewHolder target, View source) {
    // The stored target is what unbind later clears, and a null target marks the bindings as
    // already released.
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.fbStart = Utils.findRequiredViewAsType(source, R.id.fb_start, "field 'fbStart'", FloatingBottomButton.class);
    target.pcChart = Utils.findRequiredViewAsType(source, R.id.pc_chart, "field 'pcChart'", PieChart.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvLongBreak = Utils.findRequiredViewAsType(source, R.id.tv_long_break, "field 'tvLongBreak'", TextView.class);
    target.tvShortBreak = Utils.findRequiredViewAsType(source, R.id.tv_short_break, "field 'tvShortBreak'", TextView.class);
    target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tv_timer_name, "field 'tvTimerName'", TextView.class);
    target.vgTimerItem = Utils.findRequiredViewAsType(source, R.id.vg_timer_item, "field 'vgTimerItem'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimerSchemeListAdapter.TimerSchemeViewHolder target = this.target;
    // A second unbind on the same binding throws here, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.fbStart = null;
    target.pcChart = null;
    target.tvActivity = null;
    target.tvLongBreak = null;
    target.tvShortBreak = null;
    target.tvTimerName = null;
    target.vgTimerItem = null;
  }
}
