/*
 * Supplies a Vibrator by resolving a Context from the stored provider and passing it to
 * AppModule.provideVibrator. A null result is turned into a NullPointerException carrying the
 * non-@Nullable message.
 */
package injection.component.component.injection.component;

import android.content.Context;
import android.os.Vibrator;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VibratorFactory implements Factory<Vibrator> {
  public final Provider<Context> contextProvider;

  public VibratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return proxyProvideVibrator(contextProvider);
  }

  /**
   * Takes an already-resolved Context, so callers holding one can skip the provider step used by
   * get.
   */
  public static Vibrator provideVibrator(Context context) {
    return Preconditions.checkNotNull(AppModule.provideVibrator(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Vibrator proxyProvideVibrator(Provider<Context> contextProvider) {
    return provideVibrator(contextProvider.get());
  }

  public static VibratorFactory create(Provider<Context> contextProvider) {
    return new VibratorFactory(contextProvider);
  }
}
