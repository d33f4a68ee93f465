/*
 * Aggregated tracking durations plus the current tracking state for a task. A non-null
 * trackedRecordStart means a record is running. The getters then add the time elapsed since that
 * start to the stored totals, so the values grow each time they are read.
 */
package app.data.local.database.room.model;

import androidx.room.ColumnInfo;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TrackingInfo {
    @ColumnInfo(name = "completedRecordsDuration")
    public Duration completedRecordsDuration;

    @ColumnInfo(name = "completedTodayDuration")
    public Duration completedTodayDuration;

    // not null - tracking state - record start time
    @ColumnInfo(name = "trackedRecordStart")
    public DateTime trackedRecordStart;

    @ColumnInfo(name = "trackedTaskId")
    public Long trackedTaskId;

    @ColumnInfo(name = "trackedTimerId")
    public Long trackedTimerId;

    /**
     * Adds the elapsed running time; for example, 2h stored with a start 15 minutes ago gives
     * 2h15m.
     */
    public Duration getCompletedRecordsDuration() {
        // Add the currently tracked record duration.
        return completedRecordsDuration.plus(getTrackedRecordStartDuration());
    }

    public Duration getCompletedTodayDuration() {
        // A null total reads as zero, even while a record is running.
        if (completedTodayDuration == null){
            return Duration.ZERO;
        } else if (isRecordStatus()) {
            // tracking: add the currently tracked record duration to the total duration
            return completedTodayDuration.plus(getTrackedRecordStartDuration());
        } else {
            return completedTodayDuration;
        }
    }

    public Duration getTrackedRecordStartDuration() {
        if (trackedRecordStart != null) {
            // Measured against the current clock on every call, so results differ between calls.
            return new Duration(new DateTime().getMillis() - trackedRecordStart.getMillis());
        }
        return Duration.ZERO;
    }

    /**
     * The running state depends only on trackedRecordStart, not on trackedTaskId or
     * trackedTimerId.
     */
    public boolean isRecordStatus(){
        return trackedRecordStart != null;
    }


}
