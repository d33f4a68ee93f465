/*
 * Supplies a ViewModel to Dagger by taking an Application and a DependencyC from their providers
 * and passing both to ViewModelModule.provideAltTwoDepViewModel. A call runs from get() to
 * resolveViewModel to provideViewModel. If the module returns null, provideViewModel throws a
 * NullPointerException with the fixed message. Nothing is cached here, so every get() reads both
 * providers again and calls the module method again.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.data.source.repository.third.DependencyC;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AltTwoDepViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<DependencyC> secondaryProvider;

  public AltTwoDepViewModelFactory(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    this.applicationProvider = applicationProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static ViewModel provideViewModel(Application application, DependencyC secondary) {
    return Preconditions.checkNotNull(ViewModelModule.provideAltTwoDepViewModel(application,secondary), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel resolveViewModel(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    // The Application provider is read before the DependencyC provider, so any side effects of
    // resolving them happen in that order.
    return provideViewModel(applicationProvider.get(), secondaryProvider.get());
  }

  public static AltTwoDepViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    return new AltTwoDepViewModelFactory(applicationProvider, secondaryProvider);
  }

  @Override
  public ViewModel get() {
    return resolveViewModel(applicationProvider, secondaryProvider);
  }
}
