/*
 * Creates a ViewModel from three inputs, an Application, a TimerDao and a ViewModelMap, each taken
 * from its own provider when get() runs and passed together to
 * ViewModelFactories.createViewModelWithDependencies. get() hands the provider fields to the
 * static provideInstance, which resolves them in declaration order and passes the values to
 * provideViewModel for the null check. Nothing is cached, so every get() call queries all three
 * providers and runs the factory method once.
 */
package app.timer.ui.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.local.repository.timer.TimerDao;
import app.timer.ui.common.di.ViewModelMap;
import injection.component.component.injection.component.ViewModelFactories;

public final class TimerViewModel_Factory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimerDao> dependencyProvider;

  /**
   * Third provider, holding the ViewModelMap that is handed to the factory method alongside the
   * DAO.
   */
  public final Provider<ViewModelMap> secondDependencyProvider;

  public TimerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TimerDao> dependencyProvider, Provider<ViewModelMap> secondDependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ViewModel get() {
    return provideInstance(applicationProvider, dependencyProvider, secondDependencyProvider);
  }

  public static ViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<TimerDao> dependencyProvider, Provider<ViewModelMap> secondDependencyProvider) {
    // Arguments are evaluated left to right, so the providers are asked in the order Application,
    // TimerDao, ViewModelMap; if one throws, the later ones are not asked.
    return provideViewModel(applicationProvider.get(), dependencyProvider.get(), secondDependencyProvider.get());
  }

  public static ViewModel provideViewModel(Application application, TimerDao dependency,
      ViewModelMap secondDependency) {
    // A null ViewModel from createViewModelWithDependencies is refused with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithDependencies(application, dependency, secondDependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TimerDao> dependencyProvider, Provider<ViewModelMap> secondDependencyProvider) {
    // Stores the three providers for later use by get(); none is queried here.
    return new TimerViewModel_Factory(applicationProvider, dependencyProvider, secondDependencyProvider);
  }
}
