/*
 * Boolean preference that sets the key, the initial value and the Boolean type tag.
 */
package com.jalravia.android.app.data.preferences;

public class BooleanPreference extends Preference<Boolean> {

    public BooleanPreference(String key, boolean value) {
        this.key = key;
        this.value = value;
        type = Boolean.class;
    }
}
