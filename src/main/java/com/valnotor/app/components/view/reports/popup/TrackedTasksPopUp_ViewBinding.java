/*
 * Finds the task popup's six views by id in a source view, assigns each to its public field, and
 * clears them all on unbind. The lookups are required, so a missing view or one of an unexpected
 * type makes construction fail, and the quoted field name goes into the error.
 */
package com.valnotor.app.components.view.reports.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ProgressChipView;

public class TrackedTasksPopUp_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a repeated unbind finds null and throws.
     */
    public TrackedTasksPopUp target;

    @UiThread
    public TrackedTasksPopUp_ViewBinding(TrackedTasksPopUp target, View source) {
        this.target = target;

        target.pcvAvgProgress = Utils.findRequiredViewAsType(source, R.id.pcv_avg_progress, "field 'pcvAvgProgress'", ProgressChipView.class);
        target.tvPreviousPeriod = Utils.findRequiredViewAsType(source, R.id.tv_previous_period, "field 'tvPreviousPeriod'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvValueDescription = Utils.findRequiredViewAsType(source, R.id.tv_value_description, "field 'tvValueDescription'", TextView.class);
        target.vgPopupContent = Utils.findRequiredViewAsType(source, R.id.vg_popup_content, "field 'vgPopupContent'", ViewGroup.class);
        target.vgProgressContainer = Utils.findRequiredViewAsType(source, R.id.vg_progress_container, "field 'vgProgressContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TrackedTasksPopUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the popup keeps no references to the views it was bound to.
        target.vgPopupContent = null;
        target.vgProgressContainer = null;
        target.pcvAvgProgress = null;
        target.tvPreviousPeriod = null;
        target.tvValue = null;
        target.tvValueDescription = null;
    }
}
