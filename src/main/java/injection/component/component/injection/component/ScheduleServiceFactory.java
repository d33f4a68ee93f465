/*
 * Supplies ScheduleService instances to Dagger from seven providers: a Context, three DAOs, a
 * TimelineRepository, an AlarmManager and HostCallbacks. get() resolves every provider once, in
 * constructor parameter order, then hands the values to JobSchedulerModule.provideScheduleService
 * and rejects a null result. The providers are fixed at construction and reused on every call, and
 * the factory keeps no other state.
 */
package injection.component.component.injection.component;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.main.common.host.HostCallbacks;
import productivity.core.domain.data.feature.schedule.ScheduleService;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;

public final class ScheduleServiceFactory implements Factory<ScheduleService> {
    /**
     * billingDaoProvider supplies the TimerSchemeDao; in the same way, subscriptionDaoProvider
     * supplies TimerDao, accountDaoProvider supplies RecordDao2 and productDaoProvider supplies
     * HostCallbacks.
     */
    public final Provider<RecordDao2> accountDaoProvider;

    public final Provider<AlarmManager> alarmManagerProvider;

    public final Provider<TimerSchemeDao> billingDaoProvider;

    public final Provider<Context> contextProvider;

    public final Provider<HostCallbacks> productDaoProvider;

    public final Provider<TimerDao> subscriptionDaoProvider;

    public final Provider<TimelineRepository> timelineRepositoryProvider;

    /**
     * The parameter order is context, RecordDao2, TimerDao, TimerSchemeDao, TimelineRepository,
     * AlarmManager, HostCallbacks, which differs from the field declaration order; create,
     * provideInstance and provideScheduleService all use this same order.
     */
    public ScheduleServiceFactory(Provider<Context> contextProvider,
                                  Provider<RecordDao2> accountDaoProvider, Provider<TimerDao> subscriptionDaoProvider, Provider<TimerSchemeDao> billingDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<AlarmManager> alarmManagerProvider, Provider<HostCallbacks> productDaoProvider) {
        this.contextProvider = contextProvider;
        this.accountDaoProvider = accountDaoProvider;
        this.subscriptionDaoProvider = subscriptionDaoProvider;
        this.billingDaoProvider = billingDaoProvider;
        this.timelineRepositoryProvider = timelineRepositoryProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.productDaoProvider = productDaoProvider;
    }

    /**
     * The last parameter is named productDaoProvider2, but it fills the productDaoProvider field.
     */
    public static ScheduleServiceFactory create(Provider<Context> contextProvider, Provider<RecordDao2> accountDaoProvider, Provider<TimerDao> subscriptionDaoProvider, Provider<TimerSchemeDao> billingDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<AlarmManager> alarmManagerProvider, Provider<HostCallbacks> productDaoProvider2) {
        ScheduleServiceFactory scheduleServiceFactory = new ScheduleServiceFactory(contextProvider, accountDaoProvider, subscriptionDaoProvider, billingDaoProvider, timelineRepositoryProvider, alarmManagerProvider, productDaoProvider2);
        return scheduleServiceFactory;
    }

    /**
     * This method is static so that generated code can build the service from values it has
     * already resolved. A null return from the module call throws NullPointerException with this
     * message.
     */
    public static ScheduleService provideScheduleService(Context context, RecordDao2 accountDao, TimerDao subscriptionDao, TimerSchemeDao billingDao, TimelineRepository timelineRepository, AlarmManager manager, HostCallbacks productDao) {
        return Preconditions.checkNotNull(JobSchedulerModule.provideScheduleService(context, accountDao, subscriptionDao, billingDao, timelineRepository, manager, productDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each provider's get() is called once per invocation, left to right in Java's argument
     * evaluation order, so an exception from one provider stops the later ones from being
     * resolved.
     */
    public static ScheduleService provideInstance(Provider<Context> contextProvider, Provider<RecordDao2> accountDaoProvider, Provider<TimerDao> subscriptionDaoProvider, Provider<TimerSchemeDao> billingDaoProvider, Provider<TimelineRepository> timelineRepositoryProvider, Provider<AlarmManager> alarmManagerProvider, Provider<HostCallbacks> productDaoProvider) {
        return provideScheduleService(contextProvider.get(), accountDaoProvider.get(), subscriptionDaoProvider.get(), billingDaoProvider.get(), timelineRepositoryProvider.get(), alarmManagerProvider.get(), productDaoProvider.get());
    }

    /**
     * This class does no caching, so each call repeats the full provider resolution and the module
     * call.
     */
    @Override // javax.inject.Provider
    public ScheduleService get() {
        return provideInstance(this.contextProvider, this.accountDaoProvider, this.subscriptionDaoProvider, this.billingDaoProvider, this.timelineRepositoryProvider, this.alarmManagerProvider, this.productDaoProvider);
    }
}
