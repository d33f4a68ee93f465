/*
 * Maps typed Preference keys onto SharedPreferences by branching on each key's declared class to
 * the matching getter or editor call for String, Integer, Long, Float or Boolean. Any other class
 * is logged under LOCAL_STORAGE, so a read returns null and a write stores nothing. The handle
 * lives in a static field and is shared by every instance.
 */
package app.core.base.common.storage;

import android.content.SharedPreferences;

import com.app.core.common.datetime.UiHelpers;
import com.jalravia.android.app.data.preferences.Preference;
import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;

public class SharedPreferencesStore implements KeyValueStore {

    /**
     * Static, so each constructor call replaces the handle for all instances; the most recent
     * construction wins.
     */
    public static SharedPreferences prefs;

    public SharedPreferencesStore(SharedPreferences prefs) {
        SharedPreferencesStore.prefs = prefs;
    }

    @Override
    public <T> T get(Preference<T> storageKey) {
        // The key's declared class, compared by identity, picks the branch; only these exact five
        // classes match.
        Class<T> type = storageKey.type;
        if (type == String.class) {
            // The key's value field is the default returned while the key is absent; for example,
            // a Boolean key with default false reads false until something is written.
            return type.cast(prefs.getString(storageKey.key,
                    (String) storageKey.value));
        }
        if (type == Integer.class) {
            // The default must be non-null here and in the Long, Float and Boolean branches,
            // because it is unboxed.
            return type.cast(prefs.getInt(storageKey.key,
                    (Integer) storageKey.value));
        }
        if (type == Long.class) {
            return type.cast(prefs.getLong(storageKey.key,
                    (Long) storageKey.value));
        }
        if (type == Float.class) {
            return type.cast(prefs.getFloat(storageKey.key,
                    (Float) storageKey.value));
        }
        if (type == Boolean.class) {
            return type.cast(prefs.getBoolean(storageKey.key,
                    (Boolean) storageKey.value));
        }
        // Unsupported value type: log it and return nothing
        StringBuilder builder = UiHelpers.newBuilder("No StorageKey match to get: %s")
                .append(storageKey.key);
        Logger.debug(LogCategory.LOCAL_STORAGE, builder.toString());
        // A caller cannot tell this null from a String key whose stored value or default is null.
        return null;
    }

    @Override
    public boolean contains(Preference storageKey) {
        // Tests only the raw key name, whatever type the key declares.
        return prefs.contains(storageKey.key);
    }

    @Override
    public <T> void put(Preference<T> storageKey, T value) {
        // Each branch applies its own edit; apply updates memory at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        Class<T> type = storageKey.type;
        if (type == String.class) {
            editor.putString(storageKey.key, (String) value);
            editor.apply();
        } else if (type == Integer.class) {
            // A null value is unboxed here and in the Long, Float and Boolean branches, so it must
            // be non-null.
            editor.putInt(storageKey.key, (Integer) value);
            editor.apply();
        } else if (type == Long.class) {
            editor.putLong(storageKey.key, (Long) value);
            editor.apply();
        } else if (type == Float.class) {
            editor.putFloat(storageKey.key, (Float) value);
            editor.apply();
        } else if (type == Boolean.class) {
            editor.putBoolean(storageKey.key, (Boolean) value);
            editor.apply();
        } else {
            // Unsupported value type: log it and store nothing
            StringBuilder builder = UiHelpers.newBuilder("No StorageKey match to set: %s")
                    .append(storageKey.key);
            // The editor is never applied, so stored data is unchanged.
            Logger.debug(LogCategory.LOCAL_STORAGE, builder.toString());
        }
    }
}
