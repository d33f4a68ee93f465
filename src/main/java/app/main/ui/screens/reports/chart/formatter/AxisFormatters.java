package app.main.ui.screens.reports.chart.formatter;

import thirdparty.dates.time.CalendarDate;
import thirdparty.dates.time.format.DateFormats;
import thirdparty.dates.time.format.DateFormatter;

import app.main.common.shared.utils.AppUtils;
import com.app.core.common.datetime.DatePatterns;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class AxisFormatters {
    public static final DateFormatter monthFormatter = DateFormats.fromPattern("MMM").withLocale(DatePatterns.locale);
    public static final DateFormatter dayFormatter = DateFormats.fromPattern("MMM d").withLocale(DatePatterns.locale);
    public static final DateFormatter totalAxisFormatter = DateFormats.fromPattern("EEE").withLocale(DatePatterns.locale);

    /**
     * Labels are distinct values in first-seen order, so repeated entry values share one label
     * slot.
     */
    public static IAxisValueFormatter createDayAxisFormatter(List<? extends Entry> entries) {
        List<String> labels = distinctLabels(entries, (value) -> {
            return new CalendarDate(value.longValue()).toString(dayFormatter);
        });
        return new TimelineDao(labels);
    }

    // Converts each distinct entry value (in first-seen order) into a label
    public static List<String> distinctLabels(List<? extends Entry> entries, Converters converter) {
        List<String> labels = new ArrayList<>();
        List<BigDecimal> values = new ArrayList<>();

        for(Entry entry: entries) {
            // Each entry's value is collected; duplicates are dropped by the set below while
            // keeping first-seen order.
            BigDecimal y = AppUtils.getEntryValue(entry, true);
            values.add(y);
        }

        // BigDecimal equality includes scale, so 5 and 5.0 count as separate labels here.
        LinkedHashSet<BigDecimal> valuesSet = new LinkedHashSet<>(values);

        for(BigDecimal value: valuesSet) {
            String label = converter.convert(value);
            labels.add(label);
        }

        return labels;
    }

    /**
     * Uses dayFormatter like the day axis, not totalAxisFormatter.
     */
    public static IAxisValueFormatter createTotalAxisFormatter(List<? extends Entry> entries) {
        List<String> labels = distinctLabels(entries, (value) -> {
            // The value is truncated to a long before being turned into a CalendarDate.
            return new CalendarDate(value.longValue()).toString(dayFormatter);
        });
        return new TimelineDao(labels);
    }

    @FunctionalInterface
    public interface Converters {
        String convert(BigDecimal value);
    }
}
