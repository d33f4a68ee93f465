/*
 * Loads ThreeTen time-zone rules from an app asset and registers them as a zone rules provider
 * when the library asks for initialisation. The stream is closed whether or not parsing succeeds.
 * A missing or unreadable asset becomes an IllegalStateException naming the path.
 */
package app.core.timezone;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadTask extends ZoneRulesInitializer {

    public final Context context;
    public final String path;

    public AssetLoadTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }


    @Override
    public void initializeProviders() {
        TzdbZoneRulesProvider d;
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            d = new TzdbZoneRulesProvider(is);

        } catch (IOException e) {
            throw new IllegalStateException(path + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // d is always assigned by this point, because the only path that skips the assignment
        // rethrows from the catch.
        ZoneRulesProvider.registerProvider(d);
    }

}
