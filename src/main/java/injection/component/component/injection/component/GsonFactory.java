/*
 * Supplies a Gson by calling AppModule.provideGson on each get and rejecting a null result with a
 * NullPointerException.
 */
package injection.component.component.injection.component;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  /**
   * Holds no state, so create hands out this one shared instance rather than building new ones.
   */
  public static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return proxyProvideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Gson proxyProvideGson() {
    return provideGson();
  }

  public static GsonFactory create() {
    return INSTANCE;
  }
}
