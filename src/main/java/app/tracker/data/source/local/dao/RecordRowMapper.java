package app.tracker.data.source.local.dao;

import android.database.Cursor;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.main.data.local.converter.Converters;

/**
 * Reads query rows into RecordDao2's row classes by their Room annotations, as Room's generated
 * code does: a field takes the column named by its ColumnInfo (or its own name), an Embedded
 * field the columns with its prefix added, and an embedded object stays null when all of its
 * columns are NULL. Columns a query does not select leave their fields unset. Dates, times and
 * durations go through Converters.
 */
final class RecordRowMapper {

    private RecordRowMapper() {
    }

    static <T> List<T> readAll(Cursor cursor, Class<T> type) {
        final List<T> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            T row = read(cursor, type, "", true);
            result.add(row);
        }
        return result;
    }

    static <T> T readFirst(Cursor cursor, Class<T> type) {
        return cursor.moveToFirst() ? read(cursor, type, "", true) : null;
    }

    /**
     * Room reads a single-column result such as a Long, a Duration or a LocalDate from the first
     * column.
     */
    static <T> T readSingle(Cursor cursor, Class<T> type) {
        if (!cursor.moveToFirst() || cursor.isNull(0)) {
            return null;
        }
        return type.cast(value(cursor, 0, type));
    }

    private static <T> T read(Cursor cursor, Class<T> type, String prefix, boolean always) {
        try {
            final T row = type.getDeclaredConstructor().newInstance();
            boolean anyColumn = false;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    final Embedded embedded = field.getAnnotation(Embedded.class);
                    if (embedded != null) {
                        final Object child = read(cursor, field.getType(), prefix + embedded.prefix(), false);
                        if (child != null) {
                            field.set(row, child);
                            anyColumn = true;
                        }
                        continue;
                    }
                    final ColumnInfo info = field.getAnnotation(ColumnInfo.class);
                    final String name = info != null && !ColumnInfo.INHERIT_FIELD_NAME.equals(info.name())
                            ? info.name() : field.getName();
                    final int index = cursor.getColumnIndex(prefix + name);
                    if (index == -1 || cursor.isNull(index)) {
                        continue;
                    }
                    field.set(row, value(cursor, index, field.getType()));
                    anyColumn = true;
                }
            }
            return anyColumn || always ? row : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == Long.class || type == long.class) {
            return cursor.getLong(index);
        } else if (type == Integer.class || type == int.class) {
            return cursor.getInt(index);
        } else if (type == Boolean.class || type == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(index);
        } else if (type == BigDecimal.class) {
            return Converters.toBigDecimal(cursor.getDouble(index));
        } else if (type == Duration.class) {
            return Converters.toDuration((long) cursor.getDouble(index));
        } else if (type == DateTime.class) {
            return Converters.toDateTime(cursor.getLong(index));
        } else if (type == LocalDate.class) {
            return Converters.fromEpochDate(cursor.getLong(index));
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
        }
        throw new IllegalArgumentException("No column conversion for " + type.getName());
    }
}
