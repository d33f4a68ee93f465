/*
 * Builds a TimeEntryRepository for Dagger through RepositoryModule.provideTimeEntryRepository. The
 * constructor stores four providers without resolving them. Each get call resolves all four
 * providers and passes the results to provideCache, which rejects a null result. Unlike the
 * Timeline factory, no provider is passed on unresolved.
 */
package injection.component.component.injection.component;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.RecordDao;
import app.core.data.source.repository.stats.TimeEntryRepository;
import app.core.shared.store.cache.Cache;

public final class PageCacheFactory implements Factory<TimeEntryRepository> {
    /**
     * Field names do not describe their types, so the Provider type argument shows what each field
     * supplies.
     */
    public final Provider<RecordDao2> nameProvider;
    public final Provider<ProjectDao> sizeProvider;
    public final Provider<RecordDao> enabledProvider;
    public final Provider<Cache> ttlProvider;

    public PageCacheFactory(Provider<RecordDao2> provider, Provider<ProjectDao> provider2, Provider<RecordDao> provider3, Provider<Cache> provider4) {
        this.nameProvider = provider;
        this.sizeProvider = provider2;
        this.enabledProvider = provider3;
        this.ttlProvider = provider4;
    }

    @Override
    public TimeEntryRepository get() {
        // No caching happens here, so each get call re-resolves every provider and calls the
        // module again.
        return provideFromProviders(this.nameProvider, this.sizeProvider, this.enabledProvider, this.ttlProvider);
    }

    public static TimeEntryRepository provideFromProviders(Provider<RecordDao2> provider, Provider<ProjectDao> provider2, Provider<RecordDao> provider3, Provider<Cache> provider4) {
        // Java evaluates these arguments left to right, so the RecordDao2, ProjectDao, RecordDao
        // and Cache providers are queried in that order.
        return provideCache(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static PageCacheFactory create(Provider<RecordDao2> provider, Provider<ProjectDao> provider2, Provider<RecordDao> provider3, Provider<Cache> provider4) {
        return new PageCacheFactory(provider, provider2, provider3, provider4);
    }

    public static TimeEntryRepository provideCache(RecordDao2 RecordDao2, ProjectDao projectDao, RecordDao recordDao, Cache cache) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module yields null.
        return Preconditions.checkNotNull(RepositoryModule.provideTimeEntryRepository(RecordDao2, projectDao, recordDao, cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
