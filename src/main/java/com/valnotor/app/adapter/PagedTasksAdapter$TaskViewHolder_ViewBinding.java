/*
 * Binds the four view fields of a task row holder to views found by id in the row's view, and
 * clears them again on unbind. The constructor looks each view up by id and expected type and
 * fails if one is missing. unbind nulls the same fields and may run only once per binding.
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

public class PagedTasksAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  public PagedTasksAdapter.TaskViewHolder target;

  @UiThread
  public PagedTasksAdapter$TaskViewHolder_ViewBinding(PagedTasksAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.chcChronometer = Utils.findRequiredViewAsType(source, R.id.chc_chronometer, "field 'chcChronometer'", ChronometerChip.class);
    target.tcbCheckBox = Utils.findRequiredViewAsType(source, R.id.tcb_check_box, "field 'tcbCheckBox'", BoostedCheckBox.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.vgTask = Utils.findRequiredViewAsType(source, R.id.vg_task, "field 'vgTask'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTasksAdapter.TaskViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first one. The binding drops its own
    // reference before clearing the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chcChronometer = null;
    target.tcbCheckBox = null;
    target.tvTaskName = null;
    target.vgTask = null;
  }
}
