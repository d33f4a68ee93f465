/*
 * Builds a ViewModel for Dagger from an Application and a TimeEntryRepository, which it passes to
 * ViewModelFactories.createTimeEntryViewModel. get() hands the stored providers to
 * proxyProvideViewModel. That method unwraps them and calls provideViewModel, which checks for a
 * null result.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.core.data.source.repository.stats.TimeEntryRepository;

public final class ViewModelFromAppAndSavedDepFactory implements Factory<ViewModel> {
  /**
   * Both fields hold providers rather than values, so nothing is resolved until get() runs, and
   * each get() asks both providers again.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> timeEntryRepositoryProvider;

  public ViewModelFromAppAndSavedDepFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.timeEntryRepositoryProvider = timeEntryRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, timeEntryRepositoryProvider);
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository timeEntryRepository) {
    // If createTimeEntryViewModel returns null, this throws a NullPointerException with the
    // message below, so callers never receive null.
    return Preconditions.checkNotNull(ViewModelFactories.createTimeEntryViewModel(application, timeEntryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelFromAppAndSavedDepFactory create(
      Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    return new ViewModelFromAppAndSavedDepFactory(applicationProvider, timeEntryRepositoryProvider);
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> timeEntryRepositoryProvider) {
    // Java evaluates arguments left to right, so the application provider is always asked before
    // the repository provider.
    return provideViewModel(applicationProvider.get(), timeEntryRepositoryProvider.get());
  }
}
