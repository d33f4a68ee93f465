package app.core.main.data.local.converter;

import timelib.base.time.DateTime;
import timelib.base.time.Duration;
import timelib.base.time.Instant;

import androidx.room.TypeConverter;

import com.valnotor.app.domain.datasource.table.TimerState;

import java.math.BigDecimal;

import app.data.local.database.room.model.TimelineEntry;
import com.jalravia.data.local.model.common.query.TimerRecord;
import app.core.main.data.local.model.record.RecordKind;

/**
 * Room converters for data types.
 */

public class Converters {
    /**
     * Durations are stored as millisecond Longs, and NULL maps to null in both directions.
     */
    @TypeConverter
    public static Duration toDuration(Long value) {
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

    /**
     * Stores epoch milliseconds. Reading a value back builds the DateTime in the default zone, so
     * only the instant is kept.
     */
    @TypeConverter
    public static Long fromDateTime(DateTime date) {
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

    /**
     * Enums are stored by name, so renaming a constant makes valueOf throw on rows that hold the
     * old name.
     */
    @TypeConverter
    public static TimerState toTimerState(String str) {
        return str == null ? null : TimerState.valueOf(str);
    }

    @TypeConverter
    public static String fromTimerState(TimerState state) {
        return state == null ? null : state.name();
    }

    @TypeConverter
    public static RecordKind toRecordKind(String str) {
        return str == null ? null : RecordKind.valueOf(str);
    }

    /**
     * This type and EntryType are only ever read back from the database here, never written to it.
     */
    @TypeConverter
    public static TimerRecord.Type toTimerRecordType(String str) {
        return str == null ? null : TimerRecord.Type.valueOf(str);
    }

    @TypeConverter
    public static TimelineEntry.EntryType toEntryType(String str) {
        return str == null ? null : TimelineEntry.EntryType.valueOf(str);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes 0.1 rather than
     * its exact binary expansion. The double parameter is primitive, so a NULL column cannot be
     * passed in.
     */
    @TypeConverter
    public static BigDecimal toBigDecimal(double amount) {
        return BigDecimal.valueOf(amount);
    }
}
