/*
 * Fills the five annotated view fields of a FloatingButtonBar from a source view and clears them
 * again on unbind. ButterKnife.bind in FloatingButtonBar finds this class by its name. Each lookup
 * is required, so a missing id or a view of the wrong type stops construction with an exception
 * naming the field.
 */
package com.valnotor.framework.components.widget.view.bottombars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import butterknife.internal.Utils;

public class FloatingButtonBar_ViewBinding implements Unbinder {
    public FloatingButtonBar target;

    @UiThread
    public FloatingButtonBar_ViewBinding(FloatingButtonBar target, View source) {
        this.target = target;

        target.flRightIconContainer = Utils.findRequiredViewAsType(source, R.id.flFloatingContainer, "field 'flRightIconContainer'", FrameLayout.class);
        target.flRightIconWrapper = Utils.findRequiredViewAsType(source, R.id.flRightIconWrapper, "field 'flRightIconWrapper'", FrameLayout.class);
        target.floatingBottomButton = Utils.findRequiredViewAsType(source, R.id.floatingBottomButton, "field 'floatingBottomButton'", FloatingBottomButton.class);
        target.ibRightIcon = Utils.findRequiredViewAsType(source, R.id.rightBarIconButton, "field 'ibRightIcon'", ImageView.class);
        target.ivDrawerButton = Utils.findRequiredViewAsType(source, R.id.drawerMenuButton, "field 'ivDrawerButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatingButtonBar target = this.target;
        // A binding may be cleared only once: target is nulled before the fields, so a second call
        // fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRightIconContainer = null;
        target.flRightIconWrapper = null;
        target.floatingBottomButton = null;
        target.ibRightIcon = null;
        target.ivDrawerButton = null;
    }
}
