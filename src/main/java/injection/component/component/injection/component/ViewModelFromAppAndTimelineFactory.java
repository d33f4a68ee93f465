/*
 * Supplies a ViewModel to Dagger by resolving an Application and a TimelineRepository and passing
 * them to ViewModelFactories.createViewModelWithDependency. The call runs get(), then
 * proxyProvideViewModel, then provideViewModel, where the result is null-checked before it is
 * returned.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import core.base.features.timeline.data.repository.TimelineRepository;

public final class ViewModelFromAppAndTimelineFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimelineRepository> timelineRepositoryProvider;

  /**
   * The constructor stores the providers without checking them, so a null provider fails only when
   * get() dereferences it.
   */
  public ViewModelFromAppAndTimelineFactory(Provider<Application> applicationProvider,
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
    // A null result from createViewModelWithDependency becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithDependency(application, timelineRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelFromAppAndTimelineFactory create(Provider<Application> applicationProvider,
      Provider<TimelineRepository> timelineRepositoryProvider) {
    return new ViewModelFromAppAndTimelineFactory(applicationProvider, timelineRepositoryProvider);
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimelineRepository> timelineRepositoryProvider) {
    // The application provider is resolved before the timeline provider, following left-to-right
    // argument evaluation.
    return provideViewModel(applicationProvider.get(), timelineRepositoryProvider.get());
  }
}
