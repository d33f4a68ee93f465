package app.tracker.data.source.local.dao;

import android.database.Cursor;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.main.data.local.converter.Converters;

/**
 * Reads query rows into RecordDao2's row classes as Room's generated code does: a field takes the
 * column named by its ColumnInfo (or its own name), an Embedded field the columns with its prefix
 * added, and an embedded object stays null when all of its columns are NULL. Columns a query does
 * not select leave their fields unset. Dates, times and durations go through Converters. Room's
 * annotations are not kept at run time, so the Embedded prefixes and the ColumnInfo names that
 * differ from their field names are listed below, as the row classes declare them.
 */
final class RecordRowMapper {
    /**
     * Keys are the declaring class's simple name, a dot and the field name, so two row classes
     * with the same simple name would share entries.
     */
    private static final Map<String, String> EMBEDDED_PREFIXES = new HashMap<>();
    private static final Map<String, String> COLUMN_NAMES = new HashMap<>();

    static {
        EMBEDDED_PREFIXES.put("CombinedRecord.timer", "timer_");
        EMBEDDED_PREFIXES.put("CombinedRecord.header", "header_");
        EMBEDDED_PREFIXES.put("CombinedRecord.tracking", "tracking_");
        EMBEDDED_PREFIXES.put("CombinedRecord.task", "task_");
        EMBEDDED_PREFIXES.put("CombinedRecord.project", "project_");
        EMBEDDED_PREFIXES.put("TaskModel.project", "project_");
        // An empty prefix reads the embedded object's fields from the same column names as its
        // parent's.
        EMBEDDED_PREFIXES.put("TaskModel.info", "");
        EMBEDDED_PREFIXES.put("TimelineEntry.record", "");
        EMBEDDED_PREFIXES.put("TimelineEntry.task", "task_");
        EMBEDDED_PREFIXES.put("TrackingDetail.projectModel", "project_");
        EMBEDDED_PREFIXES.put("TrackingDetail.taskModel", "task_");
        EMBEDDED_PREFIXES.put("TrackedTaskRow.timer", "timer_");
        EMBEDDED_PREFIXES.put("TrackedTaskRow.info", "info_");
        COLUMN_NAMES.put("TimerRecord2.recordId", "id");
        COLUMN_NAMES.put("TimerRecord2.label", "name");
    }

    private RecordRowMapper() {
    }

    static <T> List<T> readAll(Cursor cursor, Class<T> type) {
        // getCount only sizes the list. Reading starts from the cursor's current position, so rows
        // at or before it are skipped.
        final List<T> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Top-level rows are always returned, even when every column is NULL or missing.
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
        // No row and a NULL first column both give null.
        if (!cursor.moveToFirst() || cursor.isNull(0)) {
            return null;
        }
        return type.cast(value(cursor, 0, type));
    }

    /**
     * Needs a no-argument constructor. With always false, this returns null unless at least one
     * column or embedded child was set. Room keeps an Embedded field null in the same case.
     */
    private static <T> T read(Cursor cursor, Class<T> type, String prefix, boolean always) {
        try {
            final T row = type.getDeclaredConstructor().newInstance();
            boolean anyColumn = false;
            // Inherited fields are mapped too, keyed by the class that declares them.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    final String key = c.getSimpleName() + "." + field.getName();
                    final String embedded = EMBEDDED_PREFIXES.get(key);
                    if (embedded != null) {
                        // Prefixes add up down the nesting. TrackingDetail.taskModel ("task_")
                        // holding TaskModel.project ("project_") reads project ids from
                        // "task_project_id".
                        final Object child = read(cursor, field.getType(), prefix + embedded, false);
                        if (child != null) {
                            field.set(row, child);
                            anyColumn = true;
                        }
                        continue;
                    }
                    final String name = COLUMN_NAMES.containsKey(key) ? COLUMN_NAMES.get(key) : field.getName();
                    final int index = cursor.getColumnIndex(prefix + name);
                    // A missing or NULL column leaves the constructor's value: null for
                    // references, 0 or false for primitives.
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
            // The value passes through a double, so only a double's precision survives.
            return Converters.toBigDecimal(cursor.getDouble(index));
        } else if (type == Duration.class) {
            // Read as a double and cast, so any fraction is dropped toward zero: 1500.7 becomes
            // 1500.
            return Converters.toDuration((long) cursor.getDouble(index));
        } else if (type == DateTime.class) {
            return Converters.toDateTime(cursor.getLong(index));
        } else if (type == LocalDate.class) {
            return Converters.fromEpochDate(cursor.getLong(index));
        } else if (type.isEnum()) {
            // Throws IllegalArgumentException when the stored text names no constant of the enum.
            return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
        }
        // A row class field of any other type makes every read of that class fail.
        throw new IllegalArgumentException("No column conversion for " + type.getName());
    }
}
