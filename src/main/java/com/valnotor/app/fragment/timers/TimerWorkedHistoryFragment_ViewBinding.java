/*
 * Binds the single history RecyclerView of a TimerWorkedHistoryFragment and clears it again. The
 * constructor is reached from ButterKnife.bind in that fragment. unbind may be called only once.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class TimerWorkedHistoryFragment_ViewBinding implements Unbinder {
  public TimerWorkedHistoryFragment target;

  @UiThread
  public TimerWorkedHistoryFragment_ViewBinding(TimerWorkedHistoryFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks rvHistoryList or that view is not a
    // RecyclerView.
    target.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rvHistoryList, "field 'rvHistoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerWorkedHistoryFragment target = this.target;
    // A second call fails here instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryList = null;
  }
}
