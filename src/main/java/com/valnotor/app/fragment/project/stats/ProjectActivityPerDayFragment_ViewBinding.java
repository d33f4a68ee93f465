/*
 * Connects ProjectActivityPerDayFragment's chart and caption fields to the views in its layout,
 * and later clears them. The constructor fills both fields from the given root view. unbind nulls
 * them and may run only once per instance.
 */
package com.valnotor.app.fragment.project.stats;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.github.mikephil.charting.charts.BarChart;

public class ProjectActivityPerDayFragment_ViewBinding implements Unbinder {
    public ProjectActivityPerDayFragment target;

    @UiThread
    public ProjectActivityPerDayFragment_ViewBinding(ProjectActivityPerDayFragment target,
                                                     View source) {
        // Kept so that unbind can reach the same fragment later.
        this.target = target;

        // Each lookup requires the id to exist under source and the view to be of the given class;
        // otherwise the quoted field name labels the error.
        target.chartProductivityPerDay = Utils.findRequiredViewAsType(source,
                                                                      R.id.chart_productivity_per_day,
                                                                      "field 'chartProductivityPerDay'",
                                                                      BarChart.class);
        target.tvProductiveDay = Utils.findRequiredViewAsType(source,
                                                              R.id.tv_productive_day,
                                                              "field 'tvProductiveDay'",
                                                              TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectActivityPerDayFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartProductivityPerDay = null;
        target.tvProductiveDay = null;
    }
}
