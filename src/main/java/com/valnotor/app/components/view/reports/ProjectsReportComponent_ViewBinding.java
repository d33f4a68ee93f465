/*
 * Binds a ProjectsReportComponent's pie chart and title from a view hierarchy by ID and clears
 * those fields on unbind; the stored target is nulled first, so a repeat unbind throws.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class ProjectsReportComponent_ViewBinding implements Unbinder {
  public ProjectsReportComponent target;

  @UiThread
  public ProjectsReportComponent_ViewBinding(ProjectsReportComponent target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this ID or the view there is not a PieChart.
    target.chartProjects = Utils.findRequiredViewAsType(source, R.id.chartProjects, "field 'chartProjects'", PieChart.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsReportComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartProjects = null;
    target.tvTitle = null;
  }
}
