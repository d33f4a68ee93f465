package app.core.main.wxapi;

import com.valnotor.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * A class to help inject dependency into {@link WXPayEntryActivity}.
 */
public final class WXPayEntryActivityInjector {

    /**
     * Assigns the field as given; the activity's wxApi stays null until this runs.
     */
    public static void injectWxApi(WXPayEntryActivity instance, IWXAPI wxApi) {
        instance.wxApi = wxApi;
    }
}
