/*
 * Binds the report fragment's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up every field by id in the given root view, and unbind clears the
 * same fields. Both lists therefore have to stay in step with the fragment's @BindView fields.
 */
package com.valnotor.app.fragment.reports;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.app.components.view.reports.AverageDurationComponent;
import com.valnotor.app.components.view.reports.DailyCalendarComponent;
import com.valnotor.app.components.view.reports.ProjectsCalendarComponent;
import com.valnotor.app.components.view.reports.ProjectsReportComponent;
import com.valnotor.app.components.view.reports.ProjectsTrackedComponent;
import com.valnotor.app.components.view.reports.TasksTrackedComponent;
import com.valnotor.framework.components.widget.view.actionbars.ReportsActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;

import butterknife.internal.Utils;

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as released.
   */
  public ReportsFragment target;

  @UiThread
  public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so a layout lacking any of these views cannot be bound.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ReportsActionBar.class);
    target.averageDurationComponent = Utils.findRequiredViewAsType(source, R.id.averageDurationComponent, "field 'averageDurationComponent'", AverageDurationComponent.class);
    target.dailyCalendarComponent = Utils.findRequiredViewAsType(source, R.id.dailyCalendarComponent, "field 'dailyCalendarComponent'", DailyCalendarComponent.class);
    target.projectsCalendarComponent = Utils.findRequiredViewAsType(source, R.id.projectsCalendarComponent, "field 'projectsCalendarComponent'", ProjectsCalendarComponent.class);
    target.projectsReportComponent = Utils.findRequiredViewAsType(source, R.id.projectsReportComponent, "field 'projectsReportComponent'", ProjectsReportComponent.class);
    target.projectsTrackedComponent = Utils.findRequiredViewAsType(source, R.id.projectsTrackedComponent, "field 'projectsTrackedComponent'", ProjectsTrackedComponent.class);
    target.tasksTrackedComponent = Utils.findRequiredViewAsType(source, R.id.tasksTrackedComponent, "field 'tasksTrackedComponent'", TasksTrackedComponent.class);
    target.vgEmptyRecordsLayout = Utils.findRequiredViewAsType(source, R.id.vgEmptyRecordsLayout, "field 'vgEmptyRecordsLayout'", ViewGroup.class);
    target.simpleBottomBar = Utils.findRequiredViewAsType(source, R.id.simpleBottomBar, "field 'simpleBottomBar'", SimpleBottomBar.class);
  }

  @Override
  public void unbind() {
    ReportsFragment target = this.target;
    // A second call to unbind returns here, because target is cleared before the fields are.
    if (target == null) return;
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the released layout.
    target.actionBar = null;
    target.averageDurationComponent = null;
    target.dailyCalendarComponent = null;
    target.projectsCalendarComponent = null;
    target.projectsReportComponent = null;
    target.projectsTrackedComponent = null;
    target.tasksTrackedComponent = null;
    target.vgEmptyRecordsLayout = null;
    target.simpleBottomBar = null;
  }
}
