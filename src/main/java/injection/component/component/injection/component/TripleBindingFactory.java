/*
 * Supplies an Entity to Dagger from a ProjectDao, a RecordDao2 and a HostCallbacks, each fetched
 * from its provider and passed in that order to ProvidersModule.provideValue. get delegates to
 * provideFromProviders, which resolves the three providers and calls provideValue, where the null
 * check sits. The only state is the three provider fields, which the constructor sets once.
 */
package injection.component.component.injection.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.storage.db.model.entity.Entity;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.main.common.host.HostCallbacks;

public final class TripleBindingFactory implements Factory<Entity> {
  public final Provider<ProjectDao> sourceProvider;

  public final Provider<RecordDao2> keyProvider;

  public final Provider<HostCallbacks> contextProvider;

  public TripleBindingFactory(Provider<ProjectDao> sourceProvider, Provider<RecordDao2> keyProvider,
      Provider<HostCallbacks> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.keyProvider = keyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Entity get() {
    // The factory stores no Entity, so provideValue runs again on every call with freshly fetched
    // arguments.
    return provideFromProviders(sourceProvider, keyProvider, contextProvider);
  }

  public static Entity provideValue(ProjectDao billingDatabase, RecordDao2 skuInfoDao,
      HostCallbacks skuDetailsSource) {
    // A null from the module fails here with a NullPointerException carrying this message, rather
    // than failing later at the point of use.
    return Preconditions.checkNotNull(ProvidersModule.provideValue(billingDatabase, skuInfoDao, skuDetailsSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Entity provideFromProviders(Provider<ProjectDao> sourceProvider,
      Provider<RecordDao2> keyProvider, Provider<HostCallbacks> contextProvider) {
    // Providers are read in parameter order, source then key then context, matching the argument
    // order of provideValue.
    return provideValue(sourceProvider.get(), keyProvider.get(), contextProvider.get());
  }

  public static TripleBindingFactory create(Provider<ProjectDao> sourceProvider,
      Provider<RecordDao2> keyProvider, Provider<HostCallbacks> contextProvider) {
    return new TripleBindingFactory(sourceProvider, keyProvider, contextProvider);
  }
}
