/*
 * Room fills a timer's id, name, activity and break durations and round count into public fields.
 * equals and hashCode both cover all six fields, so two settings match only when every column
 * matches.
 */
package app.tracker.domain.data.room.result.timer;

import org.joda.time.Duration;

import androidx.room.ColumnInfo;

import java.util.Objects;

public class TimerSettings {
    @ColumnInfo(name = "id")
    public Long id;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "activityDuration")
    public Duration activityDuration;
    @ColumnInfo(name = "longBreakDuration")
    public Duration longBreakDuration;
    @ColumnInfo(name = "shortBreakDuration")
    public Duration shortBreakDuration;
    @ColumnInfo(name = "totalRounds")
    public Integer totalRounds;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check rather than instanceof, so a subclass instance never equals a
        // plain TimerSettings.
        if (o == null || TimerSettings.class != o.getClass()) return false;
        TimerSettings that = (TimerSettings) o;
        // Objects.equals treats two nulls as equal, so rows with the same missing columns still
        // compare equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(activityDuration, that.activityDuration) &&
                Objects.equals(longBreakDuration, that.longBreakDuration) &&
                Objects.equals(shortBreakDuration, that.shortBreakDuration) &&
                Objects.equals(totalRounds, that.totalRounds);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal settings always share a hash
        // code in sets and maps.
        return Objects.hash(id, name, activityDuration, longBreakDuration, shortBreakDuration, totalRounds);
    }
}
