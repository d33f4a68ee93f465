/*
 * Connects ProjectTasksListFragment's three view fields to views found by id in the inflated
 * layout, and clears them in unbind.
 */
package com.valnotor.app.fragment.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valnotor.app.R;

public class ProjectTasksListFragment_ViewBinding implements Unbinder {
  public ProjectTasksListFragment target;

  @UiThread
  public ProjectTasksListFragment_ViewBinding(ProjectTasksListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has a different view type.
    target.llEmptyTasks = Utils.findRequiredViewAsType(source, R.id.llEmptyTasks, "field 'llEmptyTasks'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvTaskList, "field 'rvList'", RecyclerView.class);
    target.vgLoadingTasks = Utils.findRequiredViewAsType(source, R.id.vgLoadingTasks, "field 'vgLoadingTasks'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTasksListFragment target = this.target;
    // Because target is nulled first, calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyTasks = null;
    target.rvList = null;
    target.vgLoadingTasks = null;
  }
}
