/*
 * Finds the fragment's three views by id inside a given root view and stores them in its public
 * fields, failing when a view is absent or of another type. unbind later clears those fields.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.FloatingButtonBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import butterknife.internal.Utils;

public class TimersListFragment_ViewBinding implements Unbinder {
  public TimersListFragment target;

  @UiThread
  public TimersListFragment_ViewBinding(TimersListFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.rvTimers = Utils.findRequiredViewAsType(source, R.id.rvTimers, "field 'rvTimers'", RecyclerViewContainer.class);
    target.abActionBar = Utils.findRequiredViewAsType(source, R.id.abActionBar, "field 'abActionBar'", DefaultActionBar.class);
    target.floatingButtonBar = Utils.findRequiredViewAsType(source, R.id.fbbFloatingBar, "field 'floatingButtonBar'", FloatingButtonBar.class);
  }

  @Override
  public void unbind() {
    TimersListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimers = null;
    target.abActionBar = null;
    target.floatingButtonBar = null;
  }
}
