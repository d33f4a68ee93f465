/*
 * Builds a ViewModel from three inputs: get resolves an Application, a TimelineRepository and a
 * TimelineDao from their providers, in that order, and passes them to
 * ViewModelFactories.createViewModel. A null result raises a NullPointerException instead of
 * reaching the injection site.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.main.data.source.local.Daos.TimelineDao;

public final class ViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  /**
   * Supplies the TimelineRepository passed as the second argument of createViewModel.
   */
  public final Provider<TimelineRepository> viewModelProviders;

  /**
   * Supplies the TimelineDao passed as the third argument of createViewModel.
   */
  public final Provider<TimelineDao> extraProvider;

  public ViewModelFactory(Provider<Application> applicationProvider,
      Provider<TimelineRepository> viewModelProviders, Provider<TimelineDao> extraProvider) {
    this.applicationProvider = applicationProvider;
    this.viewModelProviders = viewModelProviders;
    this.extraProvider = extraProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, viewModelProviders, extraProvider);
  }

  /**
   * Callers holding resolved dependencies can use this directly; the argument order must match
   * that of createViewModel.
   */
  public static ViewModel provideViewModel(Application application,
      TimelineRepository viewModelProviders, TimelineDao extra) {
    return Preconditions.checkNotNull(ViewModelFactories.createViewModel(application,viewModelProviders,extra), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimelineRepository> viewModelProviders, Provider<TimelineDao> extraProvider) {
    // Providers are read left to right, so the Application is obtained first; if any provider
    // throws, createViewModel is never reached.
    return provideViewModel(applicationProvider.get(),viewModelProviders.get(),extraProvider.get());
  }

  public static ViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TimelineRepository> viewModelProviders, Provider<TimelineDao> extraProvider) {
    return new ViewModelFactory(applicationProvider,viewModelProviders,extraProvider);
  }
}
