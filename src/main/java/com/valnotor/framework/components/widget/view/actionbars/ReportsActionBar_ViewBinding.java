/*
 * Connects ReportsActionBar's eight bound fields to views in its layout. The constructor looks up
 * each ID under the source view and casts every view except the delimiter to its declared widget
 * type, and unbind clears the fields. Each lookup is required, so a missing or mistyped view fails
 * during binding with an error that names the field, rather than later as a null dereference.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ReportsActionBar_ViewBinding implements Unbinder {

    public ReportsActionBar target;

    @UiThread
    public ReportsActionBar_ViewBinding(ReportsActionBar target, View source) {
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.ibMore = Utils.findRequiredViewAsType(source, R.id.ibMore, "field 'ibMore'", ImageButton.class);
        target.llPeriodButton = Utils.findRequiredViewAsType(source, R.id.llPeriodButton, "field 'llPeriodButton'", LinearLayout.class);
        target.tvFrequencySelector = Utils.findRequiredViewAsType(source, R.id.tvFrequencySelector, "field 'tvFrequencySelector'", TextView.class);
        target.tvPeriodLabel = Utils.findRequiredViewAsType(source, R.id.tvPeriodLabel, "field 'tvPeriodLabel'", TextView.class);
        target.tvPeriodSelector = Utils.findRequiredViewAsType(source, R.id.tvPeriodSelector, "field 'tvPeriodSelector'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The delimiter is looked up as a plain View, so this ID accepts any view type.
        target.vDelimiter = Utils.findRequiredView(source, R.id.vDelimiter, "field 'vDelimiter'");
    }

    @Override
    public void unbind() {
        ReportsActionBar view = target;
        // The target is copied to a local first so the field can be cleared before the views are;
        // a second unbind then throws here.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view.ibBack = null;
        view.ibMore = null;
        view.llPeriodButton = null;
        view.tvFrequencySelector = null;
        view.tvPeriodLabel = null;
        view.tvPeriodSelector = null;
        view.tvTitle = null;
        view.vDelimiter = null;
    }
}
