// Stand-in for MPAndroidChart (not served): a plain pie view: slices as filled arcs in the data set's colours, a hole and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] mDrawAngles = new float[0];

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** Each slice's angle is its share of the sum of the values. */
    @Override
    public void notifyDataSetChanged() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            mDrawAngles = new float[0];
            return;
        }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        mDrawAngles = new float[set.getEntryCount()];
        for (int i = 0; i < mDrawAngles.length; i++) {
            mDrawAngles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
        }
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    private RectF circleBox() {
        float w = getWidth() - 2 * mMinOffset;
        float h = getHeight() - 2 * mMinOffset - mExtraBottomOffset;
        float r = Math.max(0f, Math.min(w, h) / 2f);
        float cx = getWidth() / 2f;
        float cy = mMinOffset + h / 2f;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    /**
     * Only the slices, the hole and the centre text are drawn. MPAndroidChart also draws the
     * transparent circle around the hole, the value texts and the entry labels, so in this stub
     * the transparent-circle radius and the value settings change nothing on screen.
     */
    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF box = circleBox();
        if (set != null) {
            int selected = valuesToHighlight() ? (int) mIndicesToHighlight[0].getX() : -1;
            // The selected slice is pushed out by a fixed 6dp here, whereas MPAndroidChart takes
            // this distance from the data set's selection-shift setting.
            float shift = Utils.convertDpToPixel(6f);
            float angle = mRotationAngle;
            for (int i = 0; i < mDrawAngles.length && i < set.getEntryCount(); i++) {
                mRenderPaint.setColor(set.getColor(i));
                RectF oval = i == selected && set.isHighlightEnabled()
                        ? new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift) : box;
                canvas.drawArc(oval, angle, mDrawAngles[i], true, mRenderPaint);
                angle += mDrawAngles[i];
            }
        }
        if (mHoleRadiusPercent > 0f) {
            canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2f * mHoleRadiusPercent / 100f, mHolePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            String[] lines = mCenterText.toString().split("\n");
            Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float y = box.centerY() - lineHeight * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, box.centerX(), y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    /** The slice under the point (outside the hole), by its angle from the start angle. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        RectF box = circleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = box.width() / 2f;
        if (set == null || dist > radius || dist < radius * mHoleRadiusPercent / 100f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float sum = 0f;
        for (int i = 0; i < mDrawAngles.length; i++) {
            sum += mDrawAngles[i];
            if (angle < sum) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }
}
