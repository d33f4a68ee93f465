package com.valnotor.app.fragment.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import butterknife.internal.Utils;

/**
 * Every view except vCancel is checked against its declared type; vCancel only needs to exist.
 */
public class CalendarRecordDialogFragment_ViewBinding implements Unbinder {
  public CalendarRecordDialogFragment target;

  @UiThread
  public CalendarRecordDialogFragment_ViewBinding(CalendarRecordDialogFragment target, View source) {
    this.target = target;

    target.chDuration = Utils.findRequiredViewAsType(source, 2131361931, "field 'chDuration'", FormattedChronometerView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, 2131362188, "field 'ivColor'", ImageView.class);
    target.rlProjectRow = Utils.findRequiredViewAsType(source, 2131362517, "field 'rlProjectRow'", ViewGroup.class);
    target.rlRecordContainer = Utils.findRequiredViewAsType(source, 2131362518, "field 'rlRecordContainer'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131362750, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131362804, "field 'tvName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, 2131362827, "field 'tvTaskName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131362831, "field 'tvTime'", TextView.class);
    // vCancel is fetched as a plain View because only its click listener is used.
    target.vCancel = Utils.findRequiredView(source, 2131362737, "field 'vCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarRecordDialogFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Views were already unbound.");
    // Clearing target before the fields makes the null check above detect a second call.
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
