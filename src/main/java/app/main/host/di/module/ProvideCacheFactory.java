/*
 * Supplies a TimelineCache through Dagger's Factory interface. The factory stores five providers.
 * Each get() call takes one value from each provider, passes them to CacheModule.provideCache, and
 * rejects a null result. Nothing is memoised here, so reuse of an instance depends only on the
 * providers and on provideCache.
 */
package app.main.host.di.module;

import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TaskDao;
import app.main.data.local.timeline.cache.TimelineCache;
import app.main.data.local.timeline.dao.TimelineDao;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.main.common.host.HostCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCacheFactory implements Factory<TimelineCache> {

    public final Provider<TaskDao> taskDaoProvider;

    public final Provider<RecordDao2> recordDaoProvider;

    public final Provider<TimelineRepository> timelineRepositoryProvider;

    public final Provider<TimelineDao> timelineDaoProvider;

    public final Provider<HostCallbacks> hostCallbacksProvider;

    /**
     * The constructor only stores the providers without calling them, so no dependency is resolved
     * until get() runs.
     */
    public ProvideCacheFactory(Provider<TaskDao> taskDaoProvider1, Provider<RecordDao2> recordDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<TimelineDao> timelineDaoProvider1, Provider<HostCallbacks> hostCallbacksProvider1) {
        this.taskDaoProvider = taskDaoProvider1;
        this.recordDaoProvider = recordDaoProvider;
        this.timelineRepositoryProvider = timelineRepositoryProvider;
        this.timelineDaoProvider = timelineDaoProvider1;
        this.hostCallbacksProvider = hostCallbacksProvider1;
    }

    public static TimelineCache proxyProvideCache(TaskDao taskDao, RecordDao2 recordDao, TimelineRepository timelineRepository, TimelineDao timelineDao, HostCallbacks hostCallbacks) {
        // Preconditions.checkNotNull returns the cache unchanged when provideCache returns a
        // value, and throws NullPointerException with this message when it returns null.
        return Preconditions.checkNotNull(CacheModule.provideCache(taskDao, recordDao, timelineRepository, timelineDao, hostCallbacks), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TimelineCache provideInstance(Provider<TaskDao> taskDaoProvider, Provider<RecordDao2> recordDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<TimelineDao> timelineDaoProvider, Provider<HostCallbacks> hostCallbacksProvider) {
        // Java evaluates the arguments left to right, so the providers are queried in parameter
        // order: task, record, repository, timeline, then host callbacks. If one of them throws,
        // the later ones are never called.
        return proxyProvideCache(taskDaoProvider.get(), recordDaoProvider.get(), timelineRepositoryProvider.get(), timelineDaoProvider.get(), hostCallbacksProvider.get());
    }

    public static ProvideCacheFactory create(Provider<TaskDao> taskDaoProvider, Provider<RecordDao2> recordDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<TimelineDao> timelineDaoProvider, Provider<HostCallbacks> hostCallbacksProvider) {
        // create and the constructor take the same providers in the same order.
        return new ProvideCacheFactory(taskDaoProvider, recordDaoProvider, timelineRepositoryProvider, timelineDaoProvider, hostCallbacksProvider);
    }

    @Override
    public TimelineCache get() {
        // Each call passes the stored providers again, repeating every lookup and the provideCache
        // call instead of reusing an earlier result.
        return provideInstance(this.taskDaoProvider, this.recordDaoProvider, this.timelineRepositoryProvider, this.timelineDaoProvider, this.hostCallbacksProvider);
    }
}
