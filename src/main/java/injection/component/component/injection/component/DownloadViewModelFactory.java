/*
 * Supplies the download ViewModel through Dagger's Factory interface. It passes an Application and
 * a TaskRepository, each read from its stored provider, to
 * ViewModelModule.provideDownloadViewModel. get() delegates to the static createViewModel, which
 * reads the providers and calls provideDownloadViewModel, so the static and instance paths share
 * one null check.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.data.source.repository.task.TaskRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TaskRepository> dependencyProvider;

  public DownloadViewModelFactory(Provider<Application> applicationProvider,
      Provider<TaskRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    return createViewModel(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideDownloadViewModel(Application application,
      TaskRepository dependency) {
    // A null from the module method makes checkNotNull throw NullPointerException carrying the
    // message below instead of returning null.
    return Preconditions.checkNotNull(ViewModelModule.provideDownloadViewModel(application,
        dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel createViewModel(Provider<Application> applicationProvider,
      Provider<TaskRepository> dependencyProvider) {
    // Arguments are evaluated left to right, so the Application provider is queried before the
    // repository provider.
    return provideDownloadViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static DownloadViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TaskRepository> dependencyProvider) {
    return new DownloadViewModelFactory(applicationProvider, dependencyProvider);
  }
}
