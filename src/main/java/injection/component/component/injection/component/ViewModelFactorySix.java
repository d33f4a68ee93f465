/*
 * Supplies a ViewModel to Dagger from two providers, an Application and a Dependency, which are
 * passed to ViewModelFactories.createViewModel. get() goes through proxyProvideViewModel, which
 * resolves both providers, and then provideViewModel, which checks the result. The class stores no
 * result, so each get() call resolves the providers again and asks for a fresh creation.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import core.app.data.source.local.shared.Dependency;

public final class ViewModelFactorySix implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<Dependency> dependencyProvider;

  public ViewModelFactorySix(Provider<Application> applicationProvider,
      Provider<Dependency> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, dependencyProvider);
  }

  /**
   * Can be called without a factory instance when both values are already at hand. A null from
   * createViewModel becomes a NullPointerException carrying the message below.
   */
  public static ViewModel provideViewModel(Application application, Dependency dependency) {
    return Preconditions.checkNotNull(ViewModelFactories.createViewModel(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<Dependency> dependencyProvider) {
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static ViewModelFactorySix create(Provider<Application> applicationProvider,
      Provider<Dependency> dependencyProvider) {
    return new ViewModelFactorySix(applicationProvider, dependencyProvider);
  }
}
