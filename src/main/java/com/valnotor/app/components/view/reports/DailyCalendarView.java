/*
 * Draws one day as a horizontal band. Each time entry becomes a rounded bar in its project colour,
 * placed by where its start and end fall within the 24 hours, above a baseline with five evenly
 * spaced ticks and hour labels. The owning component sets entries and date and then invalidates.
 * The setters only change paints, so new colours show on the next draw.
 */
package com.valnotor.app.components.view.reports;

import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.data.local.database.room.model.SortPreferences.TimeEntry;
import timer.core.core.core.util.AppUtils;

public class DailyCalendarView extends View {

    //region Public Fields
    public List<TimeEntry> entries;
    public LocalDate date;
    //endregion

    //region Drawing Fields
    public Paint backgroundPaint;
    public Paint barPaint = new Paint();
    public Paint borderPaint;
    public TextPaint labelPaint;

    /**
     * Spread evenly from the left edge to the right edge; the count sets the tick spacing, which
     * is width divided by length minus one.
     */
    public String[] labels = {"0", "6", "12", "18", "24"};
    //endregion

    //region Public Constructors
    public DailyCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        entries = new ArrayList<>();
        date = LocalDate.now();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);

        borderPaint.setStrokeWidth(AppUtils.dpToPx(0.3f, getContext()));
        labelPaint = new TextPaint();
        labelPaint.setTextSize(AppUtils.dpToPx(10, getContext()));
        labelPaint.setColor(Color.BLACK);
        labelPaint.setAntiAlias(true);
    }
    //endregion

    //region Lifecycle Methods
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Twice the label text size is kept free below the bars for the baseline, ticks and
        // labels.
        int dayLabelBottom = (int) (labelPaint.getTextSize() * 2);

        int barTop = 0;
        int barBottom = this.getHeight() - dayLabelBottom;
        float barRadius = (int) AppUtils.dpToPx(3, getContext());

        Rect background = new Rect(0, barTop, this.getWidth(), barBottom);
        canvas.drawRect(background, backgroundPaint);

        // Example with width 1000: a 06:00 start gives 21,600,000 / 86,400,000 × 1000 = 250, and a
        // three-hour duration ends at 09:00, giving 375.
        for (TimeEntry e : entries) {
            barPaint.setColor(e.projectColor);
            // Position within the day (8.64E07F = milliseconds per day) scaled to the view width
            int left = (int) (getWidth() * (e.startTimeOn(date).getMillisOfDay() / 8.64E07F));
            // The end is the start plus the duration, taken as milliseconds of the day. An entry
            // that reaches or crosses midnight ends at the right edge.
            int right = e.startTimeOn(date).getMillisOfDay() + e.duration.getMillis() >= 8.64E07F
                    ? getWidth()
                    : (int) (getWidth() * (e.startTimeOn(date).plus(e.duration.toPeriod()).getMillisOfDay() / 8.64E07F));
            // A very short entry would map to no width, so it is widened by one pixel to the
            // right, or to the left at the right edge; with width 1000, a few seconds at 12:00
            // gives 500 to 501.
            if (left == right)
                if (right < this.getWidth())
                    right += 1;
                else
                    left -= 1;
            canvas.drawRoundRect(new RectF(left, Utils.FLOAT_EPSILON, right, barBottom), barRadius, barRadius, barPaint);
        }

        // Same as barBottom, so the baseline sits directly under the bars.
        int top = this.getHeight() - (int) (labelPaint.getTextSize() * 2);
        canvas.drawLine(Utils.FLOAT_EPSILON, top, this.getWidth(), top, borderPaint);
        int tickHeight = (int) borderPaint.getTextSize();
        for (int i = 0; i < labels.length; i++) {
            int position = (this.getWidth() * i / (labels.length - 1));
            // With width 1000, ticks fall at 0, 250, 500, 750 and 1000; the edge ones move half a
            // stroke inward so the line is not half clipped.
            if (position == 0)
                position += borderPaint.getStrokeWidth() / 2;
            else if (position == this.getWidth())
                position -= borderPaint.getStrokeWidth() / 2;
            canvas.drawLine(position, top, position, top + tickHeight, borderPaint);
        }

        for (int i = 0; i < labels.length; i++) {
            // Edge labels align away from the edge so "0" and "24" stay inside the view; the text
            // baseline is the view's bottom.
            labelPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == labels.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(labels[i], (this.getWidth() * i / (labels.length - 1)), this.getHeight(), labelPaint);
        }
    }
    //endregion

    //region Public Methods
    public void setBarBackgroundColor(int newColor) {
        backgroundPaint.setColor(newColor);
    }

    public void setBorderColor(int newColor) {
        borderPaint.setColor(newColor);
    }

    public void setLabelColor(int newColor) {
        labelPaint.setColor(newColor);
    }

    /**
     * Takes a size in dp and converts it to pixels, like the constructor's default of 10.
     */
    public void setLabelTextSize(float newSize) {
        labelPaint.setTextSize(AppUtils.dpToPx(newSize, getContext()));
    }
    //endregion
}
