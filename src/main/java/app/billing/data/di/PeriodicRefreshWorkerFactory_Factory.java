/*
 * Dagger factory that builds a BillingPeriodicRefreshWorker.PeriodicRefreshWorkerFactory from a
 * Provider of BillingViewModel. Both get and newInstance create a new worker factory on every call
 * and hand it the provider itself, so no BillingViewModel is obtained here.
 */
package app.billing.data.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.valnotor.billing.work.BillingPeriodicRefreshWorker;

import core.base.billing.BillingViewModel;

public final class PeriodicRefreshWorkerFactory_Factory implements Factory<BillingPeriodicRefreshWorker.PeriodicRefreshWorkerFactory> {
  /**
   * Passed unchanged to each new worker factory and never invoked in this class.
   */
  public final Provider<BillingViewModel> daoProvider;

  public PeriodicRefreshWorkerFactory_Factory(Provider<BillingViewModel> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BillingPeriodicRefreshWorker.PeriodicRefreshWorkerFactory get() {
    return newInstance(daoProvider);
  }

  public static PeriodicRefreshWorkerFactory_Factory create(
      Provider<BillingViewModel> daoProvider) {
    return new PeriodicRefreshWorkerFactory_Factory(daoProvider);
  }

  public static BillingPeriodicRefreshWorker.PeriodicRefreshWorkerFactory newInstance(Provider<BillingViewModel> daoProvider) {
    return new BillingPeriodicRefreshWorker.PeriodicRefreshWorkerFactory(daoProvider);
  }
}
