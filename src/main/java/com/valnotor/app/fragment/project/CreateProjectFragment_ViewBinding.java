/*
 * Connects CreateProjectFragment to its inflated layout. The constructor looks up each of eight
 * views by id in source, checks its type and stores it in the fragment's matching public field.
 * unbind reverses this by nulling the same eight fields and dropping the fragment reference, and
 * it may run only once per binding.
 */
package com.valnotor.app.fragment.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.RightButtonTransparentActionBar;

import butterknife.internal.Utils;

public class CreateProjectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  public CreateProjectFragment target;

  @UiThread
  public CreateProjectFragment_ViewBinding(CreateProjectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has another type, so the layout must contain all eight ids.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.projectActionBar, "field 'actionBar'", RightButtonTransparentActionBar.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.etProjectName, "field 'etProjectName'", ActionEditText.class);
    target.fbSave = Utils.findRequiredViewAsType(source, R.id.fbSave, "field 'fbSave'", FloatingBottomButton.class);
    target.gvProjectColors = Utils.findRequiredViewAsType(source, R.id.gvProjectColors, "field 'gvProjectColors'", GridView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.vgClickArea = Utils.findRequiredViewAsType(source, R.id.vgClickArea, "field 'vgClickArea'", ViewGroup.class);
    target.vgProjectHeader = Utils.findRequiredViewAsType(source, R.id.vgProjectHeader, "field 'vgProjectHeader'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProjectFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view without keeping the old views
    // reachable.
    target.actionBar = null;
    target.etProjectName = null;
    target.fbSave = null;
    target.gvProjectColors = null;
    target.ivProjectColor = null;
    target.tvHint = null;
    target.vgClickArea = null;
    target.vgProjectHeader = null;
  }
}
