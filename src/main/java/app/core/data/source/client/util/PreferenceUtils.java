/*
 * Static access to one private preferences file; init must run before put, or prefs is still null
 * and put throws.
 */
package app.core.data.source.client.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("recordPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Only String values are written; any other type still commits, but nothing changes. commit()
     * blocks until the write finishes.
     */
    public static synchronized void put(String key, Object value) {
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        }
        edit.commit();
    }

    /**
     * Any exception, including a null prefs before init, yields defval.
     */
    public static String getString(String key, String defval) {
        String value = defval;
        try {
            value = prefs.getString(key, defval);
        } catch (Exception e) {
            value = defval;
        }
        return value;
    }
}
