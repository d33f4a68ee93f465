/*
 * Installs the asset-backed zone rules loader with ThreeTen at most once per process. init uses
 * the bundled TZDB.dat asset path.
 */
package app.core.timezone;

import org.threeten.bp.zone.ZoneRulesInitializer;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThreeTenInitializer {

    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void init(Context context){
        loadZoneRules(context,"org/threeten/bp/TZDB.dat");
    }
    /**
     * Later calls do nothing, even with another path or context. getAndSet tests and sets the flag
     * in one atomic step, so two threads cannot both install a loader.
     */
    public static void loadZoneRules(Context context, String path) {
        // Only the first call hands the loading task over
        if(!initialized.getAndSet(true)){
            ZoneRulesInitializer.setInitializer(new AssetLoadTask(context, path));
        }
    }
}
