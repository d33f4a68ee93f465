// Stand-in for MPAndroidChart (not served): a point in pixels (used as a label anchor: 0..1 of the label's width/height).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
