// Stand-in for MPAndroidChart (not served): base of the bar and line charts: axes, value-to-pixel transformers and axis renderers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mScaleEnabled = true;
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setRendererRightYAxis(YAxisRenderer rendererRightYAxis) {
        mAxisRendererRight = rendererRightYAxis;
    }

    /**
     * This setter and the three below only store flags that no drawing or touch code in this stub
     * reads, unlike the library, where they drive zoom gestures and the grid background.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** The x range the axis spans for the data. */
    protected void calcXRange() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    @Override
    public void notifyDataSetChanged() {
        // Empty data also returns here, not only null data, and the axis ranges stay as they were;
        // the library returns early only on null data.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        calcXRange();
        // Both y axes get the range of all data sets here, whereas the library gives each axis the
        // min and max of only the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float axisLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        Paint p = new Paint();
        p.setTextSize(axis.getTextSize());
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(p, axis.getFormattedLabel(i)));
        }
        return width + axis.getXOffset() * 2f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        Paint p = new Paint();
        p.setTextSize(mXAxis.getTextSize());
        float xLabels = mXAxis.isEnabled() ? Utils.calcTextHeight(p, "Q") + mXAxis.getYOffset() * 2f : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                mMinOffset + axisLabelWidth(mAxisLeft),
                mMinOffset + (bottom ? 0f : xLabels),
                mMinOffset + axisLabelWidth(mAxisRight),
                mMinOffset + mExtraBottomOffset + (bottom ? xLabels : 0f));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        // No legend or description is drawn, unlike the library, which renders both when they are
        // enabled.
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** The entry of the first data set that allows highlighting whose x is closest to the touched x. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.isHighlightEnabled()) {
                Entry e = set.getEntryForXValue(pts[0]);
                return e == null ? null : new Highlight(e.getX(), e.getY(), i);
            }
        }
        return null;
    }

    /** Draws each entry's value text above its point when the data set draws values. */
    protected void drawValues(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        Transformer trans = getTransformer(set.getAxisDependency());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float[] pt = new float[]{e.getX(), e.getY()};
            trans.pointValuesToPixel(pt);
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                    : String.valueOf(e.getY());
            canvas.drawText(text, pt[0], pt[1] - Utils.convertDpToPixel(4f), mValuePaint);
        }
    }
}
