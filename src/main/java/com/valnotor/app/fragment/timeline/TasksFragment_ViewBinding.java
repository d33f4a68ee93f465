/*
 * Connects the view fields of a TasksFragment to views in an inflated layout, and releases them
 * again. The constructor looks up each id in the source view with ButterKnife's Utils helpers,
 * which throw when an id is missing or its view has a different type. unbind nulls the same nine
 * fields and is meant to run once per binding.
 */
package com.valnotor.app.fragment.timeline;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

public class TasksFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public TasksFragment target;

  @UiThread
  public TasksFragment_ViewBinding(TasksFragment target, View source) {
    this.target = target;

    target.fbAddTask = Utils.findRequiredViewAsType(source, R.id.fbAddTask, "field 'fbAddTask'", FloatingBottomButton.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.llNoTasks = Utils.findRequiredViewAsType(source, R.id.llNoTasks, "field 'llNoTasks'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rlProjectSection = Utils.findRequiredViewAsType(source, R.id.rlProjectSection, "field 'rlProjectSection'", RelativeLayout.class);
    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rvTasks, "field 'rvTasks'", RecyclerView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    // vEmptyBottom is stored as a plain View, so no type check or cast is applied to it.
    target.vEmptyBottom = Utils.findRequiredView(source, R.id.vEmptyBottom, "field 'vEmptyBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TasksFragment target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a repeated call reaches the
    // check above and throws.
    this.target = null;

    target.fbAddTask = null;
    target.ibBack = null;
    target.ivProjectColor = null;
    target.llNoTasks = null;
    target.rlContent = null;
    target.rlProjectSection = null;
    target.rvTasks = null;
    target.tvProjectName = null;
    target.vEmptyBottom = null;
  }
}
