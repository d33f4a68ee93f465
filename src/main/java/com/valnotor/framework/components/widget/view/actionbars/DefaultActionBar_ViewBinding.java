/*
 * Fills and clears DefaultActionBar's bound view fields. The constructor looks up each ID under
 * the source view and stores the result on the target, and unbind sets those fields back to null.
 * Each lookup is required, so a missing or wrongly typed view fails binding with an error that
 * names the field.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class DefaultActionBar_ViewBinding implements Unbinder {
    public DefaultActionBar target;

    @UiThread
    public DefaultActionBar_ViewBinding(DefaultActionBar target, View source) {
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.ibMore = Utils.findRequiredViewAsType(source, R.id.ibMore, "field 'ibMore'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.vBarBg = Utils.findRequiredView(source, R.id.vBarBg, "field 'vBarBg'");
        target.vDelimiter = Utils.findRequiredView(source, R.id.vDelimiter, "field 'vDelimiter'");
    }

    @Override
    public void unbind() {
        DefaultActionBar target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ibBack = null;
        target.ibMore = null;
        target.tvTitle = null;
        target.vBarBg = null;
        target.vDelimiter = null;
    }
}
