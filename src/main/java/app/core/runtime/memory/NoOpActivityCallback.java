/*
 * Implements ActivityCallback with an attach hook that ignores the activity it is given.
 */
package app.core.runtime.memory;

import android.app.Activity;

public final class NoOpActivityCallback implements ActivityCallback {
    @Override
    public void onActivityAttached(Activity activity) {
        // No operation
    }
}
