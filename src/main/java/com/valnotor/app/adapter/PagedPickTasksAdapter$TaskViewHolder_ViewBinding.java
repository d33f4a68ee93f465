/*
 * Binds the checkbox, task name text and clickable row group of a task row to a TaskViewHolder,
 * and clears them again. The constructor looks each one up by id in the inflated row and assigns
 * it to the holder's public field. unbind sets all three back to null.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;

import butterknife.internal.Utils;

public class PagedPickTasksAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedPickTasksAdapter.TaskViewHolder target;

  @UiThread
  public PagedPickTasksAdapter$TaskViewHolder_ViewBinding(PagedPickTasksAdapter.TaskViewHolder target, View source) {
    this.target = target;

    // The lookups are required ones: a missing id or a view of another class raises an exception
    // that names the quoted field.
    target.tcbCheckBox = Utils.findRequiredViewAsType(source, R.id.tcbCheckBox, "field 'tcbCheckBox'", BoostedCheckBox.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.vgTask = Utils.findRequiredViewAsType(source, R.id.vgTask, "field 'vgTask'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedPickTasksAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind sees null and throws instead
    // of running twice.
    this.target = null;

    target.tcbCheckBox = null;
    target.tvTaskName = null;
    target.vgTask = null;
  }
}
