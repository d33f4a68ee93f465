/*
 * Supplies a ViewModel built from four dependencies: the Application, a SessionRepository, a User
 * and a TimelineRepository. Each sits behind a Provider held in a public final field and is
 * resolved only inside get(), through proxyProvideSessionViewModel, which then calls
 * provideSessionViewModel. That method forwards the values to
 * ViewModelFactories.createSessionViewModel and insists on a non-null result. create() builds the
 * factory, and the constructor only stores the providers.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import core.base.features.timeline.data.repository.TimelineRepository;
import app.core.main.data.SessionRepository;
import app.core.main.domain.model.User;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<SessionRepository> sessionProvider;

  public final Provider<User> userProvider;

  public final Provider<TimelineRepository> timelineProvider;

  /**
   * No argument is checked for null here. A null provider fails with a NullPointerException only
   * when get() first calls it.
   */
  public SessionViewModelFactory(Provider<Application> applicationProvider,
      Provider<SessionRepository> sessionProvider, Provider<User> userProvider,
      Provider<TimelineRepository> timelineProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.timelineProvider = timelineProvider;
  }

  public static ViewModel provideSessionViewModel(Application application, SessionRepository session, User user, TimelineRepository timeline) {
    return Preconditions.checkNotNull(ViewModelFactories.createSessionViewModel(application, session, user, timeline), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideSessionViewModel(Provider<Application> applicationProvider,
      Provider<SessionRepository> sessionProvider, Provider<User> userProvider,
      Provider<TimelineRepository> timelineProvider) {
    // Arguments are evaluated left to right, so the providers are queried in the order
    // application, session, user, timeline. If one throws, the later ones are not queried.
    return provideSessionViewModel(applicationProvider.get(), sessionProvider.get(), userProvider.get(), timelineProvider.get());
  }

  public static SessionViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SessionRepository> sessionProvider, Provider<User> userProvider,
      Provider<TimelineRepository> timelineProvider) {
    return new SessionViewModelFactory(applicationProvider, sessionProvider, userProvider, timelineProvider);
  }

  @Override
  public ViewModel get() {
    return proxyProvideSessionViewModel(applicationProvider, sessionProvider, userProvider, timelineProvider);
  }
}
