/*
 * Supplies a ViewModel to Dagger from three inputs: an Application, a LogsSource and a
 * ViewModelCache, all passed to ViewModelFactories.createViewModelWithTwoProviders. get()
 * delegates to proxyProvideViewModel, which resolves the three providers in that order.
 * provideViewModel then rejects a null result with a NullPointerException. No result is stored, so
 * every get() call resolves all three providers again.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.common.logging.LogsSource;
import core.app.presentation.ui.cache.ViewModelCache;

public final class ViewModelWithTwoProvidersFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<LogsSource> dependencyProvider;

  /**
   * Resolved last of the three. Counting the Application provider, the factory holds three
   * providers despite its name.
   */
  public final Provider<ViewModelCache> extraProvider;

  public ViewModelWithTwoProvidersFactory(Provider<Application> applicationProvider,
      Provider<LogsSource> dependencyProvider, Provider<ViewModelCache> extraProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
    this.extraProvider = extraProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, dependencyProvider, extraProvider);
  }

  /**
   * Works without a factory instance when all three values are already resolved. A null result
   * fails here rather than later at the injection site.
   */
  public static ViewModel provideViewModel(Application application, LogsSource dependency,
      ViewModelCache extra) {
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithTwoProviders(application, dependency, extra), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<LogsSource> dependencyProvider, Provider<ViewModelCache> extraProvider) {
    return provideViewModel(applicationProvider.get(), dependencyProvider.get(), extraProvider.get());
  }

  public static ViewModelWithTwoProvidersFactory create(Provider<Application> applicationProvider,
      Provider<LogsSource> dependencyProvider, Provider<ViewModelCache> extraProvider) {
    return new ViewModelWithTwoProvidersFactory(applicationProvider, dependencyProvider, extraProvider);
  }
}
