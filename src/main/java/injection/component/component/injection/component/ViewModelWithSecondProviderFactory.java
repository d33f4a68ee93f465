/*
 * Supplies a ViewModel to Dagger from an Application and a TimeEntryRepository, routed to
 * ViewModelFactories.createViewModelWithSecondProvider. It has the same shape as the
 * single-repository factory, and only the creation method differs. get() resolves both providers
 * through proxyProvideViewModel, and provideViewModel rejects a null result, so no unchecked null
 * reaches the binding.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.source.repository.stats.TimeEntryRepository;

public final class ViewModelWithSecondProviderFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> dependencyProvider;

  public ViewModelWithSecondProviderFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideViewModel(Application application, TimeEntryRepository dependency) {
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithSecondProvider(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java evaluates arguments left to right, so the Application provider is resolved before the
   * repository provider on every call.
   */
  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is created until get().
   */
  public static ViewModelWithSecondProviderFactory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> dependencyProvider) {
    return new ViewModelWithSecondProviderFactory(applicationProvider, dependencyProvider);
  }
}
