/*
 * Holds every shared object of the app as a lazily built singleton provider and uses them to fill
 * in objects the Android framework creates. The constructor only wires providers, and nothing is
 * built until a get() call. Each provider's lambda reads other providers, so dependencies are
 * built on demand in the order they are first needed. viewModels and workers map classes to
 * providers for the view model and worker factories. injectMembers checks the type of each
 * framework object and hands it the matching singletons through the injector classes.
 */
package com.valnotor.framework.di;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnotor.app.activities.LauncherActivity;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.desktop.MyAppWidget;
import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.valnotor.app.domain.viewmodel.AnalyticsViewModel;
import com.valnotor.app.domain.viewmodel.BackupRestoreViewModel;
import com.valnotor.app.domain.viewmodel.BatteryOptimizationViewModel;
import com.valnotor.app.domain.viewmodel.CalendarRecordViewModel;
import com.valnotor.app.domain.viewmodel.CalendarViewModel;
import com.valnotor.app.domain.viewmodel.CreateProjectViewModel;
import com.valnotor.app.domain.viewmodel.CustomerCareViewModel;
import com.valnotor.app.domain.viewmodel.DailyCalendarViewModel;
import com.valnotor.app.domain.viewmodel.DurationPerProjectsViewModel;
import com.valnotor.app.domain.viewmodel.ExportViewModel;
import com.valnotor.app.domain.viewmodel.FirstRecordViewModel;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.app.domain.viewmodel.NotificationViewModel;
import com.valnotor.app.domain.bean.NotificationService;
import com.valnotor.app.domain.viewmodel.ProjectDetailViewModel;
import com.valnotor.app.domain.viewmodel.ProjectDurationPerPeriodViewModel;
import com.valnotor.app.domain.viewmodel.ProjectProductivityViewModel;
import com.valnotor.app.domain.viewmodel.ProjectReportViewModel;
import com.valnotor.app.domain.viewmodel.ProjectTasksListViewModel;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.ProjectsCalendarViewModel;
import com.valnotor.app.domain.viewmodel.RecordListViewModel;
import com.valnotor.app.domain.viewmodel.RecordViewModel;
import com.valnotor.app.domain.viewmodel.ReportsViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.domain.viewmodel.StartupViewModel;
import com.valnotor.app.domain.viewmodel.TaskDetailViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TimelineViewModel;
import com.valnotor.app.domain.viewmodel.TimerSchemeViewModel;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.app.domain.viewmodel.TrackedDurationViewModel;
import com.valnotor.app.domain.viewmodel.TrackedProjectsViewModel;
import com.valnotor.app.domain.viewmodel.TrackedTasksViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.app.domain.viewmodel.premium.BoostedBillingViewModel;
import com.valnotor.app.domain.viewmodel.premium.PremiumViewModel;
import com.valnotor.app.fragment.promo.BuyPremiumFragment;
import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import com.valnotor.app.fragment.settings.RestoreFragment;
import com.valnotor.app.services.TrackingForegroundService;
import com.valnotor.app.services.TrackingNotificationIntentService;
import com.valnotor.app.wxapi.WXEntryActivity;
import com.valnotor.app.wxapi.WXPayEntryActivity;
import com.valnotor.billing.database.BillingDatabase;
import com.valnotor.billing.work.BillingPeriodicRefreshWorker;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.BoostedActivity;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.dagger.factory.DaggerViewModelFactory;
import com.valnotor.framework.dagger.worker.DaggerWorkerFactory;
import com.valnotor.framework.work.backup.AutoBackupWorker;
import com.valnotor.framework.work.focus.SmartFocusReminderWorker;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.base.billing.BillingRepositoryImpl;
import app.billing.data.dao.SignInAccountDao;
import app.billing.data.di.PeriodicRefreshWorkerFactory_Factory;
import app.common.core.AppInitializer;
import app.common.logging.FileLogSink;
import app.core.base.common.storage.AppPreferences;
import app.core.data.local.repository.timerscheme.TimerSchemeDaoImpl;
import app.core.data.source.client.api.LiveDataCallAdapterFactory;
import app.core.data.source.client.api.ServerApi;
import app.core.data.source.repository.BackupRepository;
import app.core.data.source.repository.project.ProjectRepository;
import app.core.data.source.repository.project.ProjectRepositoryImpl;
import app.core.data.source.repository.stats.TimeEntryRepository;
import app.core.data.source.repository.timer.TimerManager;
import app.core.main.analytics.UmengAnalyticsTracker.AnalyticsEvent;
import app.core.main.analytics.UmengAnalyticsTracker;
import app.core.main.desktop.MyAppWidgetInjector;
import app.core.main.injection.promo.BuyPremiumFragmentInjector;
import app.core.main.injection.settings.BackupRestoreFragmentInjector;
import app.core.main.injection.settings.RestoreFragmentInjector;
import app.core.main.services.TrackingForegroundServiceInjector;
import app.core.main.services.TrackingNotificationIntentServiceInjector;
import app.core.main.wxapi.WXEntryActivityInjector;
import app.core.main.wxapi.WXPayEntryActivityInjector;
import app.main.data.source.repository.task.TaskRepository;
import app.main.data.source.repository.task.TaskRepositoryImpl;
import app.shared.common.di.component.AppComponent;
import app.shared.common.di.factory.ViewModelFactoryProvider;
import app.shared.common.support.ActivityInjector;
import app.shared.common.support.BottomSheetInjector;
import app.shared.common.support.FragmentInjector;
import app.shared.common.support.json.RecordValueAdapter;
import app.shared.common.support.json.StringValueAdapter;
import app.shared.common.support.json.ValueObjectAdapter;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;
import core.app.di.module.worker.ChildWorkerFactory;
import core.app.di.module.worker.DaggerWorkerFactoryProvider;
import core.app.di.work.backup.AutoBackupWorker_Factory;
import core.base.billing.BillingRepository;
import core.base.billing.BillingViewModel;
import core.base.feature.inject.LauncherExtras;
import core.base.feature.inject.MainActivityFields;
import core.base.features.timeline.data.repository.TimelineRepository;
import dagger.internal.DoubleCheck;
import injection.component.component.injection.component.DatabaseModule;
import injection.component.component.injection.component.ViewModelFactories;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tracker.app.data.repository.tracking.record.TimelineRepositoryImpl;

/**
 * The app's object graph, written by hand in place of a generated Dagger component. Every object
 * is a singleton made on first use; activities, fragments, services and the widget are injected
 * through the committed injectors.
 */
public class AppGraph implements AppComponent {

    /**
     * Kept for injectMembers, which takes system services and the context from it.
     */
    public final BoostedApplication application;

    /**
     * Each provider field is assigned once in the constructor and wraps its builder in single, so
     * get() returns one shared instance per AppGraph.
     */
    public final Provider<AppPreferences> preferences;
    public final Provider<UmengAnalyticsTracker> analytics;
    public final Provider<FileLogSink> logSink;
    public final Provider<Gson> gson;
    public final Provider<Retrofit> retrofit;
    public final Provider<ServerApi> serverApi;
    public final Provider<IWXAPI> wxApi;
    public final Provider<Auth> auth;
    public final Provider<UploadManager> uploadManager;
    public final Provider<WorkManager> workManager;

    /**
     * The app's data and the billing account live in two separate Room databases, and each DAO
     * provider below draws on one of them.
     */
    public final Provider<BoostedDatabase> database;
    public final Provider<BillingDatabase> billingDatabase;
    public final Provider<RecordDao> recordDao;
    public final Provider<RecordDao2> recordDao2;
    public final Provider<ProjectDao> projectDao;
    public final Provider<TaskDao> taskDao;
    public final Provider<TimerDao> timerDao;
    public final Provider<TimerSchemeDao> timerSchemeDao;
    public final Provider<SignInAccountDao> signInAccountDao;

    public final Provider<TimerManager> timerManager;
    public final Provider<TimelineRepository> timelineRepository;
    public final Provider<TimeEntryRepository> timeEntryRepository;
    public final Provider<ProjectRepository> projectRepository;
    public final Provider<TaskRepository> taskRepository;
    public final Provider<TimerSchemeDaoImpl> timerSchemeRepository;
    public final Provider<BackupRepository> backupRepository;
    public final Provider<BillingRepository> billingRepository;
    /**
     * One BillingViewModel is shared by the refresh worker, three view models, MainActivity and
     * BuyPremiumFragment, so any purchase state it holds is the same object for all of them.
     */
    public final Provider<BillingViewModel> billingViewModel;

    /**
     * The factory is built once, but the view models it makes are not singletons; see viewModels.
     */
    public final Provider<DaggerViewModelFactory> viewModelFactory;
    public final Provider<DaggerWorkerFactory> workerFactory;

    public AppGraph(BoostedApplication app) {
        this.application = app;
        // The lambdas capture this local, which is the same object as the field, typed as a plain
        // Application.
        final Application a = app;

        // A lambda may name another provider field by its simple name only if that field is
        // assigned earlier, so these assignments follow their dependencies; for example, analytics
        // reads preferences, which is set on the line before. A lambda body runs only on the first
        // get().
        preferences = single(() -> new AppPreferences(a));
        // Every AnalyticsEvent value is passed, so an event added to the enum reaches the tracker
        // without a change here.
        analytics = single(() -> new UmengAnalyticsTracker(a, preferences.get(), Arrays.asList(AnalyticsEvent.values())));
        // Both preference values are read once, when the sink is first built.
        logSink = single(() -> new FileLogSink(a, Log.INFO, preferences.get().get(
                com.jalravia.android.app.data.preferences.PreferenceKeys.billingId), preferences.get().get(
                com.jalravia.android.app.data.preferences.PreferenceKeys.crashReportingId)));
        // This one Gson instance goes to both the Retrofit converter and BackupRepository, so both
        // use the same Joda date and time adapters.
        gson = single(() -> new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new RecordValueAdapter())
                .registerTypeAdapter(LocalTime.class, new StringValueAdapter())
                .registerTypeAdapter(DateTime.class, new ValueObjectAdapter())
                .create());
        // Every call names the app's version (the server's version check reads it).
        retrofit = single(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty("app.server.url", "http://localhost:8089/"))
                .client(new OkHttpClient.Builder()
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                .header("X-App-Version", String.valueOf(logSink.get().getAppVersion(a.getPackageName())))
                                .build()))
                        .build())
                .addConverterFactory(GsonConverterFactory.create(gson.get()))
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build());
        // ServerApi methods can return LiveData because the Retrofit above registers
        // LiveDataCallAdapterFactory. Its base URL comes from the app.server.url system property,
        // with a local default. The version header is worked out again for each request, and the
        // first request builds logSink if nothing has built it yet.
        serverApi = single(() -> retrofit.get().create(ServerApi.class));
        // The WeChat app id is not part of the sources.
        wxApi = single(() -> WXAPIFactory.createWXAPI(a, null));
        // The cloud storage keys are not part of the sources.
        auth = single(() -> Auth.create("boosted", "boosted"));
        uploadManager = single(UploadManager::new);
        workManager = single(() -> WorkManager.getInstance(a));

        // Both databases are built through DatabaseModule on first use. Each DAO provider below
        // asks for its database, so the first DAO that is used builds that database.
        database = single(() -> DatabaseModule.buildBoostedDatabase(a));
        billingDatabase = single(() -> DatabaseModule.buildBillingDatabase(a));
        recordDao = single(() -> DatabaseModule.provideRecordDao(database.get()));
        recordDao2 = single(() -> DatabaseModule.provideAccountDao(database.get()));
        projectDao = single(() -> DatabaseModule.provideSubscriptionDao(database.get()));
        taskDao = single(() -> DatabaseModule.provideAlarmDao(database.get()));
        timerDao = single(() -> DatabaseModule.provideProductDao(database.get()));
        timerSchemeDao = single(() -> DatabaseModule.provideOrderDao(database.get()));
        // This is the only DAO on the billing database.
        signInAccountDao = single(() -> DatabaseModule.provideBillingDao(billingDatabase.get()));

        // timerManager is assigned on the next statement, so it is read through AppGraph.this
        // inside a provider. That qualified access compiles before the field is assigned, and it
        // defers the lookup until TimelineRepositoryImpl calls the provider. This lets the
        // timeline repository and TimerManager depend on each other, as long as the provider is
        // not called while the repository is still being built.
        timelineRepository = single(() -> new TimelineRepositoryImpl(a, recordDao2.get(), () -> AppGraph.this.timerManager.get(), analytics.get()));
        timerManager = single(() -> new TimerManager(a, recordDao2.get(), timerDao.get(), timerSchemeDao.get(),
                timelineRepository.get(), (AlarmManager) a.getSystemService(Context.ALARM_SERVICE), analytics.get()));
        // This is a different TimelineRepositoryImpl from the imported one, hence the full name.
        // It backs the calendar, report and tracked-totals view models in viewModels.
        timeEntryRepository = single(() -> new app.core.data.local.repository.timeline.TimelineRepositoryImpl(
                recordDao2.get(), projectDao.get(), recordDao.get(), preferences.get()));
        projectRepository = single(() -> new ProjectRepositoryImpl(projectDao.get(), recordDao2.get(), analytics.get()));
        taskRepository = single(() -> new TaskRepositoryImpl(taskDao.get(), recordDao2.get(), timelineRepository.get(),
                timerManager.get(), analytics.get()));
        timerSchemeRepository = single(() -> new TimerSchemeDaoImpl(timerSchemeDao.get(), analytics.get()));
        // Every argument is fetched here, so building this repository also builds the main
        // database, five of its DAOs, Gson and the upload objects.
        backupRepository = single(() -> new BackupRepository(a, database.get(), taskDao.get(), recordDao2.get(),
                projectDao.get(), timerSchemeDao.get(), timerDao.get(), gson.get(), auth.get(), uploadManager.get(),
                analytics.get()));
        // Built on the billing DAO only.
        billingRepository = single(() -> new BillingRepositoryImpl(signInAccountDao.get()));
        billingViewModel = single(() -> new BillingViewModel(billingRepository.get(), workManager.get()));

        // The factory receives a reference to viewModels, so the map is built when the factory
        // invokes it, not when the graph is constructed.
        viewModelFactory = single(() -> ViewModelFactoryProvider.newInstance(this::viewModels));
        workerFactory = single(() -> DaggerWorkerFactoryProvider.newInstance(this::workers));
    }

    /**
     * DoubleCheck makes the first get() build the object under a lock, and every later get()
     * returns that same instance from any thread.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * A fresh map is built on each call. The key is the worker class WorkManager asks for, and the
     * value is a provider of the ChildWorkerFactory that builds that worker. The worker factories
     * receive providers rather than instances, so the backup repository, billing DAO and
     * BillingViewModel are not built just by putting them in this map.
     */
    private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workers() {
        Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> map = new LinkedHashMap<>();
        map.put(AutoBackupWorker.class, () -> AutoBackupWorker_Factory.newInstance(backupRepository, signInAccountDao));
        // SmartFocusWorkerFactory needs no graph objects, and a new one is made with its
        // no-argument constructor each time the provider is called.
        map.put(SmartFocusReminderWorker.class, SmartFocusReminderWorker.SmartFocusWorkerFactory::new);
        map.put(BillingPeriodicRefreshWorker.class, () -> PeriodicRefreshWorkerFactory_Factory.newInstance(billingViewModel));
        return map;
    }

    /**
     * None of these providers is wrapped in single, so each get() makes a new view model; keeping
     * one per screen is left to the ViewModelProvider store of the activity or fragment that asks.
     * The map keeps insertion order, and a class missing from it has no provider here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        final Application a = application;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Each entry passes the application and the singletons its view model needs, and those
        // get() calls run only when that view model is made.
        map.put(AnalyticsViewModel.class, () -> ViewModelFactories.createAnalyticsViewModel(a, preferences.get(), analytics.get()));
        map.put(BackupRestoreViewModel.class, () -> ViewModelFactories.createBackupRestoreViewModel(a, backupRepository.get(), preferences.get(), workManager.get()));
        map.put(BatteryOptimizationViewModel.class, () -> ViewModelFactories.createBatteryOptimizationViewModel(a, (PowerManager) a.getSystemService(Context.POWER_SERVICE), preferences.get()));
        map.put(BoostedBillingViewModel.class, () -> ViewModelFactories.createBoostedBillingViewModel(a, billingViewModel.get(), preferences.get(), serverApi.get()));
        map.put(CalendarRecordViewModel.class, () -> ViewModelFactories.createCalendarRecordViewModel(a, timeEntryRepository.get()));
        map.put(CalendarViewModel.class, () -> ViewModelFactories.createCalendarViewModel(a, timeEntryRepository.get(), preferences.get()));
        map.put(CreateProjectViewModel.class, () -> ViewModelFactories.createCreateProjectViewModel(a, projectRepository.get()));
        map.put(CustomerCareViewModel.class, () -> ViewModelFactories.createCustomerCareViewModel(a, logSink.get(), preferences.get()));
        map.put(DailyCalendarViewModel.class, () -> ViewModelFactories.createDailyCalendarViewModel(a, timeEntryRepository.get()));
        map.put(DurationPerProjectsViewModel.class, () -> ViewModelFactories.createDurationPerProjectsViewModel(a, timeEntryRepository.get()));
        map.put(ExportViewModel.class, () -> ViewModelFactories.createExportViewModel(a, analytics.get(), preferences.get(), timelineRepository.get()));
        map.put(FirstRecordViewModel.class, () -> ViewModelFactories.createFirstRecordViewModel(a, timelineRepository.get()));
        map.put(LoginAccountViewModel.class, () -> ViewModelFactories.createLoginAccountViewModel(a, billingRepository.get(), billingViewModel.get()));
        // This is the only entry built without ViewModelFactories. It creates a new
        // NotificationService from the shared Retrofit each time a NotificationViewModel is made.
        map.put(NotificationViewModel.class, () -> new NotificationViewModel(a, retrofit.get().create(NotificationService.class)));
        // PremiumViewModel, which the base fragment and bottom sheet use for getPremiumStatus,
        // reads the shared BillingViewModel.
        map.put(PremiumViewModel.class, () -> ViewModelFactories.createPremiumViewModel(a, billingViewModel.get()));
        map.put(ProjectDetailViewModel.class, () -> ViewModelFactories.createProjectDetailViewModel(a, projectRepository.get()));
        map.put(ProjectDurationPerPeriodViewModel.class, () -> ViewModelFactories.createProjectDurationPerPeriodViewModel(a, timeEntryRepository.get()));
        map.put(ProjectProductivityViewModel.class, () -> ViewModelFactories.createProjectProductivityViewModel(a, timeEntryRepository.get()));
        map.put(ProjectReportViewModel.class, () -> ViewModelFactories.createProjectReportViewModel(a, timeEntryRepository.get()));
        map.put(ProjectTasksListViewModel.class, () -> ViewModelFactories.createProjectTasksListViewModel(a, taskRepository.get()));
        map.put(ProjectViewModel.class, () -> ViewModelFactories.createProjectViewModel(a, projectRepository.get(), preferences.get()));
        map.put(ProjectsCalendarViewModel.class, () -> ViewModelFactories.createProjectsCalendarViewModel(a, timeEntryRepository.get()));
        map.put(RecordListViewModel.class, () -> ViewModelFactories.createRecordListViewModel(a, timelineRepository.get()));
        map.put(RecordViewModel.class, () -> ViewModelFactories.createRecordViewModel(a, timelineRepository.get()));
        map.put(ReportsViewModel.class, () -> ViewModelFactories.createReportsViewModel(a, preferences.get()));
        map.put(SettingsViewModel.class, () -> ViewModelFactories.createSettingsViewModel(a, preferences.get()));
        map.put(StartupViewModel.class, () -> ViewModelFactories.createStartupViewModel(a, preferences.get()));
        map.put(TaskDetailViewModel.class, () -> ViewModelFactories.createTaskDetailViewModel(a, taskRepository.get()));
        map.put(TaskViewModel.class, () -> ViewModelFactories.createTaskViewModel(a, taskRepository.get()));
        map.put(TimelineViewModel.class, () -> ViewModelFactories.createTimelineViewModel(a, timelineRepository.get()));
        map.put(TimerSchemeViewModel.class, () -> ViewModelFactories.createTimerSchemeViewModel(a, timerSchemeRepository.get()));
        map.put(TimerViewModel.class, () -> ViewModelFactories.createTimerViewModel(a, timerManager.get(), preferences.get()));
        map.put(TrackedDurationViewModel.class, () -> ViewModelFactories.createTrackedDurationViewModel(a, timeEntryRepository.get()));
        map.put(TrackedProjectsViewModel.class, () -> ViewModelFactories.createTrackedProjectsViewModel(a, timeEntryRepository.get()));
        map.put(TrackedTasksViewModel.class, () -> ViewModelFactories.createTrackedTasksViewModel(a, timeEntryRepository.get()));
        map.put(TrackingViewModel.class, () -> ViewModelFactories.createTrackingViewModel(a, timelineRepository.get(), projectRepository.get()));
        return map;
    }

    @Override
    public void inject(BoostedApplication instance) {
        // BoostedApplication.onCreate calls this, and it sets the application's workerFactory and
        // logHandler. getWorkManagerConfiguration hands that workerFactory to WorkManager, so this
        // has to run before WorkManager asks for its configuration.
        injectMembers(instance);
    }

    /**
     * Injects whatever the Android framework created: the application, activities, fragments,
     * services and the widget, each through its committed injector.
     */
    public void injectMembers(Object instance) {
        // The checks are separate ifs, not else-ifs, so an object that matches several types gets
        // each matching injection, in the order written here.
        if (instance instanceof BoostedApplication) {
            // Both singletons are built here at application start, so logSink's preference reads
            // happen then too.
            AppInitializer.setWorkerFactory((BoostedApplication) instance, workerFactory.get());
            AppInitializer.setLogHandler((BoostedApplication) instance, logSink.get());
        }
        if (instance instanceof BoostedActivity) {
            // BoostedActivity.onCreate reaches this through AndroidInjection before
            // super.onCreate, so viewModelFactory is set before any view model is asked for.
            ActivityInjector.injectViewModelFactory((BoostedActivity) instance, viewModelFactory.get());
        }
        if (instance instanceof LauncherActivity) {
            LauncherExtras.setColumn((LauncherActivity) instance, preferences.get());
        }
        if (instance instanceof MainActivity) {
            MainActivity activity = (MainActivity) instance;
            MainActivityFields.setColumn(activity, preferences.get());
            // MainActivity receives the billing DAO, the server API and the shared
            // BillingViewModel. Injecting it therefore builds the billing database and the
            // Retrofit client if nothing has built them yet.
            MainActivityFields.setSelectedEntry(activity, signInAccountDao.get());
            MainActivityFields.setSelectedTask(activity, serverApi.get());
            MainActivityFields.setViewModel(activity, billingViewModel.get());
        }
        if (instance instanceof BoostedFragment) {
            // This is reached from BoostedFragment.onAttach, and the tracker is the analytics
            // singleton.
            FragmentInjector.injectViewModelFactory((BoostedFragment) instance, viewModelFactory.get());
            FragmentInjector.injectTracker((BoostedFragment) instance, analytics.get());
        }
        if (instance instanceof BoostedBottomSheetDialogFragment) {
            // Bottom sheets get the same factory and tracker as fragments, but through their own
            // injector, because BoostedBottomSheetDialogFragment does not extend BoostedFragment.
            BottomSheetInjector.injectViewModelFactory((BoostedBottomSheetDialogFragment) instance, viewModelFactory.get());
            BottomSheetInjector.injectTracker((BoostedBottomSheetDialogFragment) instance, analytics.get());
        }
        if (instance instanceof BuyPremiumFragment) {
            BuyPremiumFragment fragment = (BuyPremiumFragment) instance;
            // The purchase screen gets the billing DAO, the server API, the WXAPI and the shared
            // BillingViewModel, in addition to any base-class injection above.
            BuyPremiumFragmentInjector.injectAccountManager(fragment, signInAccountDao.get());
            BuyPremiumFragmentInjector.injectApiService(fragment, serverApi.get());
            BuyPremiumFragmentInjector.injectWxApi(fragment, wxApi.get());
            BuyPremiumFragmentInjector.injectPremiumViewModel(fragment, billingViewModel.get());
        }
        if (instance instanceof BackupRestoreFragment) {
            BackupRestoreFragmentInjector.injectWxApi((BackupRestoreFragment) instance, wxApi.get());
        }
        if (instance instanceof RestoreFragment) {
            // This is the same BackupRepository singleton that the auto-backup worker's factory
            // draws on.
            RestoreFragmentInjector.injectBackupRepository((RestoreFragment) instance, backupRepository.get());
        }
        if (instance instanceof TrackingForegroundService) {
            TrackingForegroundService service = (TrackingForegroundService) instance;
            // The vibrator is looked up from the application on each injection rather than held as
            // a singleton.
            TrackingForegroundServiceInjector.injectVibrator(service, (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE));
            TrackingForegroundServiceInjector.injectTimerManager(service, timerManager.get());
            TrackingForegroundServiceInjector.injectTrackingRepository(service, timelineRepository.get());
            TrackingForegroundServiceInjector.injectContext(service, application);
            TrackingForegroundServiceInjector.injectPreferences(service, preferences.get());
        }
        if (instance instanceof TrackingNotificationIntentService) {
            TrackingNotificationIntentService service = (TrackingNotificationIntentService) instance;
            // The notification service, the widget and the foreground service all receive the same
            // timeline repository and TimerManager instances, so each of them works on one shared
            // timer state.
            TrackingNotificationIntentServiceInjector.injectTimelineRepository(service, timelineRepository.get());
            TrackingNotificationIntentServiceInjector.injectTimerManager(service, timerManager.get());
        }
        if (instance instanceof MyAppWidget) {
            MyAppWidgetInjector.injectRecordRepository((MyAppWidget) instance, timelineRepository.get());
            MyAppWidgetInjector.injectTimerManager((MyAppWidget) instance, timerManager.get());
        }
        if (instance instanceof WXEntryActivity) {
            // WXEntryActivity gets the server API along with the shared Gson and WXAPI, while
            // WXPayEntryActivity gets only the WXAPI.
            WXEntryActivityInjector.injectUserRepository((WXEntryActivity) instance, serverApi.get());
            WXEntryActivityInjector.injectGson((WXEntryActivity) instance, gson.get());
            WXEntryActivityInjector.injectWxApi((WXEntryActivity) instance, wxApi.get());
        }
        if (instance instanceof WXPayEntryActivity) {
            WXPayEntryActivityInjector.injectWxApi((WXPayEntryActivity) instance, wxApi.get());
        }
    }
}
