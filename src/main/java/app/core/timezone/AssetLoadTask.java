package app.core.timezone;

import tz.core.data.zone.BaseTask;
import tz.core.data.zone.ProviderRegistry;
import tz.core.data.zone.TimelineDao;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadTask extends BaseTask {

    public final Context context;
    public final String path;

    public AssetLoadTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }


    @Override
    public void load() {
        TimelineDao d;
        InputStream is = null;
        // The stream is closed in finally whether or not parsing succeeds.
        try {
            is = context.getAssets().open(path);
            d = new TimelineDao(is);

        } catch (IOException e) {
            // A missing or unreadable asset is fatal, since no zone rules would be registered.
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
        // Registration happens only after the stream is closed, and never when loading threw.
        ProviderRegistry.register(d);
    }

}
