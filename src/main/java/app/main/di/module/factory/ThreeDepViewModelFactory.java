/*
 * Supplies a ViewModel to Dagger that ViewModelModule.provideThreeDepViewModel builds from an
 * Application, a DependencyA and a DependencyB. The instance holds only the three providers passed
 * to the constructor or to create. get() hands them to resolveViewModel, which reads each provider
 * once and forwards the values to provideViewModel. That method throws a NullPointerException with
 * the fixed message if the module returns null. No result is stored, so each get() resolves all
 * three dependencies again.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.main.data.source.repository.first.DependencyA;
import app.main.data.source.repository.second.DependencyB;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThreeDepViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<DependencyA> secondaryProvider;

  public final Provider<DependencyB> tertiaryProvider;

  public ThreeDepViewModelFactory(Provider<Application> applicationProvider,
      Provider<DependencyA> secondaryProvider, Provider<DependencyB> tertiaryProvider) {
    this.applicationProvider = applicationProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static ViewModel provideViewModel(Application application, DependencyA secondary,
      DependencyB tertiary) {
    // provideViewModel can also be called directly with ready-made arguments, which skips the
    // providers entirely.
    return Preconditions.checkNotNull(ViewModelModule.provideThreeDepViewModel(application,secondary,tertiary), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel resolveViewModel(Provider<Application> applicationProvider,
      Provider<DependencyA> secondaryProvider, Provider<DependencyB> tertiaryProvider) {
    return provideViewModel(applicationProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }

  public static ThreeDepViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DependencyA> secondaryProvider, Provider<DependencyB> tertiaryProvider) {
    return new ThreeDepViewModelFactory(applicationProvider, secondaryProvider, tertiaryProvider);
  }

  @Override
  public ViewModel get() {
    return resolveViewModel(applicationProvider, secondaryProvider, tertiaryProvider);
  }
}
