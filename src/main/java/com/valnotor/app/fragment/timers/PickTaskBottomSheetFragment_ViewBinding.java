/*
 * Connects a PickTaskBottomSheetFragment to the views of its inflated layout and later lets them
 * go. The constructor looks up nine views by id under source and stores them in the fragment's
 * fields. unbind clears those fields and the stored target, and works only once per binding.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import butterknife.internal.Utils;

public class PickTaskBottomSheetFragment_ViewBinding implements Unbinder {
  public PickTaskBottomSheetFragment target;

  /**
   * Each lookup throws, naming the field, if the id is missing under source or the view has
   * another type; vEmptyBottom is read as a plain View, so any view type fits.
   */
  @UiThread
  public PickTaskBottomSheetFragment_ViewBinding(PickTaskBottomSheetFragment target, View source) {
    this.target = target;

    target.fbAddTask = Utils.findRequiredViewAsType(source, R.id.fbAddTask, "field 'fbAddTask'", FloatingBottomButton.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.llNoTasks = Utils.findRequiredViewAsType(source, R.id.llNoTasks, "field 'llNoTasks'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rlProjectSection = Utils.findRequiredViewAsType(source, R.id.rlProjectSection, "field 'rlProjectSection'", RelativeLayout.class);
    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rvTasks, "field 'rvTasks'", RecyclerView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.vEmptyBottom = Utils.findRequiredView(source, R.id.vEmptyBottom, "field 'vEmptyBottom'");
  }

  @Override
  public void unbind() {
    PickTaskBottomSheetFragment target = this.target;
    // A null target marks an earlier unbind, so a second call fails here instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so it no longer holds them
    // after unbind.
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
