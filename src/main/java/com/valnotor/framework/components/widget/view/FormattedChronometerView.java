/*
 * A Chronometer that formats its own text as zero-padded hours, minutes and seconds by listening
 * to its own ticks. setBase re-renders at once, so the text matches a new base even before the
 * chronometer starts.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.app.core.common.datetime.DatePatterns;

public class FormattedChronometerView extends Chronometer implements Chronometer.OnChronometerTickListener {

    public FormattedChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        setOnChronometerTickListener(this);
        String time = String.format(DatePatterns.LOCALE, "%02d:%02d:%02d", 0, 0, 0);
        setText(time);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        // For example, 3,725,000 ms elapsed gives 1 hour, 2 minutes and 5 seconds, shown as
        // 01:02:05. More than 99 hours simply widens the first field.
        chronometer.setText(String.format(DatePatterns.LOCALE, "%02d:%02d:%02d",
                elapsedMillis / 3600000L,
                (elapsedMillis % 3600000L) / 60000L,
                (elapsedMillis % 60000L) / 1000L));
    }

    @Override
    public void setBase(long base) {
        super.setBase(base);
        onChronometerTick(this);
    }
}
