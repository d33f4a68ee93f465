/*
 * Builds the account ViewModel for Dagger. get() takes an Application and an AccountRepository
 * from the two stored providers and hands them to ViewModelModule.provideAccountViewModel, which
 * rejects a null result. The static create and provide methods let callers build the factory or
 * the ViewModel without an instance.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.core.data.source.repository.account.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountViewModelFactory2 implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<AccountRepository> dependencyProvider;

  public AccountViewModelFactory2(Provider<Application> applicationProvider,
      Provider<AccountRepository> dependencyProvider) {
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Nothing is cached here, so every call reads both providers again and calls the module method
   * again.
   */
  @Override
  public ViewModel get() {
    return createViewModel(applicationProvider, dependencyProvider);
  }

  public static ViewModel provideAccountViewModel(Application application,
      AccountRepository dependency) {
    // Throws NullPointerException with the given message if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(ViewModelModule.provideAccountViewModel(application,
        dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel createViewModel(Provider<Application> applicationProvider,
      Provider<AccountRepository> dependencyProvider) {
    return provideAccountViewModel(applicationProvider.get(), dependencyProvider.get());
  }

  public static AccountViewModelFactory2 create(Provider<Application> applicationProvider,
      Provider<AccountRepository> dependencyProvider) {
    return new AccountViewModelFactory2(applicationProvider, dependencyProvider);
  }
}
