/*
 * Wires CalendarFragment's action bar, WeekView calendar and simple bottom bar fields to views
 * found by id under the given root, and releases them in unbind. All three lookups are required,
 * so binding fails if the layout lacks any of these ids or holds a view of the wrong type.
 */
package com.valnotor.app.fragment.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.alamkanak.weekview.WeekView;
import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;

import butterknife.internal.Utils;

public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
    target.vCalendar = Utils.findRequiredViewAsType(source, R.id.vCalendar, "field 'vCalendar'", WeekView.class);
    target.simpleBottomBar = Utils.findRequiredViewAsType(source, R.id.simpleBottomBar, "field 'simpleBottomBar'", SimpleBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Views were already unbound.");
    // Clearing target before the fields means any later unbind sees null and throws at the check
    // above.
    this.target = null;

    target.actionBar = null;
    target.vCalendar = null;
    target.simpleBottomBar = null;
  }
}
