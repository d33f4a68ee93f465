/*
 * Serves as a view binding whose root is a RelativeLayout; getRoot simply returns the public
 * rootView field as assigned.
 */
package com.valnotor.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNotificationListBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
