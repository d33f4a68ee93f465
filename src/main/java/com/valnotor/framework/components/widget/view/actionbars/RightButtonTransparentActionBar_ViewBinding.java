/*
 * Fills the three bound fields of RightButtonTransparentActionBar from views under the source and
 * fails with the field's name if a view is missing or of the wrong type; unbind nulls the fields.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class RightButtonTransparentActionBar_ViewBinding implements Unbinder {

    public RightButtonTransparentActionBar target;

    @UiThread
    public RightButtonTransparentActionBar_ViewBinding(RightButtonTransparentActionBar target, View source) {
        this.target = target;

        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RightButtonTransparentActionBar view = target;
        // Calling unbind after the first time throws here, because the first call cleared target.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view.btnAction = null;
        view.ibBack = null;
        view.tvTitle = null;
    }
}
