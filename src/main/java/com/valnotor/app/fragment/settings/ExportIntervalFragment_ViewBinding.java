/*
 * Binds an ExportIntervalFragment's layout to its public view fields and later clears them. The
 * constructor looks up each view by id under the given root and casts it to the field's type, so a
 * missing or mistyped view fails at bind time with the quoted field name in the error. unbind must
 * run only once, after the fragment's view is gone, and leaves every bound field null.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;

public class ExportIntervalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value is how unbind tells that the bindings were
   * already cleared.
   */
  public ExportIntervalFragment target;

  @UiThread
  public ExportIntervalFragment_ViewBinding(ExportIntervalFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every one of these ids with a compatible
    // view type, or binding stops at the first one missing.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", TextView.class);
    target.ivFromDateBack = Utils.findRequiredViewAsType(source, R.id.ivFromDateBack, "field 'ivFromDateBack'", ImageView.class);
    target.ivFromDateForward = Utils.findRequiredViewAsType(source, R.id.ivFromDateForward, "field 'ivFromDateForward'", ImageView.class);
    target.ivToDateBack = Utils.findRequiredViewAsType(source, R.id.ivToDateBack, "field 'ivToDateBack'", ImageView.class);
    target.ivToDateForward = Utils.findRequiredViewAsType(source, R.id.ivToDateForward, "field 'ivToDateForward'", ImageView.class);
    target.tv14days = Utils.findRequiredViewAsType(source, R.id.tv14days, "field 'tv14days'", TextView.class);
    target.tv30days = Utils.findRequiredViewAsType(source, R.id.tv30days, "field 'tv30days'", TextView.class);
    target.tv7days = Utils.findRequiredViewAsType(source, R.id.tv7days, "field 'tv7days'", TextView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.tvPremiumLifeTime = Utils.findRequiredViewAsType(source, R.id.tvPremiumLifeTime, "field 'tvPremiumLifeTime'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.vgCustomInterval = Utils.findRequiredViewAsType(source, R.id.vgCustomInterval, "field 'vgCustomInterval'", ViewGroup.class);
    target.vgCustomPromoItem = Utils.findRequiredViewAsType(source, R.id.vgCustomPromoItem, "field 'vgCustomPromoItem'", ViewGroup.class);
    target.vgLifeTime = Utils.findRequiredViewAsType(source, R.id.vgLifeTime, "field 'vgLifeTime'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportIntervalFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, which exposes double-release
    // bugs in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding object no longer
    // keeps the fragment reachable.
    this.target = null;

    // Nulling the fields lets the old views be garbage collected while the fragment itself stays
    // alive, for example on the back stack; any code touching these fields after unbind sees null.
    target.btnDone = null;
    target.ivFromDateBack = null;
    target.ivFromDateForward = null;
    target.ivToDateBack = null;
    target.ivToDateForward = null;
    target.tv14days = null;
    target.tv30days = null;
    target.tv7days = null;
    target.tvFromDate = null;
    target.tvPremiumLifeTime = null;
    target.tvToDate = null;
    target.vgCustomInterval = null;
    target.vgCustomPromoItem = null;
    target.vgLifeTime = null;
  }
}
