/*
 * Static setters that place the server API, a Gson instance and the WeChat IWXAPI handle directly
 * into a WXEntryActivity's fields, overwriting earlier values without checks. The server API goes
 * into the field named userRepository.
 */
package app.core.main.wxapi;

import com.valnotor.app.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.core.data.source.client.api.ServerApi;

/**
 * A class to help inject dependency into {@link WXEntryActivity}.
 */
public final class WXEntryActivityInjector {

    public static void injectUserRepository(WXEntryActivity instance,
                                            ServerApi userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectGson(WXEntryActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectWxApi(WXEntryActivity instance, IWXAPI wxApi) {
        instance.wxApi = wxApi;
    }
}
