/*
 * Dagger factory for the system AlarmManager. Each get() call asks the injected Context provider
 * for a context and passes it to SystemServices.getAlarmManager. Nothing is cached in this class,
 * so every call repeats the lookup.
 */
package app.main.di.module.factory;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmManagerProvider implements Factory<AlarmManager> {
  public final Provider<Context> contextProvider;

  public AlarmManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmManager provideAlarmManager(Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the lookup
    // yields null, so callers never receive null.
    return Preconditions.checkNotNull(SystemServices.getAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmManager provideAlarmManagerFromProvider(Provider<Context> contextProvider) {
    return provideAlarmManager(contextProvider.get());
  }

  /**
   * Static creation entry that wraps the context provider without resolving it yet.
   */
  public static AlarmManagerProvider create(Provider<Context> contextProvider) {
    return new AlarmManagerProvider(contextProvider);
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManagerFromProvider(contextProvider);
  }
}
