/*
 * Hands Dagger a ViewModel that ViewModelModule.provideTwoDepViewModel makes from an Application
 * and a DependencyC. get() delegates to the static resolveViewModel, which unwraps both providers
 * and calls provideViewModel. A null from the module becomes a NullPointerException with the fixed
 * message instead of a null binding.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.data.source.repository.third.DependencyC;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TwoDepViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<DependencyC> secondaryProvider;

  public TwoDepViewModelFactory(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    this.applicationProvider = applicationProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static ViewModel provideViewModel(Application application, DependencyC secondary) {
    return Preconditions.checkNotNull(ViewModelModule.provideTwoDepViewModel(application,secondary), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel resolveViewModel(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    return provideViewModel(applicationProvider.get(), secondaryProvider.get());
  }

  public static TwoDepViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DependencyC> secondaryProvider) {
    // create and the public constructor do the same thing. No provider is checked for null here,
    // so a null provider only fails later, when get() dereferences it.
    return new TwoDepViewModelFactory(applicationProvider, secondaryProvider);
  }

  @Override
  public ViewModel get() {
    return resolveViewModel(applicationProvider, secondaryProvider);
  }
}
