/*
 * Builds a ViewModel through ViewModelFactories.provideViewModelTwo from an Application and a
 * Repository, and offers it to Dagger as a Factory. get() queries both providers again on each
 * call and feeds their values to the null-checked static method; only the providers themselves are
 * stored.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactoryTwo implements Factory<ViewModel> {
  public final Provider<Application> application;

  public final Provider<app.core.feature.common.data.Repository> dependencyProvider;

  /**
   * The providers are kept unresolved, and neither is queried until get() or provideViewModel
   * runs.
   */
  public ViewModelFactoryTwo(Provider<Application> application,
      Provider<app.core.feature.common.data.Repository> dependencyProvider) {
    this.application = application;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return provideViewModel(application, dependencyProvider);
  }

  public static ViewModel proxyProvideViewModel(Application application,
      app.core.feature.common.data.Repository dependency) {
    // checkNotNull throws NullPointerException with this message if provideViewModelTwo returns
    // null.
    return dagger.internal.Preconditions.checkNotNull(ViewModelFactories.provideViewModelTwo(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel provideViewModel(Provider<Application> application,
      Provider<app.core.feature.common.data.Repository> dependencyProvider) {
    // The Application provider is queried first, since Java evaluates arguments left to right.
    return proxyProvideViewModel(application.get(), dependencyProvider.get());
  }

  public static ViewModelFactoryTwo create(Provider<Application> application,
      Provider<app.core.feature.common.data.Repository> dependencyProvider) {
    return new ViewModelFactoryTwo(application, dependencyProvider);
  }
}
