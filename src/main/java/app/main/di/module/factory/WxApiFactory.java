/*
 * Provides an IWXAPI to Dagger, built from a Context through AppModule.provideWxApi. get() calls
 * resolveWxApi, which reads contextProvider once and passes the Context to provideWxApi. That
 * method throws a NullPointerException with the fixed message if AppModule returns null. No
 * instance is kept, so each get() calls AppModule again.
 */
package app.main.di.module.factory;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WxApiFactory implements Factory<IWXAPI> {
  public final Provider<Context> contextProvider;

  public WxApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static IWXAPI provideWxApi(Context context) {
    return Preconditions.checkNotNull(AppModule.provideWxApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IWXAPI resolveWxApi(Provider<Context> contextProvider) {
    return provideWxApi(contextProvider.get());
  }

  public static WxApiFactory create(Provider<Context> contextProvider) {
    return new WxApiFactory(contextProvider);
  }

  @Override
  public IWXAPI get() {
    return resolveWxApi(contextProvider);
  }
}
