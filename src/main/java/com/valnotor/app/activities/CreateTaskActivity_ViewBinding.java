/*
 * Holds the view lookups that ButterKnife.bind runs for CreateTaskActivity. The constructor
 * resolves each bound id in the inflated view tree and assigns the view to the activity's public
 * field, and unbind clears those fields again.
 */
package com.valnotor.app.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ActionEditText;

import butterknife.internal.Utils;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  public CreateTaskActivity target;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message, so a layout mismatch fails at bind time.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.etTaskName, "field 'etTaskName'", ActionEditText.class);
    target.ivDeleteTask = Utils.findRequiredViewAsType(source, R.id.ivDeleteTask, "field 'ivDeleteTask'", ImageView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.vDialog = Utils.findRequiredView(source, R.id.vDialog, "field 'vDialog'");
    target.vDialogBackground = Utils.findRequiredView(source, R.id.vDialogBackground, "field 'vDialogBackground'");
    target.vgProjectRow = Utils.findRequiredViewAsType(source, R.id.vgProjectRow, "field 'vgProjectRow'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    // A second unbind fails fast here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.etTaskName = null;
    target.ivDeleteTask = null;
    target.ivProjectColor = null;
    target.tvProjectName = null;
    target.vDialog = null;
    target.vDialogBackground = null;
    target.vgProjectRow = null;
  }
}
