/*
 * Builds a TimerSchemeDao for Dagger out of a BoostedDatabase. Calls run from get() to
 * provideInstance to provideTimerSchemeDao, which passes the provider's database to
 * DatabaseModule.provideOrderDao; create is the static way to wrap a provider in a factory.
 */
package injection.component.component.injection.component;

import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerSchemeDaoFactory implements Factory<app.tracker.data.source.local.dao.TimerSchemeDao> {
  public final javax.inject.Provider<BoostedDatabase> provider;

  public TimerSchemeDaoFactory(javax.inject.Provider<BoostedDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public app.tracker.data.source.local.dao.TimerSchemeDao get() {
    return provideInstance(provider);
  }

  public static app.tracker.data.source.local.dao.TimerSchemeDao provideTimerSchemeDao(
      BoostedDatabase database) {
    // checkNotNull turns a null module result into a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(DatabaseModule.provideOrderDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static app.tracker.data.source.local.dao.TimerSchemeDao provideInstance(
      javax.inject.Provider<BoostedDatabase> provider) {
    return provideTimerSchemeDao(provider.get());
  }

  public static TimerSchemeDaoFactory create(
      javax.inject.Provider<BoostedDatabase> provider) {
    return new TimerSchemeDaoFactory(provider);
  }
}
