/*
 * Builds a LogsSource for Dagger by fetching a Context and a ProviderMap from their providers and
 * passing them to ProvidersModule.provideJobScheduler. The instance get, the static
 * provideFromProviders and provideWithContext form one chain, so callers can enter at any level;
 * create only wraps the two providers in a new factory.
 */
package injection.component.component.injection.component;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.common.logging.LogsSource;
import app.core.data.local.providers.ProviderMap;

public final class ContextBindingFactory implements Factory<LogsSource> {
  public final Provider<Context> contextProvider;

  public final Provider<ProviderMap> bindingProvider;

  public ContextBindingFactory(Provider<Context> contextProvider,
      Provider<ProviderMap> bindingProvider) {
    this.contextProvider = contextProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public LogsSource get() {
    // No result is kept, so each call reads both providers again and reruns the module method.
    return provideFromProviders(contextProvider, bindingProvider);
  }

  public static LogsSource provideWithContext(Context context, ProviderMap entitlementRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(ProvidersModule.provideJobScheduler(context, entitlementRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogsSource provideFromProviders(Provider<Context> contextProvider,
      Provider<ProviderMap> bindingProvider) {
    return provideWithContext(contextProvider.get(), bindingProvider.get());
  }

  public static ContextBindingFactory create(Provider<Context> contextProvider,
      Provider<ProviderMap> bindingProvider) {
    return new ContextBindingFactory(contextProvider, bindingProvider);
  }
}
