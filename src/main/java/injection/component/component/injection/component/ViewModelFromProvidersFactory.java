/*
 * Produces a ViewModel for Dagger from three provided inputs, an Application, a CacheRepository
 * and a ViewModelMap, by passing them to ViewModelFactories.createViewModelWithMap. get() sends
 * the three stored providers to proxyProvideViewModel. That method resolves each one and calls
 * provideViewModel, which rejects a null result.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.app.data.repository.source.cache.CacheRepository;
import com.app.ui.shared.viewmodel.ViewModelMap;

public final class ViewModelFromProvidersFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Like the other two fields, this holds a provider that is asked for its value on every get(),
   * never once at construction.
   */
  public final Provider<ViewModelMap> viewModelMapProvider;

  public ViewModelFromProvidersFactory(Provider<Application> applicationProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ViewModelMap> viewModelMapProvider) {
    this.applicationProvider = applicationProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModel get() {
    return proxyProvideViewModel(applicationProvider, cacheRepositoryProvider, viewModelMapProvider);
  }

  public static ViewModel provideViewModel(Application application,
      CacheRepository cacheRepository, ViewModelMap viewModelMap) {
    // When createViewModelWithMap returns null, checkNotNull throws a NullPointerException with
    // the message below instead of passing null on.
    return Preconditions.checkNotNull(ViewModelFactories.createViewModelWithMap(application, cacheRepository, viewModelMap), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static create gives the same result as calling the constructor, and neither one checks
   * its arguments for null.
   */
  public static ViewModelFromProvidersFactory create(Provider<Application> applicationProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ViewModelMap> viewModelMapProvider) {
    return new ViewModelFromProvidersFactory(applicationProvider, cacheRepositoryProvider, viewModelMapProvider);
  }

  public static ViewModel proxyProvideViewModel(Provider<Application> applicationProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ViewModelMap> viewModelMapProvider) {
    // Providers resolve in argument order: application, then cache repository, then view model
    // map. A failure in an earlier provider means the later ones are never asked.
    return provideViewModel(applicationProvider.get(), cacheRepositoryProvider.get(), viewModelMapProvider.get());
  }
}
