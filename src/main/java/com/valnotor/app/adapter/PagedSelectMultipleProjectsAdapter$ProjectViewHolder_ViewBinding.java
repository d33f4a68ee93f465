/*
 * Looks up the four views of a project row by id and stores them in the project holder's fields,
 * then clears those fields on unbind so the holder no longer points at its views. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class PagedSelectMultipleProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
    public PagedSelectMultipleProjectsAdapter.ProjectViewHolder target;

    @UiThread
    public PagedSelectMultipleProjectsAdapter$ProjectViewHolder_ViewBinding(PagedSelectMultipleProjectsAdapter.ProjectViewHolder target,
                                                                            View source) {
        this.target = target;

        // Lookups run in this order; a missing or wrongly typed view throws at the first failing
        // lookup, and the message names that field.
        target.cbSelectProject = Utils.findRequiredViewAsType(source, R.id.cbSelectProject, "field 'cbSelectProject'", CheckBox.class);
        target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
        target.vgProject = Utils.findRequiredViewAsType(source, R.id.vgProject, "field 'vgProject'", ViewGroup.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    PagedSelectMultipleProjectsAdapter.ProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind call throw instead
    // of clearing again.
    this.target = null;

    target.cbSelectProject = null;
    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.vgProject = null;
  }
}
