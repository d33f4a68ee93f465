package app.core.base.common.storage;

import app.core.base.common.storage.key.StorageKey;

/**
 * Typed storage where each key carries its own value type and default.
 */
public interface KeyValueStore {

    <T> T get(StorageKey<T> storageKey);

    boolean contains(StorageKey storageKey);

    <T> void put(StorageKey<T> storageKey, T value);
}
