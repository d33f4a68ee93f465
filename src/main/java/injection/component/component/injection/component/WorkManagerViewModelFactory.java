/*
 * Produces a ViewModel through ViewModelFactories.workManagerViewModel from an Application, a
 * BackupRepository, a ViewModelMap and a WorkManager. Each dependency sits behind a Provider held
 * in a field. get hands all four to provideFromProviders, which resolves them and calls
 * provideViewModel, where a null result becomes an exception. create builds an instance from the
 * same four providers.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import app.core.data.source.repository.BackupRepository;
import app.core.main.common.viewmodel.ViewModelMap;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkManagerViewModelFactory implements Factory<ViewModel> {
    public final Provider<Application> application;
    /**
     * Supplies the BackupRepository, which reaches workManagerViewModel as its repository
     * argument.
     */
    public final Provider<BackupRepository> activityProvider;
    public final Provider<ViewModelMap> lifecycleProvider;
    public final Provider<WorkManager> workManagerProvider;

    /**
     * Takes application, activityProvider, lifecycleProvider and workManagerProvider in that
     * order. create and provideFromProviders use the same order.
     */
    public WorkManagerViewModelFactory(Provider<Application> application2, Provider<BackupRepository> activityProvider2, Provider<ViewModelMap> lifecycleProvider2, Provider<WorkManager> workManagerProvider2) {
        this.application = application2;
        this.activityProvider = activityProvider2;
        this.lifecycleProvider = lifecycleProvider2;
        this.workManagerProvider = workManagerProvider2;
    }

    @Override
    public ViewModel get() {
        return provideFromProviders(this.application, this.activityProvider, this.lifecycleProvider, this.workManagerProvider);
    }

    public static ViewModel provideFromProviders(Provider<Application> applicationProvider, Provider<BackupRepository> activityProvider2, Provider<ViewModelMap> lifecycleProvider2, Provider<WorkManager> workManagerProvider2) {
        // Each provider is asked once per call, left to right, and nothing is cached here.
        return provideViewModel(applicationProvider.get(), activityProvider2.get(), lifecycleProvider2.get(), workManagerProvider2.get());
    }

    public static WorkManagerViewModelFactory create(Provider<Application> application2, Provider<BackupRepository> activityProvider2, Provider<ViewModelMap> lifecycleProvider2, Provider<WorkManager> workManagerProvider2) {
        return new WorkManagerViewModelFactory(application2, activityProvider2, lifecycleProvider2, workManagerProvider2);
    }

    /**
     * A null from workManagerViewModel makes checkNotNull throw a NullPointerException with this
     * message.
     */
    public static ViewModel provideViewModel(Application application2, BackupRepository repository, ViewModelMap lifecycle, WorkManager workManager) {
        return Preconditions.checkNotNull(ViewModelFactories.workManagerViewModel(application2, repository, lifecycle, workManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
