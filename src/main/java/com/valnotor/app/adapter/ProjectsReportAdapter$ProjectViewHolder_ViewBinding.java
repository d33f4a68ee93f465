/*
 * Wires the four views of a project report row into the fields of a
 * ProjectsReportAdapter.ProjectViewHolder, and later clears them. The constructor looks up each
 * view by id under the given root and checks its type, and it fails if a view is absent. unbind
 * works once, because it nulls the stored target.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ProjectsReportAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public ProjectsReportAdapter.ProjectViewHolder target;

  @UiThread
  public ProjectsReportAdapter$ProjectViewHolder_ViewBinding(
      ProjectsReportAdapter.ProjectViewHolder target, View source) {
    this.target = target;

    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectValue = Utils.findRequiredViewAsType(source, R.id.tvProjectValue, "field 'tvProjectValue'", TextView.class);
    target.vgProjectItem = Utils.findRequiredViewAsType(source, R.id.vgProjectItem, "field 'vgProjectItem'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsReportAdapter.ProjectViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.tvProjectValue = null;
    target.vgProjectItem = null;
  }
}
