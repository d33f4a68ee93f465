/*
 * Supplies the profile ViewModel as a Dagger factory: get reads the Application and a
 * TimeEntryRepository from their providers and passes them to
 * ViewModelFactories.provideProfileViewModel. The class keeps no ViewModel between calls, so each
 * get asks the providers again and builds anew.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.source.repository.stats.TimeEntryRepository;

public final class ProfileViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> repositoryProvider;

  public ProfileViewModelFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository repository) {
    // A null result stops here with a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(ViewModelFactories.provideProfileViewModel(application, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider) {
    // Providers are resolved in argument order, application before repository.
    return provideViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  /**
   * Same result as the constructor; it only stores the two providers for later get calls.
   */
  public static ProfileViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider) {
    return new ProfileViewModelFactory(applicationProvider, repositoryProvider);
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, repositoryProvider);
  }
}
