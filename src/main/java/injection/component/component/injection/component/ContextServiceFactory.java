/*
 * Supplies a LocalStore on demand: get reads a Context from the held provider and passes it to
 * AppModule.provideLocalStore. The result is checked, so a null store fails at once with a
 * NullPointerException instead of being injected.
 */
package injection.component.component.injection.component;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.main.common.storage.Stores.LocalStore;

public final class ContextServiceFactory implements Factory<LocalStore> {
  /**
   * Read on every get call; nothing is cached here, so any reuse of the Context or store depends
   * on this provider.
   */
  public final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStore get() {
    return proxyProvideContextService(contextProvider);
  }

  public static LocalStore provideContextService(Context context) {
    return Preconditions.checkNotNull(AppModule.provideLocalStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalStore proxyProvideContextService(Provider<Context> contextProvider) {
    return provideContextService(contextProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }
}
