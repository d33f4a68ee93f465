/*
 * Binds the key-value store to the app's default SharedPreferences and seeds three keys at
 * construction, each only if absent: the 24-hour flag from the device's current clock setting, and
 * two random UUID strings. Because of the contains checks, values stored earlier survive later
 * constructions, so each generated identifier keeps its first value.
 */
package app.core.base.common.storage;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import java.util.UUID;

import com.jalravia.android.app.data.preferences.PreferenceKeys;

public class AppPreferences extends SharedPreferencesStore {

    public AppPreferences(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));

        // Default values
        if (!contains(PreferenceKeys.use24HourFormat)) {
            put(PreferenceKeys.use24HourFormat, DateFormat.is24HourFormat(context));
        }
        if (!contains(PreferenceKeys.crashReportingId)) {
            put(PreferenceKeys.crashReportingId, UUID.randomUUID().toString());
        }
        if (!contains(PreferenceKeys.billingId)) {
            put(PreferenceKeys.billingId, UUID.randomUUID().toString());
        }
    }
}
