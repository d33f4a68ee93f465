/*
 * Binds ChronometerChip's three fields to the views with ids fcv_duration, iv_icon and v_root
 * inside the source, and nulls them on unbind. Each lookup is required and fails if the view is
 * missing or is not of the expected type.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class ChronometerChip_ViewBinding implements Unbinder {
  public ChronometerChip target;

  @UiThread
  public ChronometerChip_ViewBinding(ChronometerChip target, View source) {
    this.target = target;

    target.fcvDuration = Utils.findRequiredViewAsType(source, R.id.fcv_duration, "field 'fcvDuration'", FormattedChronometerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.v_root, "field 'vRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChronometerChip target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcvDuration = null;
    target.ivIcon = null;
    target.vRoot = null;
  }
}
