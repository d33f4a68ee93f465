// Stand-in for MPAndroidChart (not served): the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    /**
     * The library's default text is "Description Label"; this stub starts empty.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
