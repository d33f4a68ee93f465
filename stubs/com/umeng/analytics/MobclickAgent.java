// Stand-in for Umeng analytics (not served): nothing is sent anywhere. As with the real SDK, events
// and errors are dropped until UMConfigure.init has been called; after it, each event id (and each
// error as "error:" plus its class name) is appended to sent, so a test can see what would go out.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

    public static final List<String> sent = new CopyOnWriteArrayList<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.isInit(context)) sent.add(eventId);
    }

    /**
     * The label, and the map below, are dropped; only the event id is kept.
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (UMConfigure.isInit(context)) sent.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (UMConfigure.isInit(context)) sent.add(eventId);
    }

    public static void reportError(Context context, Throwable e) {
        if (UMConfigure.isInit(context)) sent.add("error:" + e.getClass().getName());
    }
}
