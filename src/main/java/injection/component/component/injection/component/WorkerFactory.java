/*
 * Produces a BillingViewModel for Dagger from a BillingRepository and a WorkManager by passing
 * both, fetched from their providers, to ProvidersModule.provideWorker. get routes through
 * provideWorkerFromProviders to provideWorker, which null-checks the module's result; create is
 * the static way to build the factory.
 */
package injection.component.component.injection.component;

import androidx.work.WorkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import core.base.billing.BillingRepository;
import core.base.billing.BillingViewModel;

public final class WorkerFactory implements Factory<BillingViewModel> {
  public final Provider<BillingRepository> sourceProvider;

  public final Provider<WorkManager> managerProvider;

  public WorkerFactory(Provider<BillingRepository> sourceProvider,
      Provider<WorkManager> managerProvider) {
    this.sourceProvider = sourceProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BillingViewModel get() {
    // Nothing is cached here, so every call fetches both dependencies again and invokes the module
    // method anew.
    return provideWorkerFromProviders(sourceProvider, managerProvider);
  }

  public static BillingViewModel provideWorker(BillingRepository mountRepository,
      WorkManager workManager) {
    // A null from provideWorker throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(ProvidersModule.provideWorker(mountRepository, workManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BillingViewModel provideWorkerFromProviders(
      Provider<BillingRepository> sourceProvider, Provider<WorkManager> managerProvider) {
    return provideWorker(sourceProvider.get(), managerProvider.get());
  }

  public static WorkerFactory create(Provider<BillingRepository> sourceProvider,
      Provider<WorkManager> managerProvider) {
    return new WorkerFactory(sourceProvider, managerProvider);
  }
}
