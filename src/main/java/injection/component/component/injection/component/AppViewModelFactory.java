/*
 * Builds a ViewModel on demand from three injected providers. get resolves each provider and
 * passes the plain values to ViewModelFactories.appViewModel, which must not return null. The
 * static create and provideFromProviders build the same value without needing an instance.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.common.host.HostCallbacks;
import app.core.main.common.viewmodel.ViewModelMap;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppViewModelFactory implements Factory<ViewModel> {
    public final Provider<Application> application;
    public final Provider<HostCallbacks> activityProvider;
    public final Provider<ViewModelMap> lifecycleProvider;

    /**
     * Arguments come in the order application, lifecycleProvider, activityProvider, which differs
     * from the field order. Callers of create must use the same order.
     */
    public AppViewModelFactory(Provider<Application> application2, Provider<ViewModelMap> lifecycleProvider2, Provider<HostCallbacks> activityProvider2) {
        this.application = application2;
        this.lifecycleProvider = lifecycleProvider2;
        this.activityProvider = activityProvider2;
    }

    @Override
    public ViewModel get() {
        // Each call asks every provider again, and this class keeps no cached ViewModel.
        return provideFromProviders(this.application, this.lifecycleProvider, this.activityProvider);
    }

    public static ViewModel provideFromProviders(Provider<Application> applicationProvider, Provider<ViewModelMap> lifecycleProvider2, Provider<HostCallbacks> activityProvider2) {
        return provideViewModel(applicationProvider.get(), lifecycleProvider2.get(), activityProvider2.get());
    }

    public static AppViewModelFactory create(Provider<Application> application2, Provider<ViewModelMap> lifecycleProvider2, Provider<HostCallbacks> activityProvider2) {
        return new AppViewModelFactory(application2, lifecycleProvider2, activityProvider2);
    }

    /**
     * If ViewModelFactories.appViewModel returns null, checkNotNull throws a NullPointerException
     * carrying this message, so callers never receive null.
     */
    public static ViewModel provideViewModel(Application application2, ViewModelMap lifecycle, HostCallbacks activity) {
        return Preconditions.checkNotNull(ViewModelFactories.appViewModel(application2, lifecycle, activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
