/*
 * Typed reads, writes and presence checks, each addressed by a Preference key.
 */
package app.core.base.common.storage;

import com.jalravia.android.app.data.preferences.Preference;

public interface KeyValueStore {

    <T> T get(Preference<T> storageKey);

    boolean contains(Preference storageKey);

    <T> void put(Preference<T> storageKey, T value);
}
