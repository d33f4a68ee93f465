/*
 * Looks up each of the project popup's six views by id in a source view and stores it in the
 * matching public field; unbind clears those fields again. Every lookup is required: a view that
 * is missing, or is of another type, makes the constructor fail, and the quoted field name appears
 * in the error.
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

public class TrackedProjectsPopUp_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public TrackedProjectsPopUp target;

    @UiThread
    public TrackedProjectsPopUp_ViewBinding(TrackedProjectsPopUp target, View source) {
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
        TrackedProjectsPopUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the popup holding no references to the inflated views.
        target.vgPopupContent = null;
        target.vgProgressContainer = null;
        target.pcvAvgProgress = null;
        target.tvPreviousPeriod = null;
        target.tvValue = null;
        target.tvValueDescription = null;
    }
}
