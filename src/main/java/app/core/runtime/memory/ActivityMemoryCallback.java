package app.core.runtime.memory;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Activity callback that also receives memory callbacks; it takes no action on them.
 */
@RequiresApi(26)
public final class ActivityMemoryCallback implements ActivityCallback, ComponentCallbacks2 {
    
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // No operation needed
    }
    
    /**
     * Forwards to onTrimMemory at the UI-hidden level. Since that method is empty, low memory has
     * no effect.
     */
    @Override
    public void onLowMemory() {
        // Called when system is critically low on memory
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }
    
    /**
     * Receives every trim level, including the one forwarded from onLowMemory.
     */
    @Override
    public void onTrimMemory(int level) {
        // No operation needed
    }
    
    @Override
    public void onActivityAttached(Activity activity) {
        // No operation needed
    }
}
