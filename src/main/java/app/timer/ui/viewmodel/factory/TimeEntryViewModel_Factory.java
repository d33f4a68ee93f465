/*
 * Supplies a ViewModel on demand: get() pulls an Application and a TimeEntryRepository from the
 * two stored providers and passes them to ViewModelFactories.createViewModelWithTimeEntries.
 * Nothing is cached here, so each get() call queries both providers again and returns whatever
 * that factory method builds.
 */
package app.timer.ui.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.source.repository.stats.TimeEntryRepository;
import injection.component.component.injection.component.ViewModelFactories;

public final class TimeEntryViewModel_Factory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> dependencyProvider;

  public TimeEntryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return provideInstance(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    // Both providers are queried on every call, application first because Java evaluates arguments
    // left to right, so whether the same instances come back is up to the providers, not this
    // class.
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository dependency) {
    // A null result from the factory method is turned into a NullPointerException with this
    // message instead of being handed to the caller.
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithTimeEntries(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeEntryViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    // Static entry point that only stores the providers; no provider is queried until get() runs.
    return new TimeEntryViewModel_Factory(applicationProvider, dependencyProvider);
  }
}
