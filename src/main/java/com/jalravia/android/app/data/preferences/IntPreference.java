/*
 * Integer preference that sets the key, the initial value and the Integer type tag.
 */
package com.jalravia.android.app.data.preferences;

public class IntPreference extends Preference<Integer> {

    public IntPreference(String key, int value) {
        this.key = key;
        this.value = value;
        type = Integer.class;
    }
}
