/*
 * Produces the settings ViewModel for Dagger, taking an Application and a TimeEntryRepository from
 * stored providers and passing them to ViewModelModule.provideSettingsViewModel. Control runs from
 * get() to createViewModel to provideSettingsViewModel, and each static step can also be called
 * directly without building a factory.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.core.data.source.repository.stats.TimeEntryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewModelFactory3 implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> dependencyProvider;

  public SettingsViewModelFactory3(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return createViewModel(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideSettingsViewModel(Application application,
      TimeEntryRepository dependency) {
    // checkNotNull turns a null result from the module method into a NullPointerException with
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(ViewModelModule.provideSettingsViewModel(application,
        dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel createViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return provideSettingsViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  /**
   * Construction does not touch either provider; lookups happen only inside get().
   */
  public static SettingsViewModelFactory3 create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return new SettingsViewModelFactory3(applicationProvider, dependencyProvider);
  }
}
