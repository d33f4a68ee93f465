/*
 * Connects a ProjectsCalendarComponent to its bar chart and title views by ID, and unbind later
 * clears both fields; a second unbind throws because the stored target is already null.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.github.mikephil.charting.charts.BarChart;

import butterknife.internal.Utils;

public class ProjectsCalendarComponent_ViewBinding implements Unbinder {
  public ProjectsCalendarComponent target;

  @UiThread
  public ProjectsCalendarComponent_ViewBinding(ProjectsCalendarComponent target, View source) {
    this.target = target;

    // Lookup fails with an exception when source lacks the ID or holds a view of another type.
    target.projectsCalendarChart = Utils.findRequiredViewAsType(source, R.id.projectsCalendarChart, "field 'projectsCalendarChart'", BarChart.class);
    target.tvProjectsCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tvProjectsCalendarTitle, "field 'tvProjectsCalendarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsCalendarComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectsCalendarChart = null;
    target.tvProjectsCalendarTitle = null;
  }
}
