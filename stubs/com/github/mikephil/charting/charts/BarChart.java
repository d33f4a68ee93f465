// Stand-in for MPAndroidChart (not served): a plain bar view: bars (and stacked segments) as filled rects in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With fit bars, the x range includes half a bar width at each end. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void calcXRange() {
        if (mFitBars) {
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        } else {
            super.calcXRange();
        }
    }

    /**
     * Each bar (or each segment of a stacked bar) takes the next colour of its data set, so a data
     * set's colours run over all bars and segments in order.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            int rect = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                // Negative segments start where the previous one ended. MPAndroidChart instead
                // stacks negatives down from zero, apart from the positives.
                float base = 0f;
                for (float v : vals) {
                    float[] pts = new float[]{e.getX() - half, base + v, e.getX() + half, base};
                    trans.pointValuesToPixel(pts);
                    mRenderPaint.setColor(set.getColor(rect++));
                    canvas.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mRenderPaint);
                    base += v;
                }
            }
            drawValues(canvas, set, s);
        }
    }
}
