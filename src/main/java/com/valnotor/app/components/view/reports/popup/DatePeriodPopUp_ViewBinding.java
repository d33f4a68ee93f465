/*
 * Connects the @BindView fields of DatePeriodPopUp to the views of an inflated layout and later
 * releases them. The constructor, reached through ButterKnife.bind, looks up each id in source and
 * assigns the view to the matching field. unbind clears those fields and the target reference so
 * the popup no longer holds the views. It may be called once, and a second call throws.
 */
package com.valnotor.app.components.view.reports.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class DatePeriodPopUp_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public DatePeriodPopUp target;

  @UiThread
  public DatePeriodPopUp_ViewBinding(DatePeriodPopUp target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must contain all fifteen views.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", TextView.class);
    target.ivFromDateBack = Utils.findRequiredViewAsType(source, R.id.ivFromDateBack, "field 'ivFromDateBack'", ImageView.class);
    target.ivFromDateForward = Utils.findRequiredViewAsType(source, R.id.ivFromDateForward, "field 'ivFromDateForward'", ImageView.class);
    target.ivToDateBack = Utils.findRequiredViewAsType(source, R.id.ivToDateBack, "field 'ivToDateBack'", ImageView.class);
    target.ivToDateForward = Utils.findRequiredViewAsType(source, R.id.ivToDateForward, "field 'ivToDateForward'", ImageView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.tvLast180Days = Utils.findRequiredViewAsType(source, R.id.tvLast180Days, "field 'tvLast180Days'", TextView.class);
    target.tvLast30Days = Utils.findRequiredViewAsType(source, R.id.tvLast30Days, "field 'tvLast30Days'", TextView.class);
    target.tvLast365Days = Utils.findRequiredViewAsType(source, R.id.tvLast365Days, "field 'tvLast365Days'", TextView.class);
    target.tvLast7Days = Utils.findRequiredViewAsType(source, R.id.tvLast7Days, "field 'tvLast7Days'", TextView.class);
    target.tvLifetime = Utils.findRequiredViewAsType(source, R.id.tvLifetime, "field 'tvLifetime'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.vgCustomInterval = Utils.findRequiredViewAsType(source, R.id.vgCustomInterval, "field 'vgCustomInterval'", ViewGroup.class);
    target.vgCustomPromoItem = Utils.findRequiredViewAsType(source, R.id.vgCustomPromoItem, "field 'vgCustomPromoItem'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePeriodPopUp target = this.target;
    // Guards against a second unbind, and the reference is cleared before the fields so that any
    // later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected while the popup object lives on; any
    // handler or updateDisplay call after this point would find these fields null.
    target.btnDone = null;
    target.ivFromDateBack = null;
    target.ivFromDateForward = null;
    target.ivToDateBack = null;
    target.ivToDateForward = null;
    target.tvFromDate = null;
    target.tvLast180Days = null;
    target.tvLast30Days = null;
    target.tvLast365Days = null;
    target.tvLast7Days = null;
    target.tvLifetime = null;
    target.tvToDate = null;
    target.tvToday = null;
    target.vgCustomInterval = null;
    target.vgCustomPromoItem = null;
  }
}
