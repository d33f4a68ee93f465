/*
 * Provides a ViewModel built by ViewModelFactories.createAppViewModel from the application and the
 * time entry repository. get asks both providers for their values at call time and passes them to
 * provideViewModel. provideViewModel throws a NullPointerException with the given message if the
 * creation call returns null. The static create and proxy methods let a component build this
 * binding, or call it directly, without keeping an instance around.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.core.data.source.repository.stats.TimeEntryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelProvider implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> timeEntryRepositoryProvider;

  public AppViewModelProvider(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.timeEntryRepositoryProvider = timeEntryRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, timeEntryRepositoryProvider);
  }

  public static AppViewModelProvider create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    return new AppViewModelProvider(applicationProvider, timeEntryRepositoryProvider);
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository timeEntryRepository) {
    // A null ViewModel fails here rather than reaching callers that do not expect null.
    return Preconditions.checkNotNull(ViewModelFactories.createAppViewModel(application, timeEntryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    // Both providers are queried on every call, the application first and then the repository.
    return provideViewModel(applicationProvider.get(), timeEntryRepositoryProvider.get());
  }
}
