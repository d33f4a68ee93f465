/*
 * Moves the edge y-axis labels inward by half the axis text size, then hands drawing to the
 * library renderer. The constructor uses the right or left axis to match the given dependency.
 */
package tracking.core.ui.widget.chart.duration;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;

public class AvoidClipYAxisRenderer extends YAxisRenderer {

    public AvoidClipYAxisRenderer(BarLineChartBase chart, YAxis.AxisDependency axisDependency) {
        super(chart.getViewPortHandler(), axisDependency == YAxis.AxisDependency.RIGHT ? chart.getAxisRight() : chart.getAxisLeft(), chart.getTransformer(axisDependency));
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        float startXOffset = fixedPosition + mYAxis.getXOffset();

        // move the first and last labels inward so they are not clipped
        if (positions.length > 1) {
            // Positions are x,y pairs, so index 1 is the first label's y. With text size 12, the
            // first label's y drops by 6 and the last label's y rises by 6. With a single pair,
            // both writes hit index 1 and cancel out.
            positions[1] = positions[1] - mYAxis.getTextSize() / 2f;
            positions[positions.length - 1] = positions[positions.length - 1] + mYAxis.getTextSize() / 2f;
        }

        // The fixed position is passed on with the axis x offset already added.
        super.drawYLabels(c, startXOffset, positions, offset);
    }

}
