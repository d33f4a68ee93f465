/*
 * Fills the fragment's four view fields from a root view by id, and unbind sets them back to null.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, naming the field in
 * its message.
 */
package com.valnotor.app.fragment.reports;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.ReportsActionBar;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class ProjectsReportFragment_ViewBinding implements Unbinder {
  public ProjectsReportFragment target;

  @UiThread
  public ProjectsReportFragment_ViewBinding(ProjectsReportFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ReportsActionBar.class);
    target.chartProjects = Utils.findRequiredViewAsType(source, R.id.chartProjects, "field 'chartProjects'", PieChart.class);
    target.rvProjectsList = Utils.findRequiredViewAsType(source, R.id.rvProjectsList, "field 'rvProjectsList'", RecyclerView.class);
    target.vgEmptyRecordsLayout = Utils.findRequiredViewAsType(source, R.id.vgEmptyRecordsLayout, "field 'vgEmptyRecordsLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProjectsReportFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.chartProjects = null;
    target.rvProjectsList = null;
    target.vgEmptyRecordsLayout = null;
  }
}
