/*
 * Supplies an IWXAPI: get resolves a Context from the stored provider and passes it to
 * AppModule.provideWeChatApi. A null result is rejected with a NullPointerException.
 */
package injection.component.component.injection.component;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WxApiFactory implements Factory<IWXAPI> {
  public final Provider<Context> contextProvider;

  public WxApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IWXAPI get() {
    return proxyProvideWxApi(contextProvider);
  }

  public static IWXAPI provideWxApi(Context context) {
    return Preconditions.checkNotNull(AppModule.provideWeChatApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fetches the Context before calling the module, so a failure inside the context provider
   * surfaces here and the module is never called.
   */
  public static IWXAPI proxyProvideWxApi(Provider<Context> contextProvider) {
    return provideWxApi(contextProvider.get());
  }

  public static WxApiFactory create(Provider<Context> contextProvider) {
    return new WxApiFactory(contextProvider);
  }
}
