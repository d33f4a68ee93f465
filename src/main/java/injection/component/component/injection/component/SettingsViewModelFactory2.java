/*
 * Supplies a ViewModel from an Application and a BillingViewModel, each pulled from its provider
 * when get() is invoked. get() delegates to the static proxy method, which resolves both providers
 * and calls provideSettingsViewModel. That method passes them to
 * ViewModelFactories.createSettingsViewModel and rejects a null result.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import core.base.billing.BillingViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewModelFactory2 implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<BillingViewModel> settingsProvider;

  public SettingsViewModelFactory2(Provider<Application> applicationProvider,
      Provider<BillingViewModel> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ViewModel provideSettingsViewModel(Application application, BillingViewModel settings) {
    // Preconditions.checkNotNull returns the value unchanged when it is non-null and otherwise
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(ViewModelFactories.createSettingsViewModel(application, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideSettingsViewModel(Provider<Application> applicationProvider,
      Provider<BillingViewModel> settingsProvider) {
    return provideSettingsViewModel(applicationProvider.get(), settingsProvider.get());
  }

  public static SettingsViewModelFactory2 create(Provider<Application> applicationProvider,
      Provider<BillingViewModel> settingsProvider) {
    // Equivalent to calling the constructor: it stores the two providers without resolving them.
    return new SettingsViewModelFactory2(applicationProvider, settingsProvider);
  }

  @Override
  public ViewModel get() {
    return proxyProvideSettingsViewModel(applicationProvider, settingsProvider);
  }
}
