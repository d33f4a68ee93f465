/*
 * Wires the four views of a project row (its start chip, color swatch, name label and clickable
 * container) into a PagedTrackProjectsAdapter.ProjectViewHolder, then clears them on unbind.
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
import com.valnotor.framework.components.widget.view.ButtonChipView;

import butterknife.internal.Utils;

public class PagedTrackProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedTrackProjectsAdapter.ProjectViewHolder target;

  @UiThread
  public PagedTrackProjectsAdapter$ProjectViewHolder_ViewBinding(PagedTrackProjectsAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so a layout without these ids fails when the holder is created rather than on first
    // use.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", ButtonChipView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.vgProject = Utils.findRequiredViewAsType(source, R.id.vgProject, "field 'vgProject'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTrackProjectsAdapter.ProjectViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.vgProject = null;
  }
}
