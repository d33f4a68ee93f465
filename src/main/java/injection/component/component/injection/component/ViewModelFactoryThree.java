/*
 * Builds a ViewModel through ViewModelFactories.provideViewModelThree from an Application and a
 * TaskRepository, behind Dagger's Factory interface. Each get() queries both providers and hands
 * their values to the null-checked static method, so nothing is cached in this class.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.data.source.repository.task.TaskRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactoryThree implements Factory<ViewModel> {
  public final Provider<Application> application;

  public final Provider<TaskRepository> dependencyProvider;

  public ViewModelFactoryThree(Provider<Application> application,
      Provider<TaskRepository> dependencyProvider) {
    this.application = application;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return provideViewModel(application, dependencyProvider);
  }

  public static ViewModel proxyProvideViewModel(Application application,
      TaskRepository dependency) {
    // A null result from provideViewModelThree is rejected by checkNotNull, which throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(ViewModelFactories.provideViewModelThree(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel provideViewModel(Provider<Application> application,
      Provider<TaskRepository> dependencyProvider) {
    // Left-to-right argument evaluation resolves the Application before the TaskRepository.
    return proxyProvideViewModel(application.get(), dependencyProvider.get());
  }

  public static ViewModelFactoryThree create(Provider<Application> application,
      Provider<TaskRepository> dependencyProvider) {
    return new ViewModelFactoryThree(application, dependencyProvider);
  }
}
