/*
 * Fills each bound view field of an AverageDurationPopUp from the given source view, matching
 * every field to its layout id and type. The pop-up's constructor uses these fields right after
 * show, so all of them need to be set by then.
 */
package com.valnotor.app.components.view.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.ProgressChipView;

public class AverageDurationPopUp_ViewBinding implements Unbinder {
  public AverageDurationPopUp target;

  @UiThread
  public AverageDurationPopUp_ViewBinding(AverageDurationPopUp target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field named in the message, if the id is missing from
    // the source view or the view has another type.
    target.chrAvgDuration = Utils.findRequiredViewAsType(source, R.id.chr_duration, "field 'chrAvgDuration'", LabeledChronometerView.class);
    target.pcvAvgProgress = Utils.findRequiredViewAsType(source, R.id.pcv_progress, "field 'pcvAvgProgress'", ProgressChipView.class);
    target.pcvProgressAllDays = Utils.findRequiredViewAsType(source, R.id.pcv_progress_all_days, "field 'pcvProgressAllDays'", ProgressChipView.class);

    // tv_duration_all_days feeds tvAvgAllDuration, which shows the formatted all-days duration
    // text.
    target.tvAvgAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_all_days, "field 'tvAvgAllDuration'", TextView.class);
    target.tvAvgDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_duration_title, "field 'tvAvgDurationTitle'", TextView.class);

    target.tvPreviousPeriod = Utils.findRequiredViewAsType(source, R.id.tv_previous_period, "field 'tvPreviousPeriod'", TextView.class);
    target.tvPreviousPeriodAllDays = Utils.findRequiredViewAsType(source, R.id.tv_previous_period_all_days, "field 'tvPreviousPeriodAllDays'", TextView.class);
    target.tvWindowHeader = Utils.findRequiredViewAsType(source, R.id.tv_window_header, "field 'tvWindowHeader'", TextView.class);

    // vDelimiter is a plain View, so it is looked up without a type check.
    target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimeter, "field 'vDelimiter'");
    target.vgAvgAllDaysContainer = Utils.findRequiredViewAsType(source, R.id.vg_duration_all_days_container, "field 'vgAvgAllDaysContainer'", ViewGroup.class);
    target.vgPopupContent = Utils.findRequiredViewAsType(source, R.id.vg_popup_content, "field 'vgPopupContent'", ViewGroup.class);
    target.vgProgressContainer = Utils.findRequiredViewAsType(source, R.id.vg_progress_container, "field 'vgProgressContainer'", ViewGroup.class);

    // This container is made visible only after an all-days progress value arrives.
    target.vgProgressContainerAllDays = Utils.findRequiredViewAsType(source, R.id.vg_progress_container_all_days, "field 'vgProgressContainerAllDays'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Clears only the back reference; the pop-up keeps the views assigned above.
    target = null;
  }
}
