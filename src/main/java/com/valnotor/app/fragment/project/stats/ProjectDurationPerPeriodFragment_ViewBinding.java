/*
 * Binds the view fields of ProjectDurationPerPeriodFragment to its layout and later releases them.
 * The constructor runs once per inflated root view and writes six single-view fields into the
 * target, plus one list of six period TextViews. unbind nulls all seven and drops the reference to
 * the target. The calls must come in that order, construct and then unbind, and unbind cannot be
 * repeated.
 */
package com.valnotor.app.fragment.project.stats;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.app.components.view.graphs.ComponentLineChart;
import com.valnotor.framework.components.widget.view.ButtonChipView;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;

public class ProjectDurationPerPeriodFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. unbind reads it to know which fragment to clear
     * and then sets it to null, which is also how a repeated call is detected.
     */
    public ProjectDurationPerPeriodFragment target;

    @UiThread
    public ProjectDurationPerPeriodFragment_ViewBinding(ProjectDurationPerPeriodFragment target,
                                                        View source) {
        // Stored first so that unbind can later reach the same fragment it fills here.
        this.target = target;

        // Each required lookup searches the given root for the id and casts the result to the
        // stated class. When the id is missing or the view is of another type, the lookup fails
        // with an exception whose message names the field in quotes; it never leaves the field
        // null.
        target.bcvDay = Utils.findRequiredViewAsType(source,
                                                     R.id.bcv_day,
                                                     "field 'bcvDay'",
                                                     ButtonChipView.class);
        target.bcvWeek = Utils.findRequiredViewAsType(source,
                                                      R.id.bcv_week,
                                                      "field 'bcvWeek'",
                                                      ButtonChipView.class);
        // The chart field needs a ComponentLineChart at chart_duration_per_period; any other view
        // with that id fails the cast check.
        target.chartDurationPerPeriod = Utils.findRequiredViewAsType(source,
                                                                     R.id.chart_duration_per_period,
                                                                     "field 'chartDurationPerPeriod'",
                                                                     ComponentLineChart.class);
        // The duration display must be a LabeledChronometerView; the same requirement holds for
        // the id and class of each single field here.
        target.chrSelectedDuration = Utils.findRequiredViewAsType(source,
                                                                  R.id.chr_selected_duration,
                                                                  "field 'chrSelectedDuration'",
                                                                  LabeledChronometerView.class);
        // Bound as ConstraintLayout, so the layout's view with this id must be that class or a
        // subclass.
        target.clPeriodBar = Utils.findRequiredViewAsType(source,
                                                          R.id.cl_period_bar,
                                                          "field 'clPeriodBar'",
                                                          ConstraintLayout.class);
        target.tvSelectedDate = Utils.findRequiredViewAsType(source,
                                                             R.id.tv_selected_date,
                                                             "field 'tvSelectedDate'",
                                                             TextView.class);
        // All six lookups feed one list in the written order: x days, all time, last month, last
        // quarter, last year, custom period, so each position in the list matches that order.
        // Every lookup shares the label periodButtons, so a failure message names the list rather
        // than the single button. listFilteringNull would drop null entries, but required lookups
        // never return null, so the list holds all six views.
        target.periodButtons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_xdays,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class),
                                                       Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_all_time,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class),
                                                       Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_last_month,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class),
                                                       Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_last_quarter,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class),
                                                       Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_last_year,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class),
                                                       Utils.findRequiredViewAsType(source,
                                                                                    R.id.tv_custom_period,
                                                                                    "field 'periodButtons'",
                                                                                    TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDurationPerPeriodFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the check above and throws.
        this.target = null;

        target.bcvDay = null;
        target.bcvWeek = null;
        target.chartDurationPerPeriod = null;
        target.chrSelectedDuration = null;
        target.clPeriodBar = null;
        target.tvSelectedDate = null;
        // Nulling the list as well releases all six period views along with the rest of the old
        // view tree.
        target.periodButtons = null;
    }
}
