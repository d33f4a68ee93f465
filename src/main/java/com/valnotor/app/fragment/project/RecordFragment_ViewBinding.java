/*
 * Wires the record screen's layout into RecordFragment: the constructor looks up each required
 * view in source, stores it in the fragment's matching field, and gives the clickable ones a
 * debounced listener that forwards to the fragment's single onClick handler. The view* fields keep
 * every clickable view so unbind can detach its listener later, including the project selector,
 * which has no fragment field. Construction must happen on the UI thread after the layout exists,
 * and unbind may run once; a second call throws.
 */
package com.valnotor.app.fragment.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

/**
 * Binds the record screen's views into the fragment's fields and routes the clicks named in its
 * {@code @OnClick} to {@link RecordFragment#onClick(View)}; unbind clears both again.
 */
public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  public RecordFragment target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; the fragment fields
   * alone would not reach vgSelectProject.
   */
  public View viewBtnDateForward;
  public View viewBtnDateBack;
  public View viewTvDate;
  public View viewBtnStartDateForward;
  public View viewBtnStartDateBack;
  public View viewTvStartDate;
  public View viewBtnEndDateForward;
  public View viewBtnEndDateBack;
  public View viewTvEndDate;
  public View viewBtnDurationForward;
  public View viewBtnDurationBack;
  public View viewChrRecordDuration;
  public View viewBtnStartTimeForward;
  public View viewBtnStartTimeBack;
  public View viewTvStartTime;
  public View viewTvEndTime;
  public View viewBtnEndTimeForward;
  public View viewBtnEndTimeBack;
  /**
   * The only view kept without a matching fragment field; it is bound for its click alone.
   */
  public View viewVgSelectProject;

  /**
   * Runs every lookup eagerly, so when the constructor returns, each bound fragment field holds a
   * view, since the required lookups throw rather than return null.
   */
  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view in turn; after each block it has already
    // been copied into its view* field.
    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view has another type, so a layout change surfaces at bind time rather than as
    // a later null.
    target.fbSave = Utils.findRequiredViewAsType(source, R.id.fbSave, "field 'fbSave'", FloatingBottomButton.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
    target.vgProject = Utils.findRequiredViewAsType(source, R.id.vgProject, "field 'vgProject'", ViewGroup.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    target.vgTaskSection = Utils.findRequiredViewAsType(source, R.id.vgTaskSection, "field 'vgTaskSection'", ViewGroup.class);
    target.tcbTaskCheckbox = Utils.findRequiredViewAsType(source, R.id.tcbTaskCheckbox, "field 'tcbTaskCheckbox'", BoostedCheckBox.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    // Lookups run strictly in this order, so if one throws, every field bound after it is left
    // unset.
    target.vgDate = Utils.findRequiredViewAsType(source, R.id.vgDate, "field 'vgDate'", ViewGroup.class);
    // Clickable views take two steps: the lookup as a plain View, with a description naming both
    // the field and the method for the error text, then castView to the field's type.
    view = Utils.findRequiredView(source, R.id.btnDateForward, "field 'btnDateForward' and method 'onClick'");
    target.btnDateForward = Utils.castView(view, R.id.btnDateForward, "field 'btnDateForward'", ImageView.class);
    viewBtnDateForward = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so one handler in the fragment must tell all
        // nineteen clickable views apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDateBack, "field 'btnDateBack' and method 'onClick'");
    target.btnDateBack = Utils.castView(view, R.id.btnDateBack, "field 'btnDateBack'", ImageView.class);
    viewBtnDateBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views such as this date label are clickable too, so a tap on the label reaches the same
    // handler as the forward and back buttons.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Group containers like this one are bound only as fields, with no listener, so unbind just
    // clears them.
    target.vgStartDate = Utils.findRequiredViewAsType(source, R.id.vgStartDate, "field 'vgStartDate'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnStartDateForward, "field 'btnStartDateForward' and method 'onClick'");
    target.btnStartDateForward = Utils.castView(view, R.id.btnStartDateForward, "field 'btnStartDateForward'", ImageView.class);
    viewBtnStartDateForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDateBack, "field 'btnStartDateBack' and method 'onClick'");
    target.btnStartDateBack = Utils.castView(view, R.id.btnStartDateBack, "field 'btnStartDateBack'", ImageView.class);
    viewBtnStartDateBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    viewTvStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vgEndDate = Utils.findRequiredViewAsType(source, R.id.vgEndDate, "field 'vgEndDate'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnEndDateForward, "field 'btnEndDateForward' and method 'onClick'");
    target.btnEndDateForward = Utils.castView(view, R.id.btnEndDateForward, "field 'btnEndDateForward'", ImageView.class);
    viewBtnEndDateForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDateBack, "field 'btnEndDateBack' and method 'onClick'");
    target.btnEndDateBack = Utils.castView(view, R.id.btnEndDateBack, "field 'btnEndDateBack'", ImageView.class);
    viewBtnEndDateBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast and no listener, so any view type in the layout satisfies
    // it.
    target.btnSetMultiDayRecord = Utils.findRequiredView(source, R.id.btnSetMultiDayRecord, "field 'btnSetMultiDayRecord'");
    target.vgDuration = Utils.findRequiredViewAsType(source, R.id.vgDuration, "field 'vgDuration'", ViewGroup.class);
    // The layout id is btnDurationForward while the field is ivDurationForward; the description
    // and castView name the field, so an error message points at the Java field, not the id.
    view = Utils.findRequiredView(source, R.id.btnDurationForward, "field 'ivDurationForward' and method 'onClick'");
    target.ivDurationForward = Utils.castView(view, R.id.btnDurationForward, "field 'ivDurationForward'", ImageView.class);
    viewBtnDurationForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDurationBack, "field 'ivDurationBack' and method 'onClick'");
    target.ivDurationBack = Utils.castView(view, R.id.btnDurationBack, "field 'ivDurationBack'", ImageView.class);
    viewBtnDurationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chronometer view is itself clickable and routed to onClick like the buttons.
    view = Utils.findRequiredView(source, R.id.chrRecordDuration, "field 'chrRecordDuration' and method 'onClick'");
    target.chrRecordDuration = Utils.castView(view, R.id.chrRecordDuration, "field 'chrRecordDuration'", LabeledChronometerView.class);
    viewChrRecordDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Neither the period group nor its switch gets a click binding here; only their fields are
    // set.
    target.vgTimePeriod = Utils.findRequiredViewAsType(source, R.id.vgTimePeriod, "field 'vgTimePeriod'", ViewGroup.class);
    target.swTimePeriod = Utils.findRequiredViewAsType(source, R.id.swTimePeriod, "field 'swTimePeriod'", SwitchCompat.class);
    // Like btnSetMultiDayRecord, found as an untyped View.
    target.vPeriodContainer = Utils.findRequiredView(source, R.id.vPeriodContainer, "field 'vPeriodContainer'");
    view = Utils.findRequiredView(source, R.id.btnStartTimeForward, "field 'btnStartTimeForward' and method 'onClick'");
    target.btnStartTimeForward = Utils.castView(view, R.id.btnStartTimeForward, "field 'btnStartTimeForward'", ImageView.class);
    viewBtnStartTimeForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTimeBack, "field 'btnStartTimeBack' and method 'onClick'");
    target.btnStartTimeBack = Utils.castView(view, R.id.btnStartTimeBack, "field 'btnStartTimeBack'", ImageView.class);
    viewBtnStartTimeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Start and end time labels get click bindings just as the date labels do.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The end-time label is read-only here: a field but no click binding.
    target.tvEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.tvEndTimeLabel, "field 'tvEndTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEndTimeForward, "field 'btnEndTimeForward' and method 'onClick'");
    target.btnEndTimeForward = Utils.castView(view, R.id.btnEndTimeForward, "field 'btnEndTimeForward'", ImageView.class);
    viewBtnEndTimeForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTimeBack, "field 'btnEndTimeBack' and method 'onClick'");
    target.btnEndTimeBack = Utils.castView(view, R.id.btnEndTimeBack, "field 'btnEndTimeBack'", ImageView.class);
    viewBtnEndTimeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Its description mentions only the method, matching that the result goes into
    // viewVgSelectProject and no fragment field.
    view = Utils.findRequiredView(source, R.id.vgSelectProject, "method 'onClick'");
    viewVgSelectProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    // A second unbind throws IllegalStateException instead of calling setOnClickListener on views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that is going away;
    // code in the fragment that touches them after unbind gets null.
    target.fbSave = null;
    target.actionBar = null;
    target.vgProject = null;
    target.tvProjectName = null;
    target.ivProjectColor = null;
    target.vgTaskSection = null;
    target.tcbTaskCheckbox = null;
    target.tvTaskName = null;
    target.vgDate = null;
    target.btnDateForward = null;
    target.btnDateBack = null;
    target.tvDate = null;
    target.vgStartDate = null;
    target.btnStartDateForward = null;
    target.btnStartDateBack = null;
    target.tvStartDate = null;
    target.vgEndDate = null;
    target.btnEndDateForward = null;
    target.btnEndDateBack = null;
    target.tvEndDate = null;
    target.btnSetMultiDayRecord = null;
    target.vgDuration = null;
    target.ivDurationForward = null;
    target.ivDurationBack = null;
    target.chrRecordDuration = null;
    target.vgTimePeriod = null;
    target.swTimePeriod = null;
    target.vPeriodContainer = null;
    target.btnStartTimeForward = null;
    target.btnStartTimeBack = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvEndTimeLabel = null;
    target.btnEndTimeForward = null;
    // Last fragment field cleared; vgSelectProject has no counterpart in this list.
    target.btnEndTimeBack = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // fragment before the view reference itself is dropped.
    viewBtnDateForward.setOnClickListener(null);
    // The binding's own reference goes after the listener, so the view is still reachable for the
    // detach call.
    viewBtnDateForward = null;
    viewBtnDateBack.setOnClickListener(null);
    viewBtnDateBack = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewBtnStartDateForward.setOnClickListener(null);
    viewBtnStartDateForward = null;
    viewBtnStartDateBack.setOnClickListener(null);
    viewBtnStartDateBack = null;
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewBtnEndDateForward.setOnClickListener(null);
    viewBtnEndDateForward = null;
    viewBtnEndDateBack.setOnClickListener(null);
    viewBtnEndDateBack = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewBtnDurationForward.setOnClickListener(null);
    viewBtnDurationForward = null;
    viewBtnDurationBack.setOnClickListener(null);
    viewBtnDurationBack = null;
    viewChrRecordDuration.setOnClickListener(null);
    viewChrRecordDuration = null;
    viewBtnStartTimeForward.setOnClickListener(null);
    viewBtnStartTimeForward = null;
    viewBtnStartTimeBack.setOnClickListener(null);
    viewBtnStartTimeBack = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewBtnEndTimeForward.setOnClickListener(null);
    viewBtnEndTimeForward = null;
    viewBtnEndTimeBack.setOnClickListener(null);
    viewBtnEndTimeBack = null;
    // The project selector's listener is cleared here even though no fragment field was set for
    // it.
    viewVgSelectProject.setOnClickListener(null);
    viewVgSelectProject = null;
  }
}
