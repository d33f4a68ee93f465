/*
 * Fills the fragment's action bar, radio group and scroll container fields by looking up each one
 * by id in the given root view and casting it to the field's type. Unbinding releases the
 * reference to the fragment.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import butterknife.internal.Utils;

public class AutoBackupFragment_ViewBinding implements Unbinder {
    public AutoBackupFragment target;

    @UiThread
    public AutoBackupFragment_ViewBinding(AutoBackupFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is not in the view or the
        // view has a different type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.rgFrequencies = Utils.findRequiredViewAsType(source, R.id.rg_frequencies, "field 'rgFrequencies'", RadioGroup.class);
        target.svScrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_scroll_container, "field 'svScrollContainer'", ScrollViewContainer.class);
    }

    @Override
    public void unbind() {
        // Only the fragment reference is cleared; the view fields already set on the fragment keep
        // their values.
        target = null;
    }

}
