/*
 * Supplies a ViewModel built from an Application and a TimelineRepository, both pulled from their
 * providers only when get() runs. Callers obtain the factory through create(). Each get() runs
 * get() → proxyProvideAccountViewModel → provideAccountViewModel, which passes the two values to
 * ViewModelFactories.createAccountViewModel and rejects a null result. The static provide method
 * can also be called directly with values that are already resolved, skipping the providers.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import core.base.features.timeline.data.repository.TimelineRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<TimelineRepository> accountProvider;

  public AccountViewModelFactory(Provider<Application> applicationProvider,
      Provider<TimelineRepository> accountProvider) {
    this.applicationProvider = applicationProvider;
    this.accountProvider = accountProvider;
  }

  public static ViewModel provideAccountViewModel(Application application, TimelineRepository account) {
    // checkNotNull throws a NullPointerException carrying this message if the factory method
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(ViewModelFactories.createAccountViewModel(application, account), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideAccountViewModel(Provider<Application> applicationProvider,
      Provider<TimelineRepository> accountProvider) {
    return provideAccountViewModel(applicationProvider.get(), accountProvider.get());
  }

  public static AccountViewModelFactory create(Provider<Application> applicationProvider,
      Provider<TimelineRepository> accountProvider) {
    return new AccountViewModelFactory(applicationProvider, accountProvider);
  }

  @Override
  public ViewModel get() {
    return proxyProvideAccountViewModel(applicationProvider, accountProvider);
  }
}
