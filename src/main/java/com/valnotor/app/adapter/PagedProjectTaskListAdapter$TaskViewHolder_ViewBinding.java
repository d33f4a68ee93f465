/*
 * Looks up the four views of one task row inside a source view and stores them in the matching
 * fields of a TaskViewHolder. unbind later nulls those fields and the stored holder, so it can run
 * only once per binding.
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
import com.valnotor.framework.components.widget.view.ChronometerChip;

import butterknife.internal.Utils;

public class PagedProjectTaskListAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  public PagedProjectTaskListAdapter.TaskViewHolder target;

  @UiThread
  public PagedProjectTaskListAdapter$TaskViewHolder_ViewBinding(PagedProjectTaskListAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name labels that error.
    target.bcbCheckBox = Utils.findRequiredViewAsType(source, R.id.bcb_checkbox, "field 'bcbCheckBox'", BoostedCheckBox.class);
    target.chronometerChip = Utils.findRequiredViewAsType(source, R.id.chronometer_chip, "field 'chronometerChip'", ChronometerChip.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.vgTask = Utils.findRequiredViewAsType(source, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedProjectTaskListAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcbCheckBox = null;
    target.chronometerChip = null;
    target.tvTaskName = null;
    target.vgTask = null;
  }
}
