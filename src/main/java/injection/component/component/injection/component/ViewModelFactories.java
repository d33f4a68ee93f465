/*
 * Builds each screen's view model from an Application plus whatever repositories, DAOs,
 * preferences, billing objects or system services it needs, with one static method per view model
 * type. Each method calls one view model constructor, passing its arguments in the order received,
 * and returns the result typed only as the base ViewModel, so a caller has to know which method it
 * used to recover the concrete type. The class has no fields and shares no state, so each call
 * yields a fresh instance and the methods can be called in any order. The export factory is the
 * only one that builds an extra helper object before constructing its view model.
 */
package injection.component.component.injection.component;

import app.core.data.source.repository.timer.TimerManager;
import android.app.Application;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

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

import app.common.logging.LogsSource;
import core.base.billing.BillingRepository;
import core.base.billing.BillingViewModel;
import app.main.common.host.HostCallbacks;
import app.core.base.common.storage.AppPreferences;
import core.base.feature.model.export.TimeEntryRow;
import app.core.data.source.repository.project.ProjectRepository;
import app.main.data.source.repository.task.TaskRepository;
import app.core.data.source.repository.stats.TimeEntryRepository;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.core.data.local.repository.timer.TimerDao;
import app.core.data.local.repository.timerscheme.TimerSchemeDao;
import app.core.data.source.repository.BackupRepository;
import app.core.data.source.client.api.ServerApi;

/**
 * With no instance members there is nothing an instance would add; the abstract modifier only
 * stops direct construction with new.
 */
public abstract class ViewModelFactories {

    public static ViewModel createAnalyticsViewModel(@NonNull Application application,
                                                     AppPreferences viewModelCache, HostCallbacks analyticsTracker) {
        return new AnalyticsViewModel(application, viewModelCache, analyticsTracker);
    }

    /**
     * The WorkManager is supplied by the caller and forwarded unchanged; this method does not
     * obtain one from the Application, so whoever invokes it decides which instance the view model
     * uses.
     */
    public static ViewModel createBackupRestoreViewModel(@NonNull Application application, BackupRepository appRepository,
                                                         AppPreferences viewModelCache, WorkManager workManager) {
        return new BackupRestoreViewModel(application, appRepository, viewModelCache, workManager);
    }

    /**
     * Unlike the other factories, the HostCallbacks and AppPreferences are not passed to the view
     * model directly but are first combined into a TimeEntryRow.
     */
    public static ViewModel createExportViewModel(@NonNull Application application,
                                                  HostCallbacks analyticsTracker, AppPreferences viewModelCache,
                                                  TimelineRepository timelineRepository) {
        // A new TimeEntryRow is built on every call and goes only to this view model, so two
        // export view models never share one; its constructor takes the callbacks first and the
        // preferences second, matching this method's parameter order.
        return new ExportViewModel(application,
                new TimeEntryRow(analyticsTracker, viewModelCache),
                timelineRepository);
    }

    /**
     * The BillingViewModel is received rather than created, so the billing, login and premium
     * factories end up sharing the same billing object only when the caller passes them the same
     * instance. The ServerApi is forwarded under the name boostedApi.
     */
    public static ViewModel createBoostedBillingViewModel(@NonNull Application application,
                                                          BillingViewModel billingViewModel, AppPreferences viewModelCache,
                                                          ServerApi boostedApi) {
        return new BoostedBillingViewModel(application, billingViewModel, viewModelCache, boostedApi);
    }

    /**
     * Takes both the BillingRepository and a BillingViewModel and passes them in that order after
     * the Application.
     */
    public static ViewModel createLoginAccountViewModel(@NonNull Application application,
                                                        BillingRepository billingRepository,
                                                        BillingViewModel billingViewModel) {
        return new LoginAccountViewModel(application, billingRepository, billingViewModel);
    }


    /**
     * Needs nothing beyond the Application and the shared billing view model.
     */
    public static ViewModel createPremiumViewModel(@NonNull Application application, BillingViewModel billingViewModel) {
        return new PremiumViewModel(application, billingViewModel);
    }

    /**
     * The detail view model gets only the project repository, while the plain project view model
     * below also receives preferences.
     */
    public static ViewModel createProjectDetailViewModel(@NonNull Application application, ProjectRepository projectRepository) {
        return new ProjectDetailViewModel(application, projectRepository);
    }

    public static ViewModel createProjectViewModel(@NonNull Application application, ProjectRepository projectRepository,
                                                   AppPreferences viewModelCache) {
        return new ProjectViewModel(application, projectRepository, viewModelCache);
    }

    public static ViewModel createSettingsViewModel(@NonNull Application application, AppPreferences viewModelCache) {
        return new SettingsViewModel(application, viewModelCache);
    }

    /**
     * LogsSource is passed through as the second constructor argument, ahead of preferences.
     */
    public static ViewModel createCustomerCareViewModel(@NonNull Application application, LogsSource logsSource,
                                                        AppPreferences viewModelCache) {
        return new CustomerCareViewModel(application, logsSource, viewModelCache);
    }

    /**
     * Reports and the settings and startup factories each depend only on the Application and
     * AppPreferences.
     */
    public static ViewModel createReportsViewModel(@NonNull Application application, AppPreferences viewModelCache) {
        return new ReportsViewModel(application, viewModelCache);
    }

    /**
     * Receives the TimerSchemeDao itself instead of a repository wrapping it, so this view model
     * reads timer schemes through the DAO type.
     */
    public static ViewModel createTimerSchemeViewModel(@NonNull Application application, TimerSchemeDao timerSchemeDao) {
        return new TimerSchemeViewModel(application, timerSchemeDao);
    }

    /**
     * This factory and the record, record list and timeline factories all take a single
     * TimelineRepository and differ only in the class they construct.
     */
    public static ViewModel createFirstRecordViewModel(@NonNull Application application, TimelineRepository timelineRepository) {
        return new FirstRecordViewModel(application, timelineRepository);
    }


    public static ViewModel createRecordViewModel(@NonNull Application application, TimelineRepository timelineRepository) {
        return new RecordViewModel(application, timelineRepository);
    }

    public static ViewModel createRecordListViewModel(@NonNull Application application, TimelineRepository timelineRepository) {
        return new RecordListViewModel(application, timelineRepository);
    }

    /**
     * Creating a project needs only the project repository; no preferences are passed.
     */
    public static ViewModel createCreateProjectViewModel(@NonNull Application application, ProjectRepository projectRepository) {
        return new CreateProjectViewModel(application, projectRepository);
    }

    public static ViewModel createStartupViewModel(@NonNull Application application, AppPreferences viewModelCache) {
        return new StartupViewModel(application, viewModelCache);
    }


    public static ViewModel createTimelineViewModel(@NonNull Application application, TimelineRepository timelineRepository) {
        return new TimelineViewModel(application, timelineRepository);
    }

    /**
     * The task, task detail and project task list factories all take only a TaskRepository, so any
     * extra dependency means changing both the factory signature and its callers.
     */
    public static ViewModel createTaskViewModel(@NonNull Application application, TaskRepository taskRepository) {
        return new TaskViewModel(application, taskRepository);
    }

    public static ViewModel createTaskDetailViewModel(@NonNull Application application,
                                                      TaskRepository taskRepository) {
        return new TaskDetailViewModel(application, taskRepository);
    }

    public static ViewModel createProjectTasksListViewModel(@NonNull Application application, TaskRepository taskRepository) {
        return new ProjectTasksListViewModel(application, taskRepository);
    }

    /**
     * From here the duration, report, productivity, calendar and tracked-stats factories all
     * depend on one TimeEntryRepository; Calendar further down is the only time-entry view model
     * that also gets preferences.
     */
    public static ViewModel createProjectDurationPerPeriodViewModel(@NonNull Application application,
                                                                    TimeEntryRepository timeEntryRepository) {
        return new ProjectDurationPerPeriodViewModel(application, timeEntryRepository);
    }

    public static ViewModel createProjectReportViewModel(@NonNull Application application, TimeEntryRepository timeEntryRepository) {
        return new ProjectReportViewModel(application, timeEntryRepository);
    }

    public static ViewModel createDurationPerProjectsViewModel(@NonNull Application application,
                                                               TimeEntryRepository timeEntryRepository) {
        return new DurationPerProjectsViewModel(application, timeEntryRepository);
    }

    public static ViewModel createProjectProductivityViewModel(@NonNull Application application,
                                                               TimeEntryRepository timeEntryRepository) {
        return new ProjectProductivityViewModel(application, timeEntryRepository);
    }

    public static ViewModel createProjectsCalendarViewModel(@NonNull Application application, TimeEntryRepository timeEntryRepository) {
        return new ProjectsCalendarViewModel(application, timeEntryRepository);
    }

    /**
     * Calendar record and daily calendar view models share the same single-repository shape as the
     * report factories above.
     */
    public static ViewModel createCalendarRecordViewModel(@NonNull Application application, TimeEntryRepository timeEntryRepository) {
        return new CalendarRecordViewModel(application, timeEntryRepository);
    }

    public static ViewModel createDailyCalendarViewModel(@NonNull Application application, TimeEntryRepository timeEntryRepository) {
        return new DailyCalendarViewModel(application, timeEntryRepository);
    }

    /**
     * The three tracked-stats factories take identical arguments and differ only in the view model
     * class.
     */
    public static ViewModel createTrackedDurationViewModel(@NonNull Application application,
                                                           TimeEntryRepository timeEntryRepository) {
        return new TrackedDurationViewModel(application, timeEntryRepository);
    }

    public static ViewModel createTrackedProjectsViewModel(@NonNull Application application,
                                                           TimeEntryRepository timeEntryRepository) {
        return new TrackedProjectsViewModel(application, timeEntryRepository);
    }

    public static ViewModel createTrackedTasksViewModel(@NonNull Application application,
                                                        TimeEntryRepository timeEntryRepository) {
        return new TrackedTasksViewModel(application, timeEntryRepository);
    }

    /**
     * Takes two repositories in the order timeline then project, the same order the constructor
     * expects; because their types differ, swapping them would fail to compile rather than mix
     * them up silently.
     */
    public static ViewModel createTrackingViewModel(@NonNull Application application,
                                                    TimelineRepository timelineRepository, ProjectRepository projectRepository) {
        return new TrackingViewModel(application, timelineRepository, projectRepository);
    }

    /**
     * The parameter named timerDao is a TimerManager, not a DAO; it is forwarded along with
     * preferences.
     */
    public static ViewModel createTimerViewModel(@NonNull Application application,
                                                 TimerManager timerDao, AppPreferences viewModelCache) {
        return new TimerViewModel(application, timerDao, viewModelCache);
    }

    /**
     * Gets preferences in addition to the time-entry repository, unlike DailyCalendarViewModel,
     * which gets the repository alone.
     */
    public static ViewModel createCalendarViewModel(@NonNull Application application,
                                                    TimeEntryRepository timeEntryRepository, AppPreferences viewModelCache) {
        return new CalendarViewModel(application, timeEntryRepository, viewModelCache);
    }

    /**
     * The PowerManager comes from the caller and is passed through unchanged; this method does not
     * fetch the system service from the Application.
     */
    public static ViewModel createBatteryOptimizationViewModel(@NonNull Application application,
                                                               PowerManager pm, AppPreferences viewModelCache) {
        return new BatteryOptimizationViewModel(application, pm, viewModelCache);
    }
}
