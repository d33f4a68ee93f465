// Stand-in for MPAndroidChart (not served): the chart legend (never drawn by this stand-in; only its switch is kept).
package com.github.mikephil.charting.components;

/**
 * This stub has none of the library's legend settings; only the enabled switch works.
 */
public class Legend extends ComponentBase {
}
