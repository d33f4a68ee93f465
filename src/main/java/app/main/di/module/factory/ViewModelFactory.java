/*
 * Dagger factory for a ViewModel built from the Application and an OtherViewModelParams. get()
 * passes both providers to provideViewModelFromProvider, which resolves them and calls
 * ViewModelModule.createOtherViewModel. The class keeps no result, so each get() resolves both
 * providers again and repeats the creation call.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.base.data.model.params.other.OtherViewModelParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<OtherViewModelParams> paramProvider;

  public ViewModelFactory(Provider<Application> applicationProvider,
      Provider<OtherViewModelParams> paramProvider) {
    this.applicationProvider = applicationProvider;
    this.paramProvider = paramProvider;
  }

  public static ViewModel provideViewModel(Application application, OtherViewModelParams param) {
    // If createOtherViewModel returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(ViewModelModule.createOtherViewModel(application, param), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel provideViewModelFromProvider(Provider<Application> applicationProvider,
      Provider<OtherViewModelParams> paramProvider) {
    // The application provider is resolved before the params provider because Java evaluates
    // arguments left to right.
    return provideViewModel(applicationProvider.get(), paramProvider.get());
  }

  /**
   * Stores the providers without resolving them; resolution waits for get().
   */
  public static ViewModelFactory create(Provider<Application> applicationProvider,
      Provider<OtherViewModelParams> paramProvider) {
    return new ViewModelFactory(applicationProvider, paramProvider);
  }

  @Override
  public ViewModel get() {
    return provideViewModelFromProvider(applicationProvider, paramProvider);
  }
}
