/*
 * Resolves an Application and a TimelineRepository and returns the ViewModel built by
 * ViewModelFactories.createViewModel. It takes the same inputs as
 * ViewModelFromAppAndTimelineFactory but calls a different ViewModelFactories method. get()
 * delegates to proxyProvideViewModel, which delegates to provideViewModel.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import core.base.features.timeline.data.repository.TimelineRepository;

public final class ViewModelFromAppFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimelineRepository> timelineRepositoryProvider;

  public ViewModelFromAppFactory(Provider<Application> applicationProvider,
      Provider<TimelineRepository> timelineRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.timelineRepositoryProvider = timelineRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, timelineRepositoryProvider);
  }

  public static ViewModel provideViewModel(Application application,
      TimelineRepository timelineRepository) {
    // Preconditions.checkNotNull turns a null from createViewModel into a NullPointerException
    // with this message, so get() never returns null.
    return Preconditions.checkNotNull(ViewModelFactories.createViewModel(application, timelineRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static create builds the same object as the public constructor does.
   */
  public static ViewModelFromAppFactory create(Provider<Application> applicationProvider,
      Provider<TimelineRepository> timelineRepositoryProvider) {
    return new ViewModelFromAppFactory(applicationProvider, timelineRepositoryProvider);
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimelineRepository> timelineRepositoryProvider) {
    // Each call resolves both providers anew, application first.
    return provideViewModel(applicationProvider.get(), timelineRepositoryProvider.get());
  }
}
