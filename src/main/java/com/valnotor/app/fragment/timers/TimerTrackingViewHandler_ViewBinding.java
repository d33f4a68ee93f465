/*
 * Wires the views of a layout into the fields of a TimerTrackingViewHandler, and later clears them
 * again. The constructor looks up each view by id in the given source view and stores it on the
 * target. unbind nulls those same fields and drops the target. ButterKnife's bind locates this
 * class from the target's class name plus the _ViewBinding suffix. unbind may follow construction
 * only once, because a second call throws.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.actionbars.DefaultTransparentActionBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import butterknife.internal.Utils;

/**
 * Holds the target only between construction and unbind, so a null target means the bindings were
 * already cleared.
 */
public class TimerTrackingViewHandler_ViewBinding implements Unbinder {
  public TimerTrackingViewHandler target;

  /**
   * Every lookup must succeed. If the id is missing from source, or the view is not of the given
   * class, findRequiredViewAsType throws IllegalStateException naming the quoted field. The layout
   * must therefore contain every id below with a matching type. The target is stored before any
   * lookup can throw.
   */
  @UiThread
  public TimerTrackingViewHandler_ViewBinding(TimerTrackingViewHandler target, View source) {
    this.target = target;

    // The class passed on each line must fit the handler field's declared type. For example,
    // actionBar needs a DefaultTransparentActionBar, while endActionBar needs a plain
    // DefaultActionBar.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultTransparentActionBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The five buttons are bound as ViewGroup, so each of these ids must name a container layout
    // rather than a Button.
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btnEnd, "field 'btnEnd'", ViewGroup.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btnPause, "field 'btnPause'", ViewGroup.class);
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.btnResume, "field 'btnResume'", ViewGroup.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", ViewGroup.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", ViewGroup.class);
    target.clTimerProgressContainer = Utils.findRequiredViewAsType(source, R.id.clTimerProgressContainer, "field 'clTimerProgressContainer'", ViewGroup.class);
    target.cpbProgressBar = Utils.findRequiredViewAsType(source, R.id.cpbProgressBar, "field 'cpbProgressBar'", CircularProgressBar.class);
    target.cvTimer = Utils.findRequiredViewAsType(source, R.id.cvTimer, "field 'cvTimer'", CountdownChronometerView.class);
    target.endActionBar = Utils.findRequiredViewAsType(source, R.id.endActionBar, "field 'endActionBar'", DefaultActionBar.class);
    target.ivActionResume = Utils.findRequiredViewAsType(source, R.id.ivActionResume, "field 'ivActionResume'", ImageView.class);
    target.ivActionStart = Utils.findRequiredViewAsType(source, R.id.ivActionStart, "field 'ivActionStart'", ImageView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.ivSwipeUpIcon = Utils.findRequiredViewAsType(source, R.id.ivSwipeUpIcon, "field 'ivSwipeUpIcon'", ImageView.class);
    // rvTimerHistory is bound as the framework's RecyclerViewContainer, so the layout must use
    // that class and not a bare RecyclerView.
    target.rvTimerHistory = Utils.findRequiredViewAsType(source, R.id.rvTimerHistory, "field 'rvTimerHistory'", RecyclerViewContainer.class);
    target.tcbTaskCheckbox = Utils.findRequiredViewAsType(source, R.id.tcbTaskCheckbox, "field 'tcbTaskCheckbox'", BoostedCheckBox.class);
    target.tvActionResume = Utils.findRequiredViewAsType(source, R.id.tvActionResume, "field 'tvActionResume'", TextView.class);
    target.tvActionStart = Utils.findRequiredViewAsType(source, R.id.tvActionStart, "field 'tvActionStart'", TextView.class);
    target.tvBreak = Utils.findRequiredViewAsType(source, R.id.tvBreak, "field 'tvBreak'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.tvSwipeUp = Utils.findRequiredViewAsType(source, R.id.tvSwipeUp, "field 'tvSwipeUp'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    // These four use findRequiredView, which only checks that the id exists and returns a plain
    // View, so their layout class may be anything.
    target.vDelimiterFirst = Utils.findRequiredView(source, R.id.vDelimiterFirst, "field 'vDelimiterFirst'");
    target.vDelimiterSecond = Utils.findRequiredView(source, R.id.vDelimiterSecond, "field 'vDelimiterSecond'");
    target.vGlow = Utils.findRequiredView(source, R.id.vGlow, "field 'vGlow'");
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.vPlaceHolder, "field 'vPlaceHolder'");
    target.vgActiveProject = Utils.findRequiredViewAsType(source, R.id.vgActiveProject, "field 'vgActiveProject'", ViewGroup.class);
    target.vgCollapsingContainer = Utils.findRequiredViewAsType(source, R.id.vgCollapsingContainer, "field 'vgCollapsingContainer'", ViewGroup.class);
    target.vgContentContainer = Utils.findRequiredViewAsType(source, R.id.vgContentContainer, "field 'vgContentContainer'", ViewGroup.class);
    target.vgEndLayout = Utils.findRequiredViewAsType(source, R.id.vgEndLayout, "field 'vgEndLayout'", ViewGroup.class);
    target.vgSwipeUpContainer = Utils.findRequiredViewAsType(source, R.id.vgSwipeUpContainer, "field 'vgSwipeUpContainer'", ViewGroup.class);
    target.vgTaskSection = Utils.findRequiredViewAsType(source, R.id.vgTaskSection, "field 'vgTaskSection'", ViewGroup.class);
    target.vgTimerContainer = Utils.findRequiredViewAsType(source, R.id.vgTimerContainer, "field 'vgTimerContainer'", ViewGroup.class);
    target.vgToolbar = Utils.findRequiredViewAsType(source, R.id.vgToolbar, "field 'vgToolbar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerTrackingViewHandler target = this.target;
    // A second unbind fails loudly here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so the clearing below runs at most once
    // per binding object.
    this.target = null;

    // Each field set in the constructor is reset here. A view field added there must also be added
    // here, or the handler keeps holding that view.
    target.actionBar = null;
    target.appBarLayout = null;
    target.btnEnd = null;
    target.btnPause = null;
    target.btnResume = null;
    target.btnSkip = null;
    target.btnStart = null;
    target.clTimerProgressContainer = null;
    target.cpbProgressBar = null;
    target.cvTimer = null;
    target.endActionBar = null;
    target.ivActionResume = null;
    target.ivActionStart = null;
    target.ivProjectColor = null;
    target.ivSwipeUpIcon = null;
    target.rvTimerHistory = null;
    target.tcbTaskCheckbox = null;
    target.tvActionResume = null;
    target.tvActionStart = null;
    target.tvBreak = null;
    target.tvProjectName = null;
    target.tvRound = null;
    target.tvSwipeUp = null;
    target.tvTaskName = null;
    target.vDelimiterFirst = null;
    target.vDelimiterSecond = null;
    target.vGlow = null;
    target.vPlaceHolder = null;
    target.vgActiveProject = null;
    target.vgCollapsingContainer = null;
    target.vgContentContainer = null;
    target.vgEndLayout = null;
    target.vgSwipeUpContainer = null;
    target.vgTaskSection = null;
    target.vgTimerContainer = null;
    target.vgToolbar = null;
  }
}
