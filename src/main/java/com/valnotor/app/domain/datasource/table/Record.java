/*
 * Stores one tracked span of time as a Room entity: the day it is filed under, an optional start
 * instant and duration, project, task and timer ids, a fixed UTC offset in milliseconds and a
 * tracking flag. Start and end times are derived in a zone built from that offset. A record
 * without a duration counts as still running in getTotalDuration and splitIntoDays, and
 * splitIntoDays reuses this record as its first piece and overwrites its duration.
 */
package com.valnotor.app.domain.datasource.table;

import static com.valnotor.app.domain.datasource.table.TableConstantsBase.*;
import static org.joda.time.Duration.ZERO;
import static org.joda.time.Duration.standardSeconds;
import static org.joda.time.LocalTime.MIDNIGHT;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.DateTime;

import com.app.core.common.datetime.UiHelpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.valnotor.framework.respository.AuditedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room creates a separate single-column index for each of these six columns.
 */
@Entity(tableName = RECORD_TABLE_NAME,
        indices = {
                @Index(value = RECORD_DATE),
                @Index(value = RECORD_PROJECT_ID),
                @Index(value = RECORD_START_DATE_TIME),
                @Index(value = RECORD_TASK_ID),
                @Index(value = RECORD_TIMER_ID),
                @Index(value = RECORD_TRACKING),
        })
public class
Record extends AuditedEntity {

    @NonNull
    @ColumnInfo(name = RECORD_DATE)
    private LocalDate date;

    @ColumnInfo(name = RECORD_DURATION)
    private Duration duration;

    @NonNull
    @ColumnInfo(name = RECORD_PROJECT_ID)
    private Long projectId;

    @ColumnInfo(name = RECORD_START_DATE_TIME)
    private DateTime startDateTime;

    @ColumnInfo(name = RECORD_TASK_ID)
    private Long taskId;

    @ColumnInfo(name = RECORD_TIMER_ID)
    private Long timerId;

    @NonNull
    @ColumnInfo(name = RECORD_TIME_ZONE_OFFSET)
    private int timeZoneOffset;

    @NonNull
    @ColumnInfo(name = RECORD_TRACKING)
    private boolean tracking;

    public LocalDate getDate() {
        return date;
    }

    public Duration getDuration() {
        return duration;
    }

    // Adds the duration as a Period to the local start time, so the result wraps past midnight: a
    // 23:00 start with two hours gives 01:00, with no day attached.
    @Nullable
    public LocalTime getEndTime() {
        if (startDateTime == null || duration == null) {
            return null;
        }
        return getStartTime().plus(duration.toPeriod());
    }

    public Long getProjectId() {
        return projectId;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    // Moves the stored instant into the record's own offset before dropping the date, so one
    // instant reads differently under different offsets.
    @Nullable
    public LocalTime getStartTime() {
        if (startDateTime == null) {
            return null;
        }
        return startDateTime.withZone(getTimeZone()).toLocalTime();
    }

    @Nullable
    public Long getTaskId() {
        return taskId;
    }

    // Builds a fixed-offset zone with no daylight-saving rules; an offset of 3600000 gives +01:00,
    // and 0 gives UTC.
    public DateTimeZone getTimeZone() {
        return DateTimeZone.forOffsetMillis(getTimeZoneOffset());
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public Long getTimerId() {
        return timerId;
    }

    // Without a saved duration, measures from the filed date at the local start time up to now;
    // LocalDate.toDateTime(LocalTime) uses the device's default zone here, not the record's
    // offset.
    public Duration getTotalDuration() {
        if (duration != null) {
            // Just return the duration when it's saved
            return duration;
        }
        if (getStartTime() == null) {
            return Duration.ZERO;
        }
        // Might be for more than one day, so use difference in actual DateTimes, not just time
        return new Duration(new DateTime().getMillis() - (this.date.toDateTime(getStartTime()).getMillis()));
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setTimerId(Long timerId) {
        this.timerId = timerId;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /**
     * If the duration is set on the record, then it is a finished record, so we
     * can just get the real start time, add the given duration, and know what date the end of the record is.
     * If there is no Duration (therefore also no end time), the record is treated as still running
     * and the current day is used as its end.
     */
    public List<Record> splitIntoDays() {
        if (getStartDateTime() == null || isTracking()) {
            return Collections.singletonList(this);
        }
        // A finished record's end date is read in the zone carried by the stored start DateTime,
        // while LocalDate.now() uses the device's default zone.
        LocalDate endDate = (this.duration == null) ? LocalDate.now() : getStartDateTime().plus(duration).toLocalDate();
        // Counts extra days after the filed date: filed on day D and ending on D+2 gives 2, while
        // an end on or before D gives 0 or less and no extra pieces.
        int totalDays = Days.daysBetween(getDate(), endDate).getDays();
        List<Record> allRecords = createAllSplitRecords(totalDays);
        setSplitRecordDurations(allRecords);
        return allRecords;
    }

    // Builds the piece list: this record first, then one new record per extra day starting at that
    // day's midnight in the record's offset, copying task, project and offset but leaving timer,
    // tracking, duration and id at their defaults.
    private List<Record> createAllSplitRecords(int totalDays) {
        List<Record> allRecords = new ArrayList<>();
        allRecords.add(this);
        for (int i = 1; i <= totalDays; i++) {
            LocalDate date = getDate().plusDays(i);
            DateTime startDateTime = date.toDateTime(MIDNIGHT, getTimeZone());
            Record newRecord = new Record();
            newRecord.setDate(date);
            newRecord.setTaskId(getTaskId());
            newRecord.setProjectId(getProjectId());
            newRecord.setStartDateTime(startDateTime);
            newRecord.setTimeZoneOffset(getTimeZoneOffset());
            allRecords.add(newRecord);
        }
        return allRecords;
    }

    // Every piece but the last runs from its start to 23:59:59 of its start date, and one second
    // is added back per piece when totalling so each counts up to midnight; the rest goes to the
    // piece getFromEnd returns. Example: a 22:00 start lasting four hours gives a first piece of
    // 1h59m59s, a total of 2h, and 4h minus 2h, so 2h from 00:00 the next day.
    private void setSplitRecordDurations(List<Record> allRecords) {
        Duration realDuration = this.duration;
        Duration totalOfSplits = ZERO;
        for (int i = 0; i < allRecords.size() - 1; i++) {
            Record thisRecord = allRecords.get(i);
            thisRecord.setDuration(new Duration(
                    thisRecord.getStartDateTime(),
                    thisRecord.getStartDateTime().withTime(MIDNIGHT.minusSeconds(1)))
            );
            totalOfSplits = totalOfSplits.plus(thisRecord.getDuration().plus(standardSeconds(1)));
        }
        Record lastRecord = UiHelpers.getFromEnd(allRecords, 1);
        if (realDuration != null) {
            // Subtracting the counted pieces keeps all piece durations summing to the record's
            // real duration.
            lastRecord.setDuration(realDuration.minus(totalOfSplits));
        } else {
            // still running
            lastRecord.setDuration(new Duration(lastRecord.getStartDateTime(), new DateTime().withMillisOfSecond(0)));
        }
    }


    // Compares tracking, id, task, date, duration and the derived start and end times; projectId
    // and timerId are not compared, and the offset counts only through the derived times.
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Record record = (Record) o;

        if (isTracking() != record.isTracking()) return false;
        if (getId() != null ? !getId().equals(record.getId()) : record.getId() != null) return false;
        if (getTaskId() != null ? !getTaskId().equals(record.getTaskId()) : record.getTaskId() != null)
            return false;
        if (getDate() != null ? !getDate().equals(record.getDate()) : record.getDate() != null)
            return false;
        if (getDuration() != null ? !getDuration().equals(record.getDuration()) : record.getDuration() != null)
            return false;
        if (getStartTime() != null ? !getStartTime().equals(record.getStartTime()) : record.getStartTime() != null)
            return false;
        return getEndTime() != null ? getEndTime().equals(record.getEndTime()) : record.getEndTime() == null;

    }

    // Hashes the same fields equals compares, so records that are equal also hash alike.
    @Override
    public int hashCode() {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
        result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
        result = 31 * result + (getEndTime() != null ? getEndTime().hashCode() : 0);
        result = 31 * result + (isTracking() ? 1 : 0);
        return result;
    }

}
