/*
 * Produces a ViewModel from an Application and a TimerSchemeDao, each taken from a provider at the
 * moment get() is called, and passes both to ViewModelFactories.createTimerSchemeViewModel. Calls
 * flow get() to provideInstance to provideViewModel, each step only unwrapping or forwarding, with
 * no state kept between calls apart from the two provider fields.
 */
package app.timer.ui.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.local.repository.timerscheme.TimerSchemeDao;
import injection.component.component.injection.component.ViewModelFactories;

public final class TimerSchemeViewModel_Factory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimerSchemeDao> dependencyProvider;

  public TimerSchemeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TimerSchemeDao> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    // Each call yields a newly requested ViewModel from the factory method, because nothing is
    // stored between calls.
    return provideInstance(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<TimerSchemeDao> dependencyProvider) {
    // The DAO is requested after the Application, so a failure in the Application provider stops
    // the DAO from being requested at all.
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static ViewModel provideViewModel(Application application, TimerSchemeDao dependency) {
    // Guards the non-null contract: a null from createTimerSchemeViewModel fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(ViewModelFactories.createTimerSchemeViewModel(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimerSchemeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TimerSchemeDao> dependencyProvider) {
    // Creates the factory without touching any provider.
    return new TimerSchemeViewModel_Factory(applicationProvider, dependencyProvider);
  }
}
