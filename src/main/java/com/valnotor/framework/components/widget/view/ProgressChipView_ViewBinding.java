/*
 * Generated ButterKnife binding for ProgressChipView that assigns the arrow, the percentage text
 * and the background group from the source view. It throws if any id is missing or mistyped, and
 * nulls the fields on unbind, which throws if called twice.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ProgressChipView_ViewBinding implements Unbinder {
  public ProgressChipView target;

  @UiThread
  public ProgressChipView_ViewBinding(ProgressChipView target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    // vg_background is typed only as ViewGroup, so any container type works for it in the layout.
    target.vgBackground = Utils.findRequiredViewAsType(source, R.id.vg_background, "field 'vgBackground'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressChipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvPercentage = null;
    target.vgBackground = null;
  }
}
