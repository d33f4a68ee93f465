/*
 * Builds a ViewModel for the timeline by resolving an Application and a TimelineRepository from
 * the stored providers and handing both to ViewModelFactories.createTimelineViewModel. The
 * instance method get() only forwards its fields to the static provideInstance, which forwards the
 * resolved values to provideViewModel, so each stage can also be called directly with providers or
 * with plain objects.
 */
package app.timer.ui.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import core.base.features.timeline.data.repository.TimelineRepository;
import injection.component.component.injection.component.ViewModelFactories;

public final class TimelineViewModel_Factory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimelineRepository> dependencyProvider;

  public TimelineViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TimelineRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModel get() {
    // No result is remembered, so two get() calls run the factory method twice.
    return provideInstance(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<TimelineRepository> dependencyProvider) {
    // Provider values are resolved here on each call, the Application before the repository.
    return provideViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static ViewModel provideViewModel(Application application, TimelineRepository dependency) {
    // The factory method's result must not be null; checkNotNull throws a NullPointerException
    // with this message if it is.
    return Preconditions.checkNotNull(ViewModelFactories.createTimelineViewModel(application, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimelineViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TimelineRepository> dependencyProvider) {
    // Equivalent to the constructor; the providers are kept as given and not checked for null.
    return new TimelineViewModel_Factory(applicationProvider, dependencyProvider);
  }
}
