/*
 * Fills the bound view fields of an AverageDurationComponent by looking up each id in the source
 * view and casting the result to the field's type.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;

public class AverageDurationComponent_ViewBinding implements Unbinder {
  public AverageDurationComponent target;

  @UiThread
  public AverageDurationComponent_ViewBinding(AverageDurationComponent target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here rather than later, when the field is used.
    target.labeledChronometerView = Utils.findRequiredViewAsType(source,
        R.id.chronometer_view, "field 'labeledChronometerView'", LabeledChronometerView.class);
    target.tvTrackedDuration = Utils.findRequiredViewAsType(source, R.id.tv_tracked_duration, "field 'tvTrackedDuration'", TextView.class);
    target.vgLayout = Utils.findRequiredViewAsType(source, R.id.vg_layout, "field 'vgLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Only the reference to the component is dropped; the view fields already assigned on it stay
    // set.
    target = null;
  }
}
