/*
 * Finds the nine views of the record dialog layout by id and assigns them to the matching public
 * fields of CalendarRecordDialogFragment, which its click handlers and bindRecord then use. Unbind
 * clears the same nine fields. Each lookup is required, so a missing id or a wrong view type fails
 * at bind time with a message naming the field. The constructor needs the inflated root view.
 * After unbind the binding keeps no fragment reference, and a second call throws.
 */
package com.valnotor.app.fragment.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import butterknife.internal.Utils;

public class CalendarRecordDialogFragment_ViewBinding implements Unbinder {
  public CalendarRecordDialogFragment target;

  @UiThread
  public CalendarRecordDialogFragment_ViewBinding(CalendarRecordDialogFragment target, View source) {
    this.target = target;

    target.chDuration = Utils.findRequiredViewAsType(source, R.id.chDuration, "field 'chDuration'", FormattedChronometerView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ImageView.class);
    // Typed as the general ViewGroup, so any container view with this id satisfies the lookup.
    target.rlProjectRow = Utils.findRequiredViewAsType(source, R.id.rlProjectRow, "field 'rlProjectRow'", ViewGroup.class);
    target.rlRecordContainer = Utils.findRequiredViewAsType(source, R.id.rlRecordContainer, "field 'rlRecordContainer'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // vCancel only needs a click listener, so it is fetched as a plain View without a type check.
    target.vCancel = Utils.findRequiredView(source, R.id.vCancel, "field 'vCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarRecordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Views were already unbound.");
    // Cleared before the fields so that a repeat call hits the null check above.
    this.target = null;

    target.chDuration = null;
    target.ivColor = null;
    target.rlProjectRow = null;
    target.rlRecordContainer = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvTaskName = null;
    target.tvTime = null;
    target.vCancel = null;
  }
}
