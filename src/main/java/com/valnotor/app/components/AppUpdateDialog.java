/*
 * Shows an AlertDialog offering a newer app version and opens the package download link when the
 * user accepts. Two static flags shared across calls gate it: one blocks a second dialog while one
 * is on screen, and the other stops an optional update from reappearing once it has been offered.
 * Forced updates drop the cancel path and keep the dialog open after the update button is pressed.
 */
package com.valnotor.app.components;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valnotor.app.R;
import com.valnotor.app.domain.bean.AppVersionBean;

public final class AppUpdateDialog {
    /**
     * Set before show and cleared only by the dismiss listener, so it stays true for as long as a
     * dialog is on screen.
     */
    public static boolean updateDialogShowing = false;
    // An optional update is offered only once per process
    public static boolean optionalUpdateDismissed = false;

    /**
     * A forced update ignores the optional flag, so it can still appear after an optional offer; a
     * null bean, no new version or an open dialog always gives false.
     */
    public static boolean shouldShowUpdate(AppVersionBean bean) {
        return bean != null
                && !updateDialogShowing
                && bean.hasNewVersion
                && (bean.forceUpdateSwitch || !optionalUpdateDismissed);
    }

    public static void showUpdateDialog(@NonNull FragmentActivity activity, @NonNull AppVersionBean bean) {
        // Checking the finishing and destroyed state avoids showing a window on an activity that
        // is going away.
        if (!shouldShowUpdate(bean)
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        updateDialogShowing = true;
        if (!bean.forceUpdateSwitch) {
            // Marked when shown, not on dismiss, so an optional offer counts as used even if the
            // user never answers it.
            optionalUpdateDismissed = true;
        }
        // A null or blank version is shown as a dash rather than an empty placeholder.
        String version = bean.newestVersion == null || bean.newestVersion.trim().isEmpty()
                ? "-"
                : bean.newestVersion.trim();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_new_version_found)
                .setMessage(activity.getString(R.string.text_new_version, version))
                .setPositiveButton(R.string.text_update, (dialog, which) -> openDownloadUrl(activity, bean, dialog, which));
        if (!bean.forceUpdateSwitch) {
            dialogBuilder.setNegativeButton(R.string.text_cancel, null);
        }
        final AlertDialog dialog = dialogBuilder.create();
        // Back cannot close a forced dialog, and outside touches close neither kind.
        dialog.setCancelable(!bean.forceUpdateSwitch);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(AppUpdateDialog::onDialogDismissed);
        // The positive button only exists after show, which is why the forced override is bound in
        // the show listener.
        dialog.setOnShowListener(d -> bindForceUpdateButton(bean, dialog, activity, d));
        dialog.show();
    }

    public static void bindForceUpdateButton(
            @NonNull AppVersionBean bean,
            AlertDialog dialog,
            FragmentActivity activity,
            android.content.DialogInterface d
    ) {
        if (!bean.forceUpdateSwitch) {
            return;
        }
        // Replacing the click listener keeps a forced update dialog open
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Unlike the builder's listener, this one does not dismiss, so each tap tries the link
        // again.
        button.setOnClickListener(v -> onUpdateButtonClicked(activity, bean, v));
    }

    public static void onUpdateButtonClicked(
            FragmentActivity activity,
            @NonNull AppVersionBean bean,
            android.view.View v
    ) {
        // On a false result a short failure toast appears, and the dialog stays as it is.
        if (!LinkOpener.openUrl(activity, bean.packageDownloadUrl)) {
            Toast.makeText(activity, R.string.text_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onDialogDismissed(android.content.DialogInterface dialog) {
        updateDialogShowing = false;
    }

    public static void openDownloadUrl(
            FragmentActivity activity,
            @NonNull AppVersionBean bean,
            android.content.DialogInterface dialog,
            int which
    ) {
        if (!LinkOpener.openUrl(activity, bean.packageDownloadUrl)) {
            Toast.makeText(activity, R.string.text_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
