/*
 * Static Joda-Time formatters and helpers that turn dates, times of day, instants and durations
 * into display strings, most with month and weekday names fixed to LOCALE. The format methods
 * choose a formatter from a 12/24-hour flag, from today's date or year, or from the size of a
 * duration. Several delegate to one another: the range and relative-day helpers reuse
 * formatTimeOfDay, formatTime and formatDate. formatDuration takes its unit words from Android
 * string resources through a Context, and defaultZone converts the JVM default time zone, with a
 * fallback.
 */
package com.app.core.common.datetime;

import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.DateTime;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormat;
import com.app.R;
import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatters for date, time, and duration values
 */
public class DatePatterns {
    /**
     * Unlike the pattern formatters below, this one takes its pattern from the library's short
     * date style and is not bound to LOCALE.
     */
    public static final DateTimeFormatter SHORT_DATE = DateTimeFormat.shortDate();

    /** Year, month and day, as used in per-day preference keys. */
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * Fixes month, weekday and am/pm text for every formatter that calls withLocale with it,
     * whatever the device locale is.
     */
    public static final Locale LOCALE = Locale.CHINESE;
    public static final DateTimeFormatter DAY_NUMBER = DateTimeFormat.forPattern("d")
                                                               .withLocale(LOCALE);
    public static final DateTimeFormatter MONTH_SHORT = DateTimeFormat.forPattern("MMM")
                                                                .withLocale(LOCALE);

    public static final DateTimeFormatter MONTH_YEAR = DateTimeFormat.forPattern("MMMM, yyyy")
                                                               .withLocale(LOCALE);

    public static final DateTimeFormatter YEAR = DateTimeFormat.forPattern("yyyy")
                                                       .withLocale(LOCALE);

    /**
     * Used by formatDate when the date falls outside the current year, so the year is shown only
     * then.
     */
    public static final DateTimeFormatter WEEKDAY_DATE_YEAR = DateTimeFormat.forPattern("EEE, MMM d," +
            " yyyy").withLocale(LOCALE);

    public static final DateTimeFormatter DATE_LONG = DateTimeFormat.forPattern("d MMM yyyy")
                                                              .withLocale(LOCALE);

    public static final DateTimeFormatter WEEKDAY_DATE = DateTimeFormat.forPattern("EEE, MMM d")
                                                                 .withLocale(LOCALE);

    public static final DateTimeFormatter TIME_24 = DateTimeFormat.forPattern("HH:mm")
                                                             .withLocale(LOCALE);

    public static final DateTimeFormatter TIME_12 = DateTimeFormat.forPattern("h:mm a")
                                                             .withLocale(LOCALE);

    public static final DateTimeFormatter TIME_24_SECONDS = DateTimeFormat.forPattern("HH:mm:ss")
                                                                      .withLocale(LOCALE);

    public static final DateTimeFormatter TIME_12_SECONDS = DateTimeFormat.forPattern("h:mm:ss a")
                                                                      .withLocale(LOCALE);

    /**
     * The pattern puts two spaces between the year and the time; DATE_TIME_12 does the same.
     */
    public static final DateTimeFormatter DATE_TIME_24 = DateTimeFormat.forPattern("MMM d, yyyy " +
            " HH:mm:ss").withLocale(LOCALE);

    public static final DateTimeFormatter DATE_TIME_12 = DateTimeFormat.forPattern("MMM d, yyyy  h" +
            ":mm:ss a").withLocale(LOCALE);

    public static final DateTimeFormatter WEEKDAY_SLASH_DATE =
            DateTimeFormat.forPattern("EEE M/dd").withLocale(LOCALE);

    /**
     * Zero fields are printed and each field is padded to two digits, so 3,725,000 ms prints as
     * 01:02:05.
     */
    public static final PeriodFormatter DURATION_HMS = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendLiteral(":")
            .appendMinutes()
            .appendLiteral(":")
            .appendSeconds()
            .toFormatter()
            .withLocale(LOCALE);

    /**
     * No padding, but zero fields still print, so 42,000 ms gives "0min 42sec".
     */
    public static final PeriodFormatter DURATION_MIN_SEC = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(0)
            .appendMinutes()
            .appendLiteral("min ")
            .appendSeconds()
            .appendSuffix("sec")
            .toFormatter()
            .withLocale(LOCALE);

    public static final PeriodFormatter DURATION_HRS_MIN = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(0)
            .appendHours()
            .appendLiteral("hrs ")
            .appendMinutes()
            .appendSuffix("min")
            .toFormatter()
            .withLocale(LOCALE);

    public static final PeriodFormatter DURATION_HRS = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(0)
            .appendHours()
            .appendSuffix("hrs")
            .toFormatter()
            .withLocale(LOCALE);

    /**
     * The year is compared with the current year in the default zone, so a date in this year drops
     * its year.
     */
    public static String formatDate(LocalDate date) {
        DateTime now = new DateTime();
        if (date.getYear() != now.getYear()) {
            return date.toString(WEEKDAY_DATE_YEAR);
        } else {
            return date.toString(WEEKDAY_DATE);
        }
    }

    /**
     * The 12-hour result is lowercased; formatTimeOfDay below builds the same string.
     */
    public static String formatTime(LocalTime dateTime, boolean use24HourFormat) {
        if (use24HourFormat) {
            return dateTime.toString(TIME_24);
        } else {
            return dateTime.toString(TIME_12)
                           .toLowerCase();
        }
    }

    public static String formatTimeOfDay(LocalTime timeOfDay, boolean use24HourFormat) {
        if (use24HourFormat) {
            return timeOfDay.toString(TIME_24);
        } else {
            return timeOfDay.toString(TIME_12)
                            .toLowerCase();
        }
    }

    /**
     * Prints with the formatter directly rather than through LocalTime.toString, and lowercases
     * only the 12-hour form.
     */
    public static String formatTimeWithSeconds(LocalTime timeOfDay, boolean use24HourFormat) {
        if (use24HourFormat) {
            return TIME_24_SECONDS.print(timeOfDay);
        } else {
            return TIME_12_SECONDS.print(timeOfDay)
                                  .toLowerCase();
        }
    }

    /**
     * Unlike the time-only helpers, this does not lowercase the 12-hour output.
     */
    public static String formatDateTime(DateTime dateTime, boolean use24HourFormat) {
        return (use24HourFormat ? DATE_TIME_24 : DATE_TIME_12).print(dateTime);
    }

    /**
     * Both ends are checked on their own, so either one can be open; when from equals to, a single
     * text is returned, "..." for two epoch dates.
     */
    public static String formatDateRange(LocalDate from, LocalDate to) {

        // A date at the epoch marks an open end of the range
        String fromDate = from.toDateTimeAtStartOfDay().getMillis() ==
                (new LocalDate(0L)).toDateTimeAtStartOfDay().getMillis()
                ? "..."
                : from.toString(DATE_LONG);

        String toDate = to.toDateTimeAtStartOfDay().getMillis() ==
                (new LocalDate(0L)).toDateTimeAtStartOfDay().getMillis()
                ? "..."
                : to.toString(DATE_LONG);

        // Equality is on the LocalDate values, not on the formatted strings.
        if (from.equals(to)) {
            return fromDate;
        } else {
            return UiHelpers.concatThree(fromDate," - ", toDate);
        }
    }

    /**
     * Each end is formatted by formatTimeOfDay, so both share the same 12/24-hour style and
     * lowercasing.
     */
    public static String formatTimeRange(LocalTime fromTime, LocalTime toTime,
                                         boolean use24HourFormat) {


        return formatTimeOfDay(fromTime, use24HourFormat) + " - "
                + formatTimeOfDay(toTime, use24HourFormat);
    }

     public static String formatTimeWithSecondsAlt(LocalTime fromTime, boolean use24HourFormat) {

         return formatTimeWithSeconds(fromTime, use24HourFormat);

    }

    /**
     * Each end goes through formatTime, which uses TIME_24 or TIME_12.
     */
    public static String formatTimeWithSecondsRange(LocalTime fromTime,
                                              LocalTime toTime,
                                              boolean use24HourFormat) {


        return formatTime(fromTime, use24HourFormat) +
                " - " + formatTime(toTime, use24HourFormat);
    }

    /**
     * Splits millis into whole hours, minutes and seconds and shows at most the two largest units.
     * For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so the text is "1 hours 2
     * minutes" and the seconds are dropped. Zero or negative input ends in the "0 minutes" branch.
     */
    public static String formatDuration(long millis, Context context) {
        long remainder = millis;
        int hours = (int) (remainder / DateUtils.HOUR_IN_MILLIS);
        // Each unit is subtracted before the next division, so minutes and seconds hold only the
        // part left over from the larger units.
        remainder -= hours * DateUtils.HOUR_IN_MILLIS;
        int minutes = (int) (remainder / DateUtils.MINUTE_IN_MILLIS);
        remainder -= minutes * DateUtils.MINUTE_IN_MILLIS;
        int seconds = (int) (remainder / DateUtils.SECOND_IN_MILLIS);

        // A larger unit that is non-zero decides the output, and only the next smaller unit is
        // appended, and only when it is above zero.
        if (hours > 0) {
            String timeText = hours + " " + context.getString(R.string.hours);
            if (minutes > 0) {
                timeText += " " + minutes + " " + context.getString(R.string.minutes);
            }
            return timeText;
        } else if (minutes > 0) {
            String timeText = minutes + " " + context.getString(R.string.minutes);
            if (seconds > 0) {
                timeText += " " + seconds + " " + context.getString(R.string.seconds);
            }
            return timeText;
        } else if (seconds > 0) {
            return seconds + " " + context.getString(R.string.seconds);
        } else {
            return "0 " + context.getString(R.string.minutes);
        }
    }

    /**
     * The branch depends on the duration's length, and every branch prints the same millis as a
     * Period.
     */
    public static String formatElapsed(Duration duration) {
        // Anything under one minute prints as minutes and seconds, so the minutes field shows 0.
        if (duration.isShorterThan(new Duration(DateUtils.MINUTE_IN_MILLIS))) {
            return DURATION_MIN_SEC.print(new Period(duration.getMillis()));
        } else if (duration.isShorterThan(new Duration(DateUtils.HOUR_IN_MILLIS * 1000))) {
            return DURATION_HRS_MIN.print(new Period(duration.getMillis()));
        } else {
            return DURATION_HRS.print(new Period(duration.getMillis()));
        }
    }

    /**
     * A day one before today gives the yesterday string. Future dates and older dates fall through
     * to formatDate. formatRelativeDate below has the same body.
     */
    public static String formatRelativeDay(Context context, LocalDate day) {
        if (day.isEqual(LocalDate.now())) {
            return context.getResources()
                          .getString(R.string.today);
        } else if (day.plusDays(1)
                      .isEqual(LocalDate.now())) {
            return context.getResources()
                          .getString(R.string.yesterday);
        } else {
            return formatDate(day);
        }
    }

    /**
     * Always prints two-digit hours, minutes and seconds through DURATION_HMS, even when they are
     * zero.
     */
    public static String formatDurationHms(Duration duration) {
        return DURATION_HMS.print(new Period(duration.getMillis()));
    }

    public static String formatRelativeDate(Context context, LocalDate day) {
        if (day.isEqual(LocalDate.now())) {
            return context.getResources()
                          .getString(R.string.today);
        } else if (day.plusDays(1)
                      .isEqual(LocalDate.now())) {
            return context.getResources()
                          .getString(R.string.yesterday);
        } else {
            return formatDate(day);
        }
    }

    /**
     * Converts the JVM default TimeZone into a Joda zone so that callers get a DateTimeZone they
     * can pass to Joda APIs.
     */
    public static DateTimeZone defaultZone() {
        try {
            return DateTimeZone.forTimeZone(TimeZone.getDefault());
        } catch (IllegalArgumentException ex) {
            // Logs the unrecognised zone with the exception and then goes on rather than
            // rethrowing.
            Logger.errorWithMessage(LogCategory.GENERAL,
                                    "TimeZone " + TimeZone.getDefault() + " not recognized by" +
                                            " JodaTime", ex);
            // Falls back to Joda's own default zone when the JVM zone cannot be converted.
            return DateTimeZone.getDefault();
        }
    }
}
