/*
 * Binds a ProjectsTrackedComponent's description, number and container views by ID from the given
 * hierarchy, and unbind clears them. Because unbind nulls the stored target before clearing
 * fields, calling it twice throws instead of passing silently.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ProjectsTrackedComponent_ViewBinding implements Unbinder {
  public ProjectsTrackedComponent target;

  @UiThread
  public ProjectsTrackedComponent_ViewBinding(ProjectsTrackedComponent target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Each lookup throws if its ID is missing from source or the view there has another type.
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsTrackedComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvNumber = null;
    target.vgContainer = null;
  }
}
