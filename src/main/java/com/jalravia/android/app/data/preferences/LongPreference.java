/*
 * Long preference that sets the key, the initial value and the Long type tag.
 */
package com.jalravia.android.app.data.preferences;

public class LongPreference extends Preference<Long> {

    public LongPreference(String key, long value) {
        this.key = key;
        this.value = value;
        type = Long.class;
    }
}
