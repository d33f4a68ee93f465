/*
 * Dagger factory for the settings ViewModel: on each get it pulls an Application, a
 * TimeEntryRepository and a SessionManager from the stored providers and passes them to
 * ViewModelFactories.provideSettingsViewModel. The static methods split that work so callers
 * holding either providers or ready instances can reach the same provision. No ViewModel is held
 * between calls.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.data.source.repository.stats.TimeEntryRepository;
import project.app.main.core.session.SessionManager;

public final class SettingsViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimeEntryRepository> repositoryProvider;

  /**
   * Unlike the profile factory, this one also needs the session, so it carries a third provider.
   */
  public final Provider<SessionManager> sessionProvider;

  public SettingsViewModelFactory(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<SessionManager> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ViewModel provideViewModel(Application application,
      TimeEntryRepository repository, SessionManager session) {
    // Any null return is turned into a NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(ViewModelFactories.provideSettingsViewModel(application, repository, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<SessionManager> sessionProvider) {
    // Each provider is queried once per call, in parameter order: application, repository, then
    // session.
    return provideViewModel(applicationProvider.get(), repositoryProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry that only wraps the providers; nothing is resolved until get is called.
   */
  public static SettingsViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<SessionManager> sessionProvider) {
    return new SettingsViewModelFactory(applicationProvider, repositoryProvider, sessionProvider);
  }

  @Override
  public ViewModel get() {
    // Delegates to the static path so both routes share the same null check.
    return proxyProvideViewModel(applicationProvider, repositoryProvider, sessionProvider);
  }
}
