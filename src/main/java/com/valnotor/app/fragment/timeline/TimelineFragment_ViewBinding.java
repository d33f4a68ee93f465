/*
 * Connects the four @BindView fields of TimelineFragment to views in its inflated layout, and
 * releases them in unbind. Each lookup uses findRequiredViewAsType, which throws when an id is
 * missing or its view has a different type.
 */
package com.valnotor.app.fragment.timeline;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.FloatingButtonBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

public class TimelineFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the fields have already been cleared.
   */
  public TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    target.abActionBar = Utils.findRequiredViewAsType(source, R.id.abActionBar, "field 'abActionBar'", DefaultActionBar.class);
    // The RecyclerViewContainer type is checked here, before the fragment calls its custom
    // listener setters.
    target.rvTimeline = Utils.findRequiredViewAsType(source, R.id.rvTimeline, "field 'rvTimeline'", RecyclerViewContainer.class);
    target.llEmptyTimeline = Utils.findRequiredViewAsType(source, R.id.llEmptyTimeline, "field 'llEmptyTimeline'", LinearLayout.class);
    target.floatingButtonBar = Utils.findRequiredViewAsType(source, R.id.floatingButtonBar, "field 'floatingButtonBar'", FloatingButtonBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abActionBar = null;
    target.rvTimeline = null;
    target.llEmptyTimeline = null;
    target.floatingButtonBar = null;
  }
}
