/*
 * Serves as a view binding whose root is a FrameLayout; getRoot simply returns the public rootView
 * field as assigned.
 */
package com.valnotor.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFocusCompletionCelebrationBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
