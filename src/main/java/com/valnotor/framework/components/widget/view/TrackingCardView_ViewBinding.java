/*
 * Fills and clears the nine view fields of a TrackingCardView. The constructor looks up each one
 * by id under the source view and keeps the target. unbind sets the same nine fields back to null
 * and may run only once.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valnotor.app.R;

public class TrackingCardView_ViewBinding implements Unbinder {
  public TrackingCardView target;

  @UiThread
  public TrackingCardView_ViewBinding(TrackingCardView target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view is not of the named class;
    // vDelimiter, kept as plain View, is checked only for presence.
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
    target.cbTaskCheckBox = Utils.findRequiredViewAsType(source, R.id.cbTaskCheckBox, "field 'cbTaskCheckBox'", BoostedCheckBox.class);
    // Field names and ids differ here: cvCard is read from id cvTrackingCard, and tvProjectName
    // below from id tvTrackingProjectName.
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cvTrackingCard, "field 'cvCard'", CardView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.lcvDuration = Utils.findRequiredViewAsType(source, R.id.lcvDuration, "field 'lcvDuration'", LabeledChronometerView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvTrackingProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tvTotalDuration, "field 'tvTotalDuration'", TextView.class);
    target.vDelimiter = Utils.findRequiredView(source, R.id.vDelimiter, "field 'vDelimiter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes any repeated call throw IllegalStateException.
    TrackingCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAction = null;
    target.cbTaskCheckBox = null;
    target.cvCard = null;
    target.ivProjectColor = null;
    target.lcvDuration = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
    target.tvTotalDuration = null;
    target.vDelimiter = null;
  }
}
