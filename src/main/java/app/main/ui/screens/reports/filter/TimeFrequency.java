/*
 * Picks a chart grouping from how many days a date range spans.
 */
package app.main.ui.screens.reports.filter;

import org.joda.time.LocalDate;

public enum TimeFrequency {
    DAILY,
    WEEKLY,
    MONTHLY;

    public static TimeFrequency valueOfTimeFrequency(LocalDate from, LocalDate to) {
        // Spans under 31 days are daily and spans under 181 days are weekly. A 30-day span is
        // DAILY, exactly 31 days is WEEKLY, and 181 or more is MONTHLY; a reversed range is DAILY.
        if(to.minusDays(31).isBefore(from)) {
            return DAILY;
        } else if(to.minusDays(181).isBefore(from)) {
            return WEEKLY;
        } else {
            return MONTHLY;
        }
    }
}
