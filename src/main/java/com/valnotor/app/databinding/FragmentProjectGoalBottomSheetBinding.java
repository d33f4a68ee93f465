/*
 * Serves as a view binding whose root is a LinearLayout; getRoot simply returns the public
 * rootView field as assigned.
 */
package com.valnotor.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentProjectGoalBottomSheetBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
