// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure, not served): init only marks
// the SDK as started for the application it is given; as with the real SDK, nothing is reported
// before init.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context started;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        started = context.getApplicationContext();
    }

    /** Whether init has been called for this context's application. */
    public static boolean isInit(Context context) {
        return context != null && started != null && started == context.getApplicationContext();
    }
}
