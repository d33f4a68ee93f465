/*
 * Shows elapsed time as separate hours, minutes and seconds text views beside three labels, driven
 * by an inner Chronometer whose ticks this view listens for. The constructor styles the digits and
 * labels from XML attributes and lifts the labels to line up with the larger digits. It then
 * renders once, so the text is correct before any tick. The base lives only in the inner
 * chronometer, read and written through getBase and setBase. This class never starts that
 * chronometer itself; it is exposed through the public chronometer field.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import java.util.Arrays;
import java.util.List;

import com.app.core.common.datetime.DatePatterns;

public class LabeledChronometerView extends LinearLayout implements Chronometer.OnChronometerTickListener {
    @BindView(R.id.chronometer) public Chronometer chronometer;
    @BindViews({R.id.tv_label1, R.id.tv_label2, R.id.tv_label3}) public List<TextView> tvLabels;
    @BindView(R.id.tv_hours) public TextView tvHours;
    @BindView(R.id.tv_minutes) public TextView tvMinutes;
    @BindView(R.id.tv_seconds) public TextView tvSeconds;

    public LabeledChronometerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_labeled_chronometer, this);
        ButterKnife.bind(this, this);

        // Without attributes the digits keep their layout's size, colour and typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledChronometerView, 0, 0);
            // Dimensions come back in pixels. A missing digit size defaults to 20px, and a missing
            // label size defaults to a third of the digit size; for example, 60px digits give 20px
            // labels.
            int textSize = (int)a.getDimension(3, 20);
            int labelsSize = (int)a.getDimension(1, textSize/3);
            int textColor = a.getColor(2, 0xFF000000);
            boolean bold = a.getBoolean(0, false);
            a.recycle();

            for (TextView tv : Arrays.asList(tvHours, tvMinutes, tvSeconds)) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setTextColor(textColor);
                tv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
            for (TextView tv : tvLabels) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelsSize);
                tv.setTextColor(textColor);
                tv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            // Raise the labels by two thirds of the digits' extra line height
            tvHours.measure(0,0);
            // measure(0,0) asks for an unspecified size, so the measured height reflects the new
            // text size. For example, 70px measured for 60px text gives (2*10)/3 = 6, which
            // becomes a -6px top margin.
            int offset = (2*(tvHours.getMeasuredHeight()-textSize))/3;

            for (TextView tv : tvLabels) {
                // The cast requires each label's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tv.getLayoutParams();
                layoutParams.setMargins(0, -offset,0,0);
            }
        }

        chronometer.setOnChronometerTickListener(this);
        onChronometerTick(chronometer);
    }

    public long getBase() {
        return chronometer.getBase();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Minutes and seconds carry their own leading colon, so the three views read as HH:MM:SS
        // side by side.
        long elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
        tvHours.setText(String.format(DatePatterns.LOCALE, "%02d", elapsedTime / 3600000L));
        tvMinutes.setText(String.format(DatePatterns.LOCALE, ":%02d", elapsedTime % 3600000L / 60000L));
        tvSeconds.setText(String.format(DatePatterns.LOCALE, ":%02d", (elapsedTime % 60000L) / 1000L));
    }

    public void setBase(long base) {
        chronometer.setBase(base);
    }

    public void setTextColor(int color) {
        for (View v : Arrays.asList(tvHours, tvMinutes, tvSeconds)) {
            ((TextView)v).setTextColor(color);
        }
        for (TextView tv : tvLabels) {
            tv.setTextColor(color);
        }
    }
}
