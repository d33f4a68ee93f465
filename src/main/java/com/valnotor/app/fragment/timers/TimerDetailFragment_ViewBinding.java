/*
 * Connects a timer-editing fragment to the views of its inflated layout and sends taps on twelve
 * of those views to the fragment's single onClick method. The constructor looks up each required
 * view and assigns it to a field of the fragment. For every clickable view it also keeps a private
 * reference here and attaches a listener. unbind reverses this: it clears the fragment's fields,
 * then detaches the listeners through the kept references. The constructor must run once, after
 * the layout exists. unbind must run once after that, because a second call throws.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

public class TimerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Points at the bound fragment until unbind sets it to null, and unbind uses that null as its
   * "already cleared" marker.
   */
  public TimerDetailFragment target;

  /**
   * Each of these twelve fields keeps the raw view behind one onClick binding. This lets unbind
   * remove its listener after the fragment's own field has been nulled.
   */
  public View activityDurationBackView;
  public View activityDurationForwardView;
  public View longBreakBackView;
  public View longBreakForwardView;
  public View roundsBackView;
  public View roundsForwardView;
  public View shortBreakBackView;
  public View shortBreakForwardView;
  public View activityDurationView;
  public View longBreakView;
  public View roundsView;
  public View shortBreakView;

  /**
   * Every id looked up here must exist in source, with the expected view type. The quoted text is
   * the description used when the lookup or cast fails, so a missing or mistyped view stops
   * binding with an exception instead of leaving a null field.
   */
  @UiThread
  public TimerDetailFragment_ViewBinding(final TimerDetailFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
    View view;
    // Clickable views are found and cast in two steps rather than one because the uncast view is
    // needed both for the kept reference and for the listener.
    view = Utils.findRequiredView(source, R.id.btnActivityDurationBack, "field 'btnActivityDurationBack' and method 'onClick'");
    target.btnActivityDurationBack = Utils.castView(view, R.id.btnActivityDurationBack, "field 'btnActivityDurationBack'", ImageView.class);
    activityDurationBackView = view;
    // A debouncing listener ignores a click that arrives before the previous click's reset has
    // been posted, so a fast double tap on one arrow, or a tap on two arrows at once, reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call the same method with the tapped view. The fragment must
        // therefore tell them apart, for example by the view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActivityDurationForward, "field 'btnActivityDurationForward' and method 'onClick'");
    target.btnActivityDurationForward = Utils.castView(view, R.id.btnActivityDurationForward, "field 'btnActivityDurationForward'", ImageView.class);
    activityDurationForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLongBreakBack, "field 'btnLongBreakBack' and method 'onClick'");
    target.btnLongBreakBack = Utils.castView(view, R.id.btnLongBreakBack, "field 'btnLongBreakBack'", ImageView.class);
    longBreakBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLongBreakForward, "field 'btnLongBreakForward' and method 'onClick'");
    target.btnLongBreakForward = Utils.castView(view, R.id.btnLongBreakForward, "field 'btnLongBreakForward'", ImageView.class);
    longBreakForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRoundsBack, "field 'btnRoundsBack' and method 'onClick'");
    target.btnRoundsBack = Utils.castView(view, R.id.btnRoundsBack, "field 'btnRoundsBack'", ImageView.class);
    roundsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRoundsForward, "field 'btnRoundsForward' and method 'onClick'");
    target.btnRoundsForward = Utils.castView(view, R.id.btnRoundsForward, "field 'btnRoundsForward'", ImageView.class);
    roundsForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShortBreakBack, "field 'btnShortBreakBack' and method 'onClick'");
    target.btnShortBreakBack = Utils.castView(view, R.id.btnShortBreakBack, "field 'btnShortBreakBack'", ImageView.class);
    shortBreakBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShortBreakForward, "field 'btnShortBreakForward' and method 'onClick'");
    target.btnShortBreakForward = Utils.castView(view, R.id.btnShortBreakForward, "field 'btnShortBreakForward'", ImageView.class);
    shortBreakForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four views are only looked up and cast. They get no click handling here, so they need
    // no kept reference or cleanup in unbind.
    target.etTimerName = Utils.findRequiredViewAsType(source, R.id.etTimerName, "field 'etTimerName'", ActionEditText.class);
    target.fbSaveTimer = Utils.findRequiredViewAsType(source, R.id.fbSaveTimer, "field 'fbSaveTimer'", FloatingBottomButton.class);
    target.swAutoStartActivities = Utils.findRequiredViewAsType(source, R.id.swAutoStartActivities, "field 'swAutoStartActivities'", SwitchCompat.class);
    target.swAutoStartBreaks = Utils.findRequiredViewAsType(source, R.id.swAutoStartBreaks, "field 'swAutoStartBreaks'", SwitchCompat.class);
    // The four value labels are clickable as well as the arrow buttons, with the same find, cast,
    // keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.tvActivityDuration, "field 'tvActivityDuration' and method 'onClick'");
    target.tvActivityDuration = Utils.castView(view, R.id.tvActivityDuration, "field 'tvActivityDuration'", TextView.class);
    activityDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLongBreak, "field 'tvLongBreak' and method 'onClick'");
    target.tvLongBreak = Utils.castView(view, R.id.tvLongBreak, "field 'tvLongBreak'", TextView.class);
    longBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRounds, "field 'tvRounds' and method 'onClick'");
    target.tvRounds = Utils.castView(view, R.id.tvRounds, "field 'tvRounds'", TextView.class);
    roundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShortBreak, "field 'tvShortBreak' and method 'onClick'");
    target.tvShortBreak = Utils.castView(view, R.id.tvShortBreak, "field 'tvShortBreak'", TextView.class);
    shortBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This container is bound last and without a listener, so unbind only has to null its field.
    target.vgLongBreak = Utils.findRequiredViewAsType(source, R.id.vgLongBreak, "field 'vgLongBreak'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the instance field can be nulled at once while the fragment's
    // fields are still cleared through the copy.
    TimerDetailFragment target = this.target;
    // A repeated unbind fails here, before any field is touched. This also stops the listener
    // cleanup below from hitting the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views in the fragment stops it from holding on to a view hierarchy that has been
    // torn down while the fragment object lives on.
    target.actionBar = null;
    target.btnActivityDurationBack = null;
    target.btnActivityDurationForward = null;
    target.btnLongBreakBack = null;
    target.btnLongBreakForward = null;
    target.btnRoundsBack = null;
    target.btnRoundsForward = null;
    target.btnShortBreakBack = null;
    target.btnShortBreakForward = null;
    target.etTimerName = null;
    target.fbSaveTimer = null;
    target.swAutoStartActivities = null;
    target.swAutoStartBreaks = null;
    target.tvActivityDuration = null;
    target.tvLongBreak = null;
    target.tvRounds = null;
    target.tvShortBreak = null;
    target.vgLongBreak = null;

    // Each anonymous listener captures the fragment, so it is removed from its view before the
    // reference is dropped. Otherwise the view would keep the fragment reachable and later taps
    // could reach a fragment with no views.
    activityDurationBackView.setOnClickListener(null);
    activityDurationBackView = null;
    activityDurationForwardView.setOnClickListener(null);
    activityDurationForwardView = null;
    longBreakBackView.setOnClickListener(null);
    longBreakBackView = null;
    longBreakForwardView.setOnClickListener(null);
    longBreakForwardView = null;
    roundsBackView.setOnClickListener(null);
    roundsBackView = null;
    roundsForwardView.setOnClickListener(null);
    roundsForwardView = null;
    shortBreakBackView.setOnClickListener(null);
    shortBreakBackView = null;
    shortBreakForwardView.setOnClickListener(null);
    shortBreakForwardView = null;
    activityDurationView.setOnClickListener(null);
    activityDurationView = null;
    longBreakView.setOnClickListener(null);
    longBreakView = null;
    roundsView.setOnClickListener(null);
    roundsView = null;
    shortBreakView.setOnClickListener(null);
    shortBreakView = null;
  }
}
