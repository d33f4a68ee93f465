/*
 * Connects the fragment's view fields to views in its inflated layout, and later clears them. The
 * constructor looks up each id in source and assigns the view to the matching field of target.
 * unbind nulls those same fields, drops target, and can run only once per binding.
 */
package com.valnotor.app.fragment.project.stats;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.ProjectActionBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class ProjectStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  public ProjectStatisticsFragment target;

  @UiThread
  public ProjectStatisticsFragment_ViewBinding(ProjectStatisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when an id is missing
    // from the layout or its view has a different type. A layout change therefore fails here
    // rather than later as a null field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ProjectActionBar.class);
    target.fabActivityPerDay = Utils.findRequiredViewAsType(source, R.id.fab_activity_per_day, "field 'fabActivityPerDay'", FloatingActionButton.class);
    target.fabDurationPerPeriod = Utils.findRequiredViewAsType(source, R.id.fab_duration_per_period, "field 'fabDurationPerPeriod'", FloatingActionButton.class);
    target.fabDurationStats = Utils.findRequiredViewAsType(source, R.id.fab_duration_stats, "field 'fabDurationStats'", FloatingActionButton.class);
    target.tvActivityPerDay = Utils.findRequiredViewAsType(source, R.id.tv_activity_per_day, "field 'tvActivityPerDay'", TextView.class);
    target.tvDurationPerPeriod = Utils.findRequiredViewAsType(source, R.id.tv_duration_per_period, "field 'tvDurationPerPeriod'", TextView.class);
    target.tvDurationStats = Utils.findRequiredViewAsType(source, R.id.tv_duration_stats, "field 'tvDurationStats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatisticsFragment target = this.target;
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.fabActivityPerDay = null;
    target.fabDurationPerPeriod = null;
    target.fabDurationStats = null;
    target.tvActivityPerDay = null;
    target.tvDurationPerPeriod = null;
    target.tvDurationStats = null;
  }
}
