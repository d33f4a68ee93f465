// Stand-in for MPAndroidChart (not served): chart helpers: the epsilon constant, dp conversion and text measuring.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Paint;

public abstract class Utils {

    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        // Ignores demoText and gives the font's ascent-to-descent height; the library measures the
        // text's bounds.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
