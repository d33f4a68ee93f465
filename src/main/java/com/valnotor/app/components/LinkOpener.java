package com.valnotor.app.components;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens a link in whatever app handles it (a browser for http links).
 */
public final class LinkOpener {

    /** Returns false when there is no link or nothing can open it. */
    public static boolean openUrl(FragmentActivity activity, String url) {
        // Blank or whitespace-only links return false without starting anything.
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        try {
            // Trimmed so surrounding spaces do not end up in the Uri.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
