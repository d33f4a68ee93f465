/*
 * Dagger factory for the system PowerManager. Each get() call resolves a Context from the injected
 * provider and passes it to SystemServices.getPowerManager. The class stores only the provider, so
 * the service lookup is repeated on every call.
 */
package app.main.di.module.factory;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PowerManagerProvider implements Factory<PowerManager> {
  public final Provider<Context> contextProvider;

  public PowerManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PowerManager providePowerManager(Context context) {
    // Fails with a NullPointerException carrying this message if the service lookup returns null.
    return Preconditions.checkNotNull(SystemServices.getPowerManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PowerManager providePowerManagerFromProvider(Provider<Context> contextProvider) {
    return providePowerManager(contextProvider.get());
  }

  /**
   * Builds the factory around the provider without calling it.
   */
  public static PowerManagerProvider create(Provider<Context> contextProvider) {
    return new PowerManagerProvider(contextProvider);
  }

  @Override
  public PowerManager get() {
    return providePowerManagerFromProvider(contextProvider);
  }
}
