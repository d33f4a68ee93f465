/*
 * Dagger factory for a ViewModel built from the Application and a ViewModelParams. get() hands
 * both providers to provideViewModelFromProvider, which resolves them and passes the values to
 * ViewModelModule.createViewModel. No instance is kept here, so each get() resolves both providers
 * again and makes a new creation call.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.base.data.model.params.main.ViewModelParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<ViewModelParams> paramProvider;

  public ApplicationViewModelFactory(Provider<Application> applicationProvider,
      Provider<ViewModelParams> paramProvider) {
    this.applicationProvider = applicationProvider;
    this.paramProvider = paramProvider;
  }

  public static ViewModel provideViewModel(Application application, ViewModelParams param) {
    // A null result from createViewModel becomes a NullPointerException carrying this message
    // instead of a null injection.
    return Preconditions.checkNotNull(ViewModelModule.createViewModel(application, param), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel provideViewModelFromProvider(Provider<Application> applicationProvider,
      Provider<ViewModelParams> paramProvider) {
    // Java evaluates arguments left to right, so the application provider is resolved before the
    // params provider.
    return provideViewModel(applicationProvider.get(), paramProvider.get());
  }

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public static ApplicationViewModelFactory create(Provider<Application> applicationProvider,
      Provider<ViewModelParams> paramProvider) {
    return new ApplicationViewModelFactory(applicationProvider, paramProvider);
  }

  @Override
  public ViewModel get() {
    return provideViewModelFromProvider(applicationProvider, paramProvider);
  }
}
