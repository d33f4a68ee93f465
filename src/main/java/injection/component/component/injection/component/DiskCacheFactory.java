/*
 * Builds a TimelineRepository for Dagger by delegating to
 * RepositoryModule.provideTimelineRepository. The constructor only stores the four providers, and
 * nothing is looked up until get runs. Each get call resolves the Context, RecordDao2 and
 * HostCallbacks providers. It passes the TimeEntryDao provider through unresolved, and then checks
 * that the module did not return null.
 */
package injection.component.component.injection.component;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracker.data.source.local.dao.RecordDao2;
import app.core.data.local.feature.storage.TimeEntryDao;
import app.main.common.host.HostCallbacks;
import core.base.features.timeline.data.repository.TimelineRepository;

public final class DiskCacheFactory implements Factory<TimelineRepository> {
    /**
     * Field names do not match the types they supply, so go by the Provider type argument when
     * wiring.
     */
    public final Provider<Context> contextProvider;
    public final Provider<RecordDao2> nameProvider;
    public final Provider<TimeEntryDao> sizeProvider;
    public final Provider<HostCallbacks> enabledProvider;

    public DiskCacheFactory(Provider<Context> provider, Provider<RecordDao2> provider2, Provider<TimeEntryDao> provider3, Provider<HostCallbacks> provider4) {
        this.contextProvider = provider;
        this.nameProvider = provider2;
        this.sizeProvider = provider3;
        this.enabledProvider = provider4;
    }

    @Override
    public TimelineRepository get() {
        // Nothing is cached here, so every get call asks each provider again and calls the module
        // method again.
        return provideDiskCacheFromProviders(this.contextProvider, this.nameProvider, this.sizeProvider, this.enabledProvider);
    }

    // The TimeEntryDao provider is handed on as is, not resolved here.
    public static TimelineRepository provideDiskCacheFromProviders(Provider<Context> provider, Provider<RecordDao2> provider2, Provider<TimeEntryDao> provider3, Provider<HostCallbacks> provider4) {
        return provideDiskCache(provider.get(), provider2.get(), provider3, provider4.get());
    }

    /**
     * Providers are not checked, so a null provider only fails later, when get dereferences it.
     */
    public static DiskCacheFactory create(Provider<Context> provider, Provider<RecordDao2> provider2, Provider<TimeEntryDao> provider3, Provider<HostCallbacks> provider4) {
        return new DiskCacheFactory(provider, provider2, provider3, provider4);
    }

    public static TimelineRepository provideDiskCache(Context context, RecordDao2 RecordDao2, Provider<TimeEntryDao> provider, HostCallbacks HostCallbacks) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers never receive null.
        return Preconditions.checkNotNull(RepositoryModule.provideTimelineRepository(context, RecordDao2, provider, HostCallbacks), "Cannot return null from a non-@Nullable @Provides method");
    }
}
