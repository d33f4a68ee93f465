/*
 * Shows a countdown as hours, minutes and seconds text split by two separators, driven by an inner
 * Chronometer's ticks. configure sets the start duration, the time already used and the start of
 * the current run. Each tick recomputes the remaining time from these three values and writes the
 * zero-padded parts. When a tick listener is set, the tick also updates the tracking view's
 * circular progress bar.
 */
package com.valnotor.framework.components.widget.view;

import org.joda.time.DateTime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.fragment.timers.TimerTrackingViewHandler;
import com.github.mikephil.charting.utils.Utils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.Duration;

import core.base.features.timeline.listeners.CountdownTickListener;

/**
 * Wrapper for 'Calculated' & Formatted Countdown View
 */
@SuppressLint("NonConstantResourceId")
public class CountdownChronometerView extends LinearLayout implements Chronometer.OnChronometerTickListener {

    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.tv_hours)
    public TextView tvHours;
    @BindView(R.id.tv_minutes)
    public TextView tvMinutes;
    @BindView(R.id.tv_seconds)
    public TextView tvSeconds;
    @BindView(R.id.tv_separator_hours_minutes)
    public TextView tvSeparatorHoursMinutes;
    @BindView(R.id.tv_separator_minutes_seconds)
    public TextView tvSeparatorMinutesSeconds;
    /**
     * This is time used before the current run, and it is subtracted from startDuration.
     */
    public Duration offset = Duration.ZERO;
    public Duration startDuration;
    /**
     * This is when the current run began. When it is null, no live elapsed time is subtracted.
     */
    public DateTime baseTime;
    public OnTickListener tickListener;

    @SuppressWarnings("all")
    public CountdownChronometerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_countdown_chronometer, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownChronometerView, 0, 0);

            // Index 1 is the text color (default black), 2 is the text size in pixels (default
            // 20), and 0 is the separator padding. The padding's tiny float default truncates to
            // 0.
            int textColor = styledAttributes.getColor(1, Color.BLACK);
            int textSize = (int) styledAttributes.getDimension(2, 20);
            int separatorPadding = (int) styledAttributes.getDimension(0, Utils.FLOAT_EPSILON);

            setTextSize(textSize);
            setTextColor(textColor);
            setMiddlePadding(separatorPadding);

            styledAttributes.recycle();
        }
        // The first tick fills the views right away. With startDuration still null, they show 00.
        chronometer.setOnChronometerTickListener(this);
        onChronometerTick(this.chronometer);
    }


    private List<TextView> getAllTextViews() {
        return Arrays.asList(this.tvHours, this.tvSeparatorHoursMinutes, this.tvMinutes, this.tvSeparatorMinutesSeconds, this.tvSeconds);
    }


    /**
     * Replaces all three inputs and redraws at once rather than waiting for the next tick. A null
     * previousDuration means no offset.
     */
    public void configure(@Nullable Duration startDuration, @Nullable Duration previousDuration, @Nullable DateTime baseTime) {
        this.startDuration = startDuration;
        this.offset = previousDuration == null ? Duration.ZERO : previousDuration;
        this.baseTime = baseTime;

        onChronometerTick(chronometer);
    }


    @Override
    public void onChronometerTick(Chronometer chronometer) {
        Duration currentDuration;
        // Remaining time is start minus offset minus the time since baseTime. For example, a 10
        // min start, 2 min offset and a base 3 min ago leave 5 min.
        if (startDuration == null) {
            currentDuration = Duration.ZERO;
        } else if (baseTime == null) {
            currentDuration = new Duration(startDuration).minus(offset);
        } else {
            currentDuration = startDuration.minus(offset).minus(new Duration(baseTime, new DateTime()));
        }

        // Minutes drop whole hours and seconds drop whole minutes, so 1 h 5 min 7 s shows 01, 05,
        // 07. Negative parts are clamped to 0.
        Long hours = currentDuration.getStandardHours();
        Long minutes = currentDuration.minus(Duration.standardHours(currentDuration.getStandardHours())).getStandardMinutes();
        Long seconds = currentDuration.minus(Duration.standardMinutes(currentDuration.getStandardMinutes())).getStandardSeconds();

        tvHours.setText(String.format(Locale.CHINESE, "%02d", Math.max(hours, 0)));
        tvMinutes.setText(String.format(Locale.CHINESE, "%02d", Math.max(minutes, 0)));
        tvSeconds.setText(String.format(Locale.CHINESE, "%02d", Math.max(seconds, 0)));

        if (tickListener != null) {
            Duration progressDuration = startDuration != null ? startDuration.minus(currentDuration) : null;
            // Shows the remaining share of the start duration on the tracking view's progress bar
            TimerTrackingViewHandler viewHandler = ((CountdownTickListener) tickListener).viewHandler;
            // A listener of another type fails at the cast above, and a null view handler throws
            // here.
            Objects.requireNonNull(viewHandler);
            if (progressDuration != null && startDuration != null) {
                CircularProgressBar cpbProgressBar = viewHandler.cpbProgressBar;
                BigDecimal elapsed = new BigDecimal(progressDuration.getMillis());
                BigDecimal total = new BigDecimal(startDuration.getMillis());
                // The used share is rounded up to 4 decimals. For example, 3 of 10 min used gives
                // 100 - 0.3*100 = 70, floored at 0. A zero or negative total shows 1.
                cpbProgressBar.setProgress(total.compareTo(BigDecimal.ZERO) > 0
                        ? BigDecimal.valueOf(100L)
                        .subtract(elapsed.divide(total, 4, RoundingMode.UP).multiply(BigDecimal.valueOf(100L)))
                        .max(BigDecimal.ZERO).floatValue() : 1.0F);
            }
        }
    }


    /**
     * Every view except the last, the seconds, gets right padding, so the gaps fall between the
     * numbers and the separators.
     */
    public void setMiddlePadding(int padding) {
        List<TextView> textViews = getAllTextViews();
        for (int i = 0; i < textViews.size() - 1; ++i) {
            TextView textView = textViews.get(i);
            textView.setPadding(0, 0, padding, 0);
        }
    }


    public void setOnTickListener(OnTickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void setTextColor(int color) {
        for (TextView s : getAllTextViews()) {
            s.setTextColor(color);
        }
    }

    /**
     * Sizes are in raw pixels, matching the pixel dimension read from attributes.
     */
    public void setTextSize(int size) {
        for (TextView s : getAllTextViews()) {
            s.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }


    public interface OnTickListener {
        void onEndReached();

        void onTick(long millis);
    }
}
