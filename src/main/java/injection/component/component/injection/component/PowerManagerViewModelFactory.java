/*
 * Supplies a ViewModel built by ViewModelFactories.powerManagerViewModel from an Application, a
 * PowerManager and a ViewModelMap, each drawn from its own Provider. get passes the stored
 * providers to provideFromProviders, which resolves them and hands the values to provideViewModel.
 * That method refuses a null result. create is a static shortcut to the constructor.
 */
package injection.component.component.injection.component;

import android.app.Application;
import android.os.PowerManager;

import androidx.lifecycle.ViewModel;

import app.core.main.common.viewmodel.ViewModelMap;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PowerManagerViewModelFactory implements Factory<ViewModel> {
    public final Provider<Application> application;
    public final Provider<PowerManager> powerManagerProvider;
    public final Provider<ViewModelMap> lifecycleProvider;

    /**
     * Parameters come in the order application, powerManagerProvider, lifecycleProvider, the same
     * order that get and create use.
     */
    public PowerManagerViewModelFactory(Provider<Application> application2, Provider<PowerManager> powerManagerProvider2, Provider<ViewModelMap> lifecycleProvider2) {
        this.application = application2;
        this.powerManagerProvider = powerManagerProvider2;
        this.lifecycleProvider = lifecycleProvider2;
    }

    @Override
    public ViewModel get() {
        return provideFromProviders(this.application, this.powerManagerProvider, this.lifecycleProvider);
    }

    /**
     * Providers are resolved left to right, once per call, and nothing is cached in this class.
     */
    public static ViewModel provideFromProviders(Provider<Application> applicationProvider, Provider<PowerManager> powerManagerProvider2, Provider<ViewModelMap> lifecycleProvider2) {
        return provideViewModel(applicationProvider.get(), powerManagerProvider2.get(), lifecycleProvider2.get());
    }

    public static PowerManagerViewModelFactory create(Provider<Application> application2, Provider<PowerManager> powerManagerProvider2, Provider<ViewModelMap> lifecycleProvider2) {
        return new PowerManagerViewModelFactory(application2, powerManagerProvider2, lifecycleProvider2);
    }

    /**
     * checkNotNull throws a NullPointerException with the given message when powerManagerViewModel
     * returns null.
     */
    public static ViewModel provideViewModel(Application application2, PowerManager powerManager, ViewModelMap lifecycle) {
        return Preconditions.checkNotNull(ViewModelFactories.powerManagerViewModel(application2, powerManager, lifecycle), "Cannot return null from a non-@Nullable @Provides method");
    }
}
