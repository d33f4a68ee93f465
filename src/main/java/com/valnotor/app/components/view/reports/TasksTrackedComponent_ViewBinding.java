/*
 * Binds a TasksTrackedComponent's description, number and container views by ID, and unbind sets
 * those fields back to null. The stored target is cleared first, so any second unbind throws
 * IllegalStateException.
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

public class TasksTrackedComponent_ViewBinding implements Unbinder {
  public TasksTrackedComponent target;

  @UiThread
  public TasksTrackedComponent_ViewBinding(TasksTrackedComponent target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Every lookup throws if source has no view with the ID or it is not of the requested type, so
    // a layout mismatch fails when binding.
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasksTrackedComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvNumber = null;
    target.vgContainer = null;
  }
}
