package app.core.runtime.memory;

import android.app.Activity;

/**
 * Told when an activity is attached.
 */
public interface ActivityCallback {
    /**
     * Holding the activity past this call keeps it reachable after it is destroyed.
     */
    void onActivityAttached(Activity activity);
}
