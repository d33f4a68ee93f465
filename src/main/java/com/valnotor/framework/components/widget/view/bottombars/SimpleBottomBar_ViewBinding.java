/*
 * Assigns SimpleBottomBar's three bound views from a source view and clears them on unbind. Each
 * lookup is required, so a layout missing one of these ids, or holding another view type under it,
 * fails during binding with an exception naming the field.
 */
package com.valnotor.framework.components.widget.view.bottombars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class SimpleBottomBar_ViewBinding implements Unbinder {
    public SimpleBottomBar target;

    @UiThread
    public SimpleBottomBar_ViewBinding(SimpleBottomBar target, View source) {
        this.target = target;

        target.ibMore = Utils.findRequiredViewAsType(source, R.id.ibMore, "field 'ibMore'", ImageButton.class);
        target.ivDrawerButton = Utils.findRequiredViewAsType(source, R.id.drawerMenuButton, "field 'ivDrawerButton'", ImageView.class);
        target.llButtonsContainer = Utils.findRequiredViewAsType(source, R.id.llButtonsContainer, "field 'llButtonsContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleBottomBar target = this.target;
        // The target reference is dropped before the fields, so only the first unbind succeeds and
        // later calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibMore = null;
        target.ivDrawerButton = null;
        target.llButtonsContainer = null;
    }
}
