/*
 * Maps Joda time values, enums and a decimal to and from the column types Room stores, with paired
 * methods that turn null into null in both directions. Date and time values become epoch
 * milliseconds. A date-only value becomes the millisecond its day starts. Enums are saved by
 * constant name. The non-annotated alias methods delegate to the annotated converters, so each
 * conversion rule lives in one place.
 */
package app.core.main.data.local.converter;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.LocalDate;

import androidx.room.TypeConverter;

import com.valnotor.app.domain.datasource.table.TimerState;

import java.math.BigDecimal;

import app.data.local.database.room.model.TimelineEntry;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.RecordType;

/**
 * Room converters for data types.
 */

public class Converters {
    @TypeConverter
    public static Duration toDuration(Long value) {
        // A null column stays null instead of becoming a zero-length duration.
        return value == null ? null : Duration.millis(value);
    }

    @TypeConverter
    public static Long fromDuration(Duration duration) {
        return duration == null ? null : duration.getMillis();
    }

    @TypeConverter
    public static DateTime toDateTime(Long value) {
        return value == null ? null : new DateTime(value);
    }

    @TypeConverter
    public static Long fromDateTime(DateTime date) {
        // toDate().getTime() is the same epoch millisecond as getMillis(), so the zone attached to
        // the DateTime is not stored.
        return date == null ? null : date.toDate().getTime();
    }

    @TypeConverter
    public static Instant toInstant(Long value) {
        return value == null ? null : new Instant(value);
    }

    @TypeConverter
    public static Long fromInstant(Instant instant) {
        return instant == null ? null : instant.getMillis();
    }

    @TypeConverter
    public static TimerState toTimerState(String str) {
        // valueOf throws IllegalArgumentException for a name that matches no constant exactly.
        // Renaming a constant therefore makes rows stored under the old name unreadable.
        return str == null ? null : TimerState.valueOf(str);
    }

    @TypeConverter
    public static String fromTimerState(TimerState state) {
        return state == null ? null : state.name();
    }

    @TypeConverter
    public static RecordType toRecordKind(String str) {
        return str == null ? null : RecordType.valueOf(str);
    }

    @TypeConverter
    public static TimerRecord.Header toTimerRecordType(String str) {
        return str == null ? null : TimerRecord.Header.valueOf(str);
    }

    @TypeConverter
    public static TimelineEntry.EntryType toEntryType(String str) {
        return str == null ? null : TimelineEntry.EntryType.valueOf(str);
    }

    /**
     * The parameter is a primitive double, so a null column cannot reach this method. valueOf goes
     * through Double.toString, so 0.1 becomes 0.1 rather than its long binary expansion.
     */
    @TypeConverter
    public static BigDecimal toBigDecimal(double amount) {
        return BigDecimal.valueOf(amount);
    }

    /**
     * The names the committed DAO implementations call. Dates and times are epoch milliseconds;
     * a LocalDate is stored as the millisecond of its start of day in the device zone, which is
     * what the queries' strftime('%s', date('now', 'localtime'), 'utc') * 1000 compares with.
     */
    public static Long dateToTimestamp(DateTime date) {
        return fromDateTime(date);
    }

    public static DateTime timestampToDate(Long value) {
        return toDateTime(value);
    }

    public static Long dateToLong(DateTime date) {
        return fromDateTime(date);
    }

    public static DateTime longToDate(Long value) {
        return toDateTime(value);
    }

    public static DateTime fromTimestamp(Long value) {
        return toDateTime(value);
    }

    public static Long durationToLong(Duration duration) {
        return fromDuration(duration);
    }

    public static Duration longToDuration(Long value) {
        return toDuration(value);
    }

    /**
     * This overloads fromDuration(Duration) by parameter type. The Long version reads from a
     * column and the Duration version writes to one.
     */
    public static Duration fromDuration(Long value) {
        return toDuration(value);
    }

    public static String stateToString(TimerState state) {
        return fromTimerState(state);
    }

    public static TimerState stringToState(String str) {
        return toTimerState(str);
    }

    public static TimerRecord.Header stringToHeaderType(String str) {
        return toTimerRecordType(str);
    }

    @TypeConverter
    public static Long toTimestamp(LocalDate date) {
        // Start of day uses the default time zone, so a date is stored as that zone's local
        // midnight rather than UTC midnight.
        return date == null ? null : date.toDateTimeAtStartOfDay().getMillis();
    }

    @TypeConverter
    public static LocalDate fromEpochDate(Long value) {
        // The millisecond is read back in the default zone. A round trip keeps the same date only
        // while the zone is unchanged between writing and reading.
        return value == null ? null : new LocalDate(value);
    }
}
