/*
 * Builds chart axis label formatters from chart entries. Each entry's value is read with
 * AppUtils.getEntryValue, duplicates are dropped with first-seen order kept, and a Converters
 * lambda turns each remaining value into a label. The label list goes into a TimelineDao, which
 * maps axis position i to label i. The shared Joda formatters format labels in
 * DatePatterns.LOCALE.
 */
package app.main.ui.screens.reports.chart.formatter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class AxisFormatters {
    /**
     * Patterns: MMM gives a short month name, MMM d adds the day of the month, and EEE gives a
     * short weekday name.
     */
    public static final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM").withLocale(DatePatterns.LOCALE);
    public static final DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("MMM d").withLocale(DatePatterns.LOCALE);
    public static final DateTimeFormatter totalAxisFormatter = DateTimeFormat.forPattern("EEE").withLocale(DatePatterns.LOCALE);

    public static IAxisValueFormatter createDayAxisFormatter(List<? extends Entry> entries) {
        List<String> labels = distinctLabels(entries, (value) -> {
            // The value is read as epoch milliseconds, and Joda's LocalDate(long) places it in the
            // default time zone, so the label depends on that zone.
            return new LocalDate(value.longValue()).toString(dayFormatter);
        });
        return new TimelineDao(labels);
    }

    // Converts each distinct entry value (in first-seen order) into a label
    public static List<String> distinctLabels(List<? extends Entry> entries, Converters converter) {
        List<String> labels = new ArrayList<>();
        List<BigDecimal> values = new ArrayList<>();

        for(Entry entry: entries) {
            BigDecimal y = AppUtils.getEntryValue(entry, true);
            values.add(y);
        }

        // BigDecimal equality includes scale, so 5 and 5.00 stay as two separate labels; the set
        // keeps insertion order.
        LinkedHashSet<BigDecimal> valuesSet = new LinkedHashSet<>(values);

        for(BigDecimal value: valuesSet) {
            String label = converter.convert(value);
            labels.add(label);
        }

        return labels;
    }

    public static IAxisValueFormatter createTotalAxisFormatter(List<? extends Entry> entries) {
        List<String> labels = distinctLabels(entries, (value) -> {
            // The value is truncated to a long before being turned into a LocalDate.
            return new LocalDate(value.longValue()).toString(dayFormatter);
        });
        return new TimelineDao(labels);
    }

    @FunctionalInterface
    public interface Converters {
        String convert(BigDecimal value);
    }
}
