/*
 * Binds the three views of a project row to a ProjectViewHolder and lets them go again. The
 * constructor finds the color icon, the name text and the clickable row group by id in the
 * inflated layout and assigns them to the holder's public fields. A later unbind nulls all three.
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

public class PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  public PagedPickProjectsAdapter.ProjectViewHolder target;

  @UiThread
  public PagedPickProjectsAdapter$ProjectViewHolder_ViewBinding(PagedPickProjectsAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one: if no view with the id exists, or it is not of the given
    // class, an exception names the quoted field.
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.vgProject = Utils.findRequiredViewAsType(source, R.id.vgProject, "field 'vgProject'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedPickProjectsAdapter.ProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so any call after the first throws instead of clearing
    // twice.
    this.target = null;

    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.vgProject = null;
  }
}
