/*
 * Fills and clears ProjectActionBar's bound views. The constructor finds each of the five IDs
 * under the source view, checks its type and stores it on the target, while unbind nulls those
 * fields and drops the target. Lookups are required, so a missing view or one of the wrong type
 * fails with a message that names the field.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ProjectActionBar_ViewBinding implements Unbinder {
    public ProjectActionBar target;

    @UiThread
    public ProjectActionBar_ViewBinding(ProjectActionBar target, View source) {
        this.target = target;

        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.ibMore = Utils.findRequiredViewAsType(source, R.id.ibMore, "field 'ibMore'", ImageButton.class);
        target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
        target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tvProjectTitle, "field 'tvProjectTitle'", TextView.class);
        // The container is cast to ViewGroup, so the layout must use a view group for this ID, not
        // a plain view.
        target.vProjectContainer = Utils.findRequiredViewAsType(source, R.id.vProjectContainer, "field 'vProjectContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ProjectActionBar target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ibBack = null;
        target.ibMore = null;
        target.ivProjectColor = null;
        target.tvProjectTitle = null;
        target.vProjectContainer = null;
    }
}
