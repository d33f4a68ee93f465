/*
 * Wraps an AndroidX AlertDialog behind a fluent builder. Builder only stores the title, the two
 * button labels and an optional positive callback. show() turns them into an AlertDialog, shows it
 * at once and returns the MaterialDialog wrapper, which is the same object the positive callback
 * later receives.
 */
package shared.widgets.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A titled dialog with a positive and a negative button, built with a fluent Builder; the
 * positive button runs the onPositive callback.
 */
public class MaterialDialog {

    /**
     * The AlertDialog that show() created and showed; dismiss() forwards to it.
     */
    public final AlertDialog dialog;

    MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Its fields are public and mutable, and the setters only assign them, so nothing is checked
     * until show() runs; a null title or label goes straight to AlertDialog.Builder.
     */
    public static class Builder {
        public final Activity activity;
        public CharSequence title;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public SingleButtonCallback onPositive;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
            // A one-slot array lets the click lambda reach the wrapper, which is created only
            // after the listener is registered; holder[0] is set before the dialog is shown, so
            // any click sees it.
            final MaterialDialog[] holder = new MaterialDialog[1];
            builder.setPositiveButton(positiveText, (d, w) -> {
                // Without a callback the positive button does nothing beyond AlertDialog's own
                // dismiss on click.
                if (onPositive != null) {
                    onPositive.onClick(holder[0], DialogAction.POSITIVE);
                }
            });
            // A null listener leaves the negative button to AlertDialog's default dismiss on
            // click.
            builder.setNegativeButton(negativeText, null);
            holder[0] = new MaterialDialog(builder.create());
            holder[0].dialog.show();
            return holder[0];
        }
    }
}
