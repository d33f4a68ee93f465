/*
 * Supplies a ViewModel assembled from an Application, a BillingRepository and a BillingViewModel,
 * each obtained from its own provider at the moment get() is called. The chain get() →
 * proxyProvideFeedViewModel → provideFeedViewModel resolves the three providers in parameter order
 * and passes the values to ViewModelFactories.createFeedViewModel.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import core.base.billing.BillingRepository;
import core.base.billing.BillingViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedViewModelFactory implements Factory<ViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<BillingRepository> feedProvider;

  public final Provider<BillingViewModel> tokenProvider;

  public FeedViewModelFactory(Provider<Application> applicationProvider,
      Provider<BillingRepository> feedProvider, Provider<BillingViewModel> tokenProvider) {
    this.applicationProvider = applicationProvider;
    this.feedProvider = feedProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ViewModel provideFeedViewModel(Application application, BillingRepository feed, BillingViewModel token) {
    // A null result from createFeedViewModel fails here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNull(ViewModelFactories.createFeedViewModel(application, feed, token), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModel proxyProvideFeedViewModel(Provider<Application> applicationProvider,
      Provider<BillingRepository> feedProvider, Provider<BillingViewModel> tokenProvider) {
    // The providers are read on every call and nothing is cached in this class, so repeated get()
    // calls ask ViewModelFactories for a result again each time.
    return provideFeedViewModel(applicationProvider.get(), feedProvider.get(), tokenProvider.get());
  }

  public static FeedViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BillingRepository> feedProvider, Provider<BillingViewModel> tokenProvider) {
    return new FeedViewModelFactory(applicationProvider, feedProvider, tokenProvider);
  }

  @Override
  public ViewModel get() {
    return proxyProvideFeedViewModel(applicationProvider, feedProvider, tokenProvider);
  }
}
