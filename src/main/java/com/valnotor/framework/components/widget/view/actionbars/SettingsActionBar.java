/*
 * Extends DefaultActionBar with a bar background and a title that start nearly invisible and fade
 * in with the slider value alongside the delimiter.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.Utils;

public class SettingsActionBar extends DefaultActionBar {

    public SettingsActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vBarBg.setAlpha(Utils.FLOAT_EPSILON);
        tvTitle.setAlpha(Utils.FLOAT_EPSILON);
    }

    @Override
    public void onValueChanged(float value) {
        // The background stays slightly translucent even at full value.
        vBarBg.setAlpha(Math.min(value, 0.9f));
        // Example: a value of 0.95 gives a background alpha of 0.9 and a delimiter and title alpha
        // of 0.95.
        vDelimiter.setAlpha(value);
        tvTitle.setAlpha(value);
    }

}
