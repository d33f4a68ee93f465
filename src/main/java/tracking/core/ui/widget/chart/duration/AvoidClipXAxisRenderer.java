/*
 * Draws the x-axis labels itself so that, when first/last clipping avoidance is on, the first
 * label is moved right and the last label left by half their text width. Positions are taken from
 * the axis entries, or from the centered entries when centering is on, and mapped to pixels by the
 * left-axis transformer. Labels whose pixel x falls outside the viewport are not drawn.
 */
package tracking.core.ui.widget.chart.duration;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class AvoidClipXAxisRenderer extends XAxisRenderer {

    public AvoidClipXAxisRenderer(@NonNull BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
    }

    @Override
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // The transformer maps interleaved x,y pairs, so the array holds two slots per entry; only
        // the x slots are filled and the y slots stay 0.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        // Converts the values to pixels in place, using the left-axis transformer passed in by the
        // constructor.
        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                // The label text always comes from mEntries, even when its position came from
                // mCenteredEntries.
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
                // shift the last label left and the first label right so both stay inside the chart
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // The count check stops a lone label from counting as last; with one entry it
                    // takes the first-label branch. For example, a 40px-wide label at x=10 is
                    // drawn at x=30.
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        x -= Utils.calcTextWidth(mAxisLabelPaint, label) / 2f;
                    } else if (i == 0) {
                        drawLabel(c, label, x + Utils.calcTextWidth(mAxisLabelPaint, label) / 2f, pos, anchor, labelRotationAngleDegrees);

                        // Skips the shared drawLabel call below so the first label is drawn only
                        // once.
                        continue;
                    }
                }

                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }

        }
    }

}
