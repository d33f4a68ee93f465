/*
 * Provides a ViewModel made by ViewModelFactories.createApplicationViewModel, using the same
 * inputs and flow as the app-level provider. Each get resolves the application and repository
 * providers and passes the results to provideViewModel. provideViewModel refuses a null result by
 * throwing a NullPointerException with the given message. The static create method builds the
 * binding, and the proxy method resolves the providers and delegates, so callers can use either
 * path.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.core.data.source.repository.stats.TimeEntryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> timeEntryRepositoryProvider;

  public ApplicationViewModelFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.timeEntryRepositoryProvider = timeEntryRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, timeEntryRepositoryProvider);
  }

  public static ApplicationViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    return new ApplicationViewModelFactory(applicationProvider, timeEntryRepositoryProvider);
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository timeEntryRepository) {
    // Wrapping the call in checkNotNull makes a null from the creation method fail immediately
    // with a clear message.
    return Preconditions.checkNotNull(ViewModelFactories.createApplicationViewModel(application, timeEntryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    // Provider values are fetched fresh on each call and are not cached by this class.
    return provideViewModel(applicationProvider.get(), timeEntryRepositoryProvider.get());
  }
}
