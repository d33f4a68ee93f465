/*
 * Supplies a PowerManager: get resolves a Context from the stored provider and hands it to
 * AppModule.providePowerManager. It throws a NullPointerException if that returns null rather than
 * passing null on.
 */
package injection.component.component.injection.component;

import android.content.Context;
import android.os.PowerManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowerManagerFactory implements Factory<PowerManager> {
  public final Provider<Context> contextProvider;

  public PowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return proxyProvidePowerManager(contextProvider);
  }

  public static PowerManager providePowerManager(Context context) {
    return Preconditions.checkNotNull(AppModule.providePowerManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static form lets callers obtain a PowerManager from any Context provider without building
   * a factory instance; the context is fetched before the module call.
   */
  public static PowerManager proxyProvidePowerManager(Provider<Context> contextProvider) {
    return providePowerManager(contextProvider.get());
  }

  public static PowerManagerFactory create(Provider<Context> contextProvider) {
    return new PowerManagerFactory(contextProvider);
  }
}
