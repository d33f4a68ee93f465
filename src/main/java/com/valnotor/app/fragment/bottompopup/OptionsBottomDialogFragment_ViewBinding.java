/*
 * Binds the ten view fields of OptionsBottomDialogFragment from the inflated root view and clears
 * them again. The constructor must run on the UI thread after inflation. Each
 * findRequiredViewAsType call looks the view up by id and throws if it is missing or of another
 * type. The quoted field name is used for that error's message. unbind reads target once and
 * throws if it was already cleared. It then nulls target before the fields, so every binding is
 * released exactly once.
 */
package com.valnotor.app.fragment.bottompopup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import butterknife.internal.Utils;

public class OptionsBottomDialogFragment_ViewBinding implements Unbinder {
  public OptionsBottomDialogFragment target;

  @UiThread
  public OptionsBottomDialogFragment_ViewBinding(OptionsBottomDialogFragment target,
      View source) {
    // target is kept only so unbind can later clear the same fragment's fields.
    this.target = target;

    target.fbActionButton = Utils.findRequiredViewAsType(source, R.id.fbActionButton, "field 'fbActionButton'", FloatingBottomButton.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ImageView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.llOptionsContainer = Utils.findRequiredViewAsType(source, R.id.llOptionsContainer, "field 'llOptionsContainer'", LinearLayout.class);
    // Both header containers are bound as plain ViewGroup, so the layout may use any ViewGroup
    // subclass for them.
    target.llTaskHeader = Utils.findRequiredViewAsType(source, R.id.llTaskHeader, "field 'llTaskHeader'", ViewGroup.class);
    target.rlProjectHeader = Utils.findRequiredViewAsType(source, R.id.rlProjectHeader, "field 'rlProjectHeader'", ViewGroup.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.fbActionButton = null;
    target.ivColor = null;
    target.ivProjectColor = null;
    target.llOptionsContainer = null;
    target.llTaskHeader = null;
    target.rlProjectHeader = null;
    target.tvHeader = null;
    target.tvName = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
  }
}
