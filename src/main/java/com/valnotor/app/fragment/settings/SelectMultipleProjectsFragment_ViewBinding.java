/*
 * Connects the project-selection fragment to its inflated layout. The constructor looks up each of
 * the five view ids in the source view and assigns the view to the matching field; each lookup
 * requires a view of the stated type. unbind clears those fields and detaches the target, after
 * which the fragment's view fields are null. This is the state that the fragment's null check on
 * cbSelectAll guards against.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

public class SelectMultipleProjectsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  public SelectMultipleProjectsFragment target;

  @UiThread
  public SelectMultipleProjectsFragment_ViewBinding(SelectMultipleProjectsFragment target,
      View source) {
    this.target = target;

    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    target.rvProjects = Utils.findRequiredViewAsType(source, R.id.rvProjects, "field 'rvProjects'", RecyclerViewContainer.class);
    target.tvAllProjects = Utils.findRequiredViewAsType(source, R.id.tvAllProjects, "field 'tvAllProjects'", TextView.class);
    target.vgAllProjects = Utils.findRequiredViewAsType(source, R.id.vgAllProjects, "field 'vgAllProjects'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMultipleProjectsFragment target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.cbSelectAll = null;
    target.rvProjects = null;
    target.tvAllProjects = null;
    target.vgAllProjects = null;
  }
}
