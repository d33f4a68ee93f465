/*
 * Dagger factory that assembles the task ViewModel: get resolves four providers, the Application,
 * a BillingViewModel, a SessionManager and an ApiService, and hands them to
 * ViewModelFactories.provideTaskViewModel. The static provideViewModel takes already resolved
 * values, proxyProvideViewModel resolves providers first, and create or the constructor only
 * stores providers. Nothing is cached, so every get call yields a freshly provided ViewModel.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import core.base.billing.BillingViewModel;
import project.app.data.source.remote.api.ApiService;
import project.app.main.core.session.SessionManager;

public final class TaskViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  /**
   * Despite its name, this provider yields a BillingViewModel, which is passed as the task
   * argument.
   */
  public final Provider<BillingViewModel> taskProvider;

  public final Provider<SessionManager> sessionProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TaskViewModelFactory(Provider<Application> applicationProvider,
      Provider<BillingViewModel> taskProvider, Provider<SessionManager> sessionProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.taskProvider = taskProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ViewModel provideViewModel(Application application, BillingViewModel task,
      SessionManager session, ApiService apiService) {
    // A null from the provision method fails fast here with this message instead of propagating.
    return Preconditions.checkNotNull(ViewModelFactories.provideTaskViewModel(application, task, session, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<BillingViewModel> taskProvider, Provider<SessionManager> sessionProvider,
      Provider<ApiService> apiServiceProvider) {
    // Providers are read once each, left to right, so any creation they trigger follows that
    // order.
    return provideViewModel(applicationProvider.get(), taskProvider.get(), sessionProvider.get(), apiServiceProvider.get());
  }

  public static TaskViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BillingViewModel> taskProvider, Provider<SessionManager> sessionProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TaskViewModelFactory(applicationProvider, taskProvider, sessionProvider, apiServiceProvider);
  }

  @Override
  public ViewModel get() {
    // All four stored providers are passed unchanged to the static path, which performs the null
    // check.
    return proxyProvideViewModel(applicationProvider, taskProvider, sessionProvider, apiServiceProvider);
  }
}
