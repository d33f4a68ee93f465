/*
 * Supplies a TimerDao to Dagger from a BoostedDatabase: get() delegates to provideInstance, which
 * fetches the database from the stored provider and hands it to DatabaseModule.provideProductDao.
 */
package injection.component.component.injection.component;

import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerDaoFactory implements Factory<app.tracker.data.source.local.dao.TimerDao> {
  public final javax.inject.Provider<BoostedDatabase> provider;

  public TimerDaoFactory(javax.inject.Provider<BoostedDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public app.tracker.data.source.local.dao.TimerDao get() {
    return provideInstance(provider);
  }

  public static app.tracker.data.source.local.dao.TimerDao provideTimerDao(
      BoostedDatabase database) {
    // A null from the module method fails here with NullPointerException carrying this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(DatabaseModule.provideProductDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static app.tracker.data.source.local.dao.TimerDao provideInstance(
      javax.inject.Provider<BoostedDatabase> provider) {
    // Nothing is cached in this class, so each call repeats both the provider call and the module
    // call.
    return provideTimerDao(provider.get());
  }

  public static TimerDaoFactory create(
      javax.inject.Provider<BoostedDatabase> provider) {
    return new TimerDaoFactory(provider);
  }
}
