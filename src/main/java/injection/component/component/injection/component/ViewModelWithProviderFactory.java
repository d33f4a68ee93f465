/*
 * Supplies a ViewModel to Dagger from an Application and a TimeEntryRepository, which are passed
 * to ViewModelFactories.createViewModelWithRepository. get() resolves both providers through
 * proxyProvideViewModel, and provideViewModel turns a null result into a NullPointerException. No
 * result is cached, so each get() call resolves the providers again.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.source.repository.stats.TimeEntryRepository;

public final class ViewModelWithProviderFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  /**
   * Despite its generic name, this field supplies the TimeEntryRepository.
   */
  public final Provider<TimeEntryRepository> dependencyProvider;

  public ViewModelWithProviderFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideViewModel(Application application, TimeEntryRepository dependency) {
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithRepository(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  /**
   * Static counterpart of the constructor. The providers stay unresolved until get() runs.
   */
  public static ViewModelWithProviderFactory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return new ViewModelWithProviderFactory(applicationProvider, dependencyProvider);
  }
}
