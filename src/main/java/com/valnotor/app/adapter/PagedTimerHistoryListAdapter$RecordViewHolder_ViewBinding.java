/*
 * Binds the eight view fields of a timer record holder to views found by id in the record row's
 * view, and clears them on unbind. Each lookup checks the expected type and fails if the view is
 * missing. Every field the constructor sets is nulled again in unbind, and unbind may run only
 * once.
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
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import butterknife.internal.Utils;

public class PagedTimerHistoryListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public PagedTimerHistoryListAdapter.RecordViewHolder target;

  @UiThread
  public PagedTimerHistoryListAdapter$RecordViewHolder_ViewBinding(
      PagedTimerHistoryListAdapter.RecordViewHolder target, View source) {
    this.target = target;

    // The layout must contain every id below with a view of the named type, or construction of the
    // holder fails. The quoted field names appear in the error text.
    target.cbCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_check_box, "field 'cbCheckBox'", BoostedCheckBox.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", FormattedChronometerView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.ivSelectActivity = Utils.findRequiredViewAsType(source, R.id.iv_select_activity, "field 'ivSelectActivity'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.vgRecord = Utils.findRequiredViewAsType(source, R.id.vg_record, "field 'vgRecord'", ViewGroup.class);
    target.vgTaskSection = Utils.findRequiredViewAsType(source, R.id.vg_task_section, "field 'vgTaskSection'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimerHistoryListAdapter.RecordViewHolder target = this.target;
    // A second call throws because target is already null. Clearing target before the fields
    // leaves the binding without a reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheckBox = null;
    target.chronometer = null;
    target.ivProjectColor = null;
    target.ivSelectActivity = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
    target.vgRecord = null;
    target.vgTaskSection = null;
  }
}
