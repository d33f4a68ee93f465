/*
 * Looks up the seven views of a record row in the inflated layout and stores them on the holder,
 * which the adapter then fills during binding. unbind nulls the same seven fields; the holder
 * reference is cleared first, so calling unbind a second time throws instead of running again.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

public class PagedRecordListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter.RecordViewHolder target;

  @UiThread
  public PagedRecordListAdapter$RecordViewHolder_ViewBinding(
      PagedRecordListAdapter.RecordViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view under that id with the given type; the quoted field name is used
    // only in the error message when that requirement fails.
    target.cbTaskState = Utils.findRequiredViewAsType(source, R.id.cbTaskState, "field 'cbTaskState'", BoostedCheckBox.class);
    target.fcvDuration = Utils.findRequiredViewAsType(source, R.id.fcvDuration, "field 'fcvDuration'", FormattedChronometerView.class);
    target.tvStartEndTime = Utils.findRequiredViewAsType(source, R.id.tvStartEndTime, "field 'tvStartEndTime'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvTracking = Utils.findRequiredViewAsType(source, R.id.tvTracking, "field 'tvTracking'", TextView.class);
    target.vgRecord = Utils.findRequiredViewAsType(source, R.id.vgRecord, "field 'vgRecord'", ViewGroup.class);
    target.vgTaskInfo = Utils.findRequiredViewAsType(source, R.id.vgTaskInfo, "field 'vgTaskInfo'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedRecordListAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the holder's view fields are null, so it must not be bound again without a new
    // binding.
    this.target = null;

    target.cbTaskState = null;
    target.fcvDuration = null;
    target.tvStartEndTime = null;
    target.tvTaskName = null;
    target.tvTracking = null;
    target.vgRecord = null;
    target.vgTaskInfo = null;
  }
}
