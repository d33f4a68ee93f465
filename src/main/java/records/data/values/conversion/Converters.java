package records.data.values.conversion;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The text forms of Joda values in JSON: dates as yyyy-MM-dd, times of day as HH:mm:ss.SSS,
 * date-times as ISO 8601 with their offset.
 */
public final class Converters {

    public static ValueConverter valueConverter() {
        return new ValueConverter(DateTimeFormat.forPattern("yyyy-MM-dd"));
    }

    public static ValueConverter attributeConverter() {
        return new ValueConverter(DateTimeFormat.forPattern("HH:mm:ss.SSS"));
    }

    public static TimelineConverter timelineConverter() {
        return new TimelineConverter(ISODateTimeFormat.dateTimeParser());
    }

    public static TimelineEncoder timelineEncoder() {
        return new TimelineEncoder(ISODateTimeFormat.dateTime());
    }

    public static final class TimelineConverter {
        public final DateTimeFormatter parser;

        public TimelineConverter(DateTimeFormatter parser) {
            this.parser = parser;
        }

        /** Keeps the offset written in the text instead of moving to the default zone. */
        public TimelineDecoder timelineDecoder() {
            return new TimelineDecoder(parser.withOffsetParsed());
        }
    }

    public static final class TimelineDecoder {
        public final DateTimeFormatter parser;

        public TimelineDecoder(DateTimeFormatter parser) {
            this.parser = parser;
        }

        public DateTime decode(String text) {
            return parser.parseDateTime(text);
        }
    }

    public static final class TimelineEncoder {
        public final DateTimeFormatter printer;

        public TimelineEncoder(DateTimeFormatter printer) {
            this.printer = printer;
        }

        public String encode(DateTime value) {
            return printer.print(value);
        }
    }
}
