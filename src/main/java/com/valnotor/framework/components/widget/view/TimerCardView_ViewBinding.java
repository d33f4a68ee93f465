/*
 * Fills and clears the sixteen view fields of a TimerCardView. The constructor looks up each field
 * by id under the given source view and stores it on the target. It keeps the target so that
 * unbind can later set every one of those fields back to null. ButterKnife.bind in TimerCardView
 * creates this object, with the card itself as both target and source.
 */
package com.valnotor.framework.components.widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valnotor.app.R;

public class TimerCardView_ViewBinding implements Unbinder {
  /**
   * Card whose fields are bound; it is set to null once unbind has run, which is how a second
   * unbind is detected.
   */
  public TimerCardView target;

  @UiThread
  public TimerCardView_ViewBinding(TimerCardView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws instead of leaving
    // the field null, and the quoted field name appears in that error message.
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btnEnd, "field 'btnEnd'", ViewGroup.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btnPause, "field 'btnPause'", ViewGroup.class);
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.btnResume, "field 'btnResume'", ViewGroup.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", ViewGroup.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", ViewGroup.class);
    target.cbTaskCheckBox = Utils.findRequiredViewAsType(source, R.id.cbTaskCheckBox, "field 'cbTaskCheckBox'", BoostedCheckBox.class);
    // Field name and id differ here: cvCard is read from the view with id cvTimerCard, while
    // cvTimer below holds the countdown view.
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cvTimerCard, "field 'cvCard'", CardView.class);
    target.cvTimer = Utils.findRequiredViewAsType(source, R.id.cvTimer, "field 'cvTimer'", CountdownChronometerView.class);
    target.ivActionResume = Utils.findRequiredViewAsType(source, R.id.ivActionResume, "field 'ivActionResume'", ImageView.class);
    target.ivActionStart = Utils.findRequiredViewAsType(source, R.id.ivActionStart, "field 'ivActionStart'", ImageView.class);
    target.tvActionResume = Utils.findRequiredViewAsType(source, R.id.tvActionResume, "field 'tvActionResume'", TextView.class);
    target.tvActionStart = Utils.findRequiredViewAsType(source, R.id.tvActionStart, "field 'tvActionStart'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvTimerProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    // The delimiters are kept as plain View, so these lookups check only that the id exists, not
    // the class.
    target.vDelimiterFirst = Utils.findRequiredView(source, R.id.vDelimiterFirst, "field 'vDelimiterFirst'");
    target.vDelimiterSecond = Utils.findRequiredView(source, R.id.vDelimiterSecond, "field 'vDelimiterSecond'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading this.target and clearing it first makes the method one-shot: a repeated call finds
    // null and throws rather than silently doing nothing.
    TimerCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the inflated views be released. Afterwards the TimerCardView
    // getters return null, and setters that touch these fields throw NullPointerException.
    target.btnEnd = null;
    target.btnPause = null;
    target.btnResume = null;
    target.btnSkip = null;
    target.btnStart = null;
    target.cbTaskCheckBox = null;
    target.cvCard = null;
    target.cvTimer = null;
    target.ivActionResume = null;
    target.ivActionStart = null;
    target.tvActionResume = null;
    target.tvActionStart = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
    target.vDelimiterFirst = null;
    target.vDelimiterSecond = null;
  }
}
