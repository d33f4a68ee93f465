/*
 * Describes a header row in a combined query result, a date or a timer, with the summed duration
 * of its completed records. getDisplayLabel turns the type-specific fields into text and keeps it
 * in cachedLabel, which Room skips and equals and hashCode leave out.
 */
package com.jalravia.data.local.model.common.query;

import org.joda.time.LocalDate;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.app.core.common.datetime.DatePatterns;

import org.joda.time.Duration;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.TimerState;

import java.util.Objects;

public class RecordHeader {
    @ColumnInfo(name = "type")
    public RecordType type;

    @ColumnInfo(name = "date")
    public LocalDate date;

    @ColumnInfo(name = "completedRecordsDuration")
    public Duration completedRecordsDuration;

    @ColumnInfo(name = "timerName")
    public String timerName;

    @ColumnInfo(name = "timerState")
    public TimerState timerState;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RecordHeader.class != o.getClass()) return false;
        RecordHeader that = (RecordHeader) o;
        return type == that.type && Objects.equals(date, that.date) && Objects.equals(completedRecordsDuration, that.completedRecordsDuration) && Objects.equals(timerName, that.timerName) && timerState == that.timerState;
    }

    /**
     * Once set, the label is never rebuilt, so code that changes type, date, timerName or
     * timerState on a reused object must reset this to null.
     */
    @Ignore
    public String cachedLabel;

    // Builds the label once and caches it
    @Ignore
    public String getDisplayLabel(Context context) {
        // TRACKING headers, and DATE headers without a date, get no label, so null is returned and
        // the build is retried on every call.
        if(cachedLabel == null){
            if(type == RecordType.DATE && date != null){
                cachedLabel = DatePatterns.formatRelativeDate(context, date);
            }else if(type == RecordType.TIMER){
                cachedLabel = timerName;
                // A TIMER header needs a non-null timerState here; with timerName "Focus" in a
                // break state the label becomes "Focus", a space, then the break text.
                if(timerState.isBreakState()){
                    cachedLabel += " " + context.getString(R.string.record_header_break);
                }
            }
        }
        return cachedLabel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, date, completedRecordsDuration, timerName, timerState);
    }
}
