/*
 * Axis formatter that labels only axis positions that land on an index of the label list and
 * leaves every other position blank.
 */
package app.main.ui.screens.reports.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Collection;

public class TimelineDao extends IndexAxisValueFormatter {
    public TimelineDao(Collection<String> values) {
        super(values);
    }

    @Override
    public String getFormattedValue(float axisValue, AxisBase axis) {
        int index = Math.round(axisValue);
        // Only label axis values that map onto an existing index
        if(index < 0 || index >= getValues().length || index != (int)(axisValue + 0.5f)) {
            return "";
        }
        return getValues()[index];
    }
}
