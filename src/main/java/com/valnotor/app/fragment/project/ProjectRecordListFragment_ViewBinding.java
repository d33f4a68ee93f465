/*
 * Connects the four view fields of ProjectRecordListFragment to views found by id in the inflated
 * layout, and clears them again in unbind.
 */
package com.valnotor.app.fragment.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ButtonChipView;

import butterknife.internal.Utils;

public class ProjectRecordListFragment_ViewBinding implements Unbinder {
  public ProjectRecordListFragment target;

  @UiThread
  public ProjectRecordListFragment_ViewBinding(ProjectRecordListFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception naming the field when the id
    // is missing or the view has a different type, so the layout must contain all four ids.
    target.btnNewRecord = Utils.findRequiredViewAsType(source, R.id.btnNewRecord, "field 'btnNewRecord'", ButtonChipView.class);
    target.llEmptyRecords = Utils.findRequiredViewAsType(source, R.id.llEmptyRecords, "field 'llEmptyRecords'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvRecordList, "field 'rvList'", RecyclerView.class);
    target.vgLoadingRecords = Utils.findRequiredViewAsType(source, R.id.vgLoadingRecords, "field 'vgLoadingRecords'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRecordListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewRecord = null;
    target.llEmptyRecords = null;
    target.rvList = null;
    target.vgLoadingRecords = null;
  }
}
