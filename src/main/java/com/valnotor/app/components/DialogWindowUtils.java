/*
 * Adds or removes the dimmed, blurred backdrop behind a dialog window, with DialogFragment
 * variants that reach the window through the fragment's dialog. Every entry point returns quietly
 * when the fragment, dialog or window is null.
 */
package com.valnotor.app.components;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public final class DialogWindowUtils {

    public static void clearWindowEffects(@Nullable Window window) {
        if (window == null) {
            return;
        }
        // Window blur APIs exist only from Android 12 (API 31), so older devices get only the dim
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.setBackgroundBlurRadius(0);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void clearDialogEffects(@Nullable DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            clearWindowEffects(dialog.getWindow());
        }
    }

    /**
     * Call once the fragment's dialog exists; before that getDialog returns null and nothing
     * changes.
     */
    public static void applyDialogEffects(@Nullable DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            applyWindowEffects(dialog.getWindow());
        }
    }

    public static void applyWindowEffects(@Nullable Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the content behind to 55 percent, and where supported an 18 pixel blur radius is
        // added on top.
        window.setDimAmount(0.55f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.setBackgroundBlurRadius(18);
        }
    }
}
