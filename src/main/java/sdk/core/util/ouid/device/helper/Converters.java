/*
 * Wraps shared SDK state behind static calls: init must run first, caching the enabled check and
 * setting the initialized flag, so getOuid and isEnabled stop throwing.
 */
package sdk.core.util.ouid.device.helper;

import sdk.core.ouid.device.internal.OuidSdk.Engine;
import sdk.core.ouid.device.internal.OuidSdk.State;

import android.content.Context;

public class Converters {

    public static String getOuid(Context context) {
        if (!State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Reads the "OUID" string through the engine's delegate, passing the application context.
        return Engine.impl.delegate.getString(context.getApplicationContext(), "OUID");
    }

    // Caches whether the feature is enabled and marks the SDK as initialized.
    public static void init(Context context) {
        State.enabled = Engine.impl.delegate.checkEnabled(context.getApplicationContext());
        State.initialized = true;
    }

    public static boolean isEnabled() {
        if (!State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Returns the value cached by init, without checking again.
        return State.enabled;
    }
}
