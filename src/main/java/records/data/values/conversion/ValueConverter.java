package records.data.values.conversion;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads and writes Joda dates and times as text with one fixed pattern.
 */
public final class ValueConverter {

    public final DateTimeFormatter formatter;

    public ValueConverter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public LocalDate parseValue(String text) {
        return formatter.parseLocalDate(text);
    }

    public LocalTime parseAttribute(String text) {
        return formatter.parseLocalTime(text);
    }

    public String format(ReadablePartial value) {
        return formatter.print(value);
    }
}
