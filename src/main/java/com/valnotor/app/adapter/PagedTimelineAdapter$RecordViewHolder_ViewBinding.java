/*
 * Finds the eight views of a record row under the given root and assigns them to a
 * PagedTimelineAdapter.RecordViewHolder; unbind sets each one back to null. The holder's
 * constructor attaches click and check listeners to these fields right after this lookup, so every
 * field must be filled before that code runs. The usual Unbinder contract holds: one construction,
 * then at most one unbind.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ChronometerChip;

public class PagedTimelineAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public PagedTimelineAdapter.RecordViewHolder target;

  @UiThread
  public PagedTimelineAdapter$RecordViewHolder_ViewBinding(PagedTimelineAdapter.RecordViewHolder target, View source) {
    this.target = target;

    target.cbCheckBox = Utils.findRequiredViewAsType(source, R.id.cbCheckBox, "field 'cbCheckBox'", BoostedCheckBox.class);
    target.chcChronometer = Utils.findRequiredViewAsType(source, R.id.chcChronometer, "field 'chcChronometer'", ChronometerChip.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    // vContinueProject is looked up as a plain View with no type cast, because the adapter only
    // sets a click listener on it.
    target.vContinueProject = Utils.findRequiredView(source, R.id.vContinueProject, "field 'vContinueProject'");
    target.vgRecord = Utils.findRequiredViewAsType(source, R.id.vgRecord, "field 'vgRecord'", ViewGroup.class);
    target.vgTaskSection = Utils.findRequiredViewAsType(source, R.id.vgTaskSection, "field 'vgTaskSection'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTimelineAdapter.RecordViewHolder target = this.target;
    // The target is copied into a local and the field is nulled before the views are cleared. A
    // repeated unbind then reaches the throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheckBox = null;
    target.chcChronometer = null;
    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
    target.vContinueProject = null;
    target.vgRecord = null;
    target.vgTaskSection = null;
  }
}
