/*
 * Base holder that pairs a preference key with its value and value class.
 */
package com.jalravia.android.app.data.preferences;

public abstract class Preference<T> {
    public String key;
    public Class<T> type;
    public T value;
}
