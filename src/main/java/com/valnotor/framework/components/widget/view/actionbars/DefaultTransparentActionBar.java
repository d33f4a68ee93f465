/*
 * Reuses DefaultActionBar's layout and attribute handling, then sets the bar background to the
 * surface color and hides the delimiter, so alpha changes from onValueChanged have no visible
 * effect.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnotor.app.R;

public class DefaultTransparentActionBar extends DefaultActionBar {
    public DefaultTransparentActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        vBarBg.setBackgroundResource(R.color.surface);
        vDelimiter.setVisibility(View.GONE);
    }
}
