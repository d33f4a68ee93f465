/*
 * String preference that sets the key, the initial value and the String type tag.
 */
package com.jalravia.android.app.data.preferences;

public class StringPreference extends Preference<String> {

    public StringPreference(final String key, final String value) {
        this.key = key;
        this.value = value;
        type = String.class;
    }
}
