/*
 * Turns a chart selection into the text of the fragment's selected-date view and the base of its
 * duration view. Only the first selected pair is used, and its first value is read as epoch
 * milliseconds. Daily mode shows a single day. Any other mode shows a start-to-end range built by
 * the WeekDay helpers from the sort option in the fragment's settings.
 */
package tracking.core.ui.widget.chart.duration;

import org.joda.time.LocalDate;
import org.joda.time.DateTime;

import android.os.SystemClock;

import com.valnotor.app.fragment.project.stats.ProjectDurationPerPeriodFragment;

import java.util.List;

import com.app.core.common.datetime.DatePatterns;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.main.ui.screens.reports.chart.model.KeyedAmountPair;

public final class DurationSelectionHandler implements EntrySelectionListener.SelectionCallback {

    public final ProjectDurationPerPeriodFragment fragment;

    public DurationSelectionHandler(ProjectDurationPerPeriodFragment fragment) {
        this.fragment = fragment;
    }

    public final void updateSelection(List<KeyedAmountPair> entries) {
        // An empty list, sent when the selection is cleared, leaves both views as they were.
        if (entries.size() > 0) {

            final KeyedAmountPair keyedAmount = entries.get(0);

            if (this.fragment.mode == ProjectDurationPerPeriodFragment.Mode.DAILY) {
                LocalDate date = new LocalDate(keyedAmount.first.longValue());

                // The year is added only when the day is outside the current year.
                if (date.getYear() != new DateTime().getYear()) {
                    this.fragment.tvSelectedDate.setText(date.toString(DatePatterns.WEEKDAY_DATE_YEAR));
                } else {
                    this.fragment.tvSelectedDate.setText(date.toString(DatePatterns.WEEKDAY_DATE));
                }

            } else {
                LocalDate date = new LocalDate(keyedAmount.first.longValue());
                WeekDay weekDay = this.fragment.settingsViewModel.getSelectedSortOption();

                // The range ends come from the WeekDay helpers and the chosen week day, not from
                // the chart data.
                LocalDate start = WeekDay.toStartDate(date, weekDay);
                LocalDate end = WeekDay.toLocalDate(date, weekDay);

                // Builds text such as "<month> <d1> - <d2>" for a range inside one month of the
                // current year. The start year is added only if the range crosses a year, the end
                // month only if the months differ, and the end year only if it is not the current
                // year.
                StringBuilder text = new StringBuilder();
                text.append(start.toString(DatePatterns.MONTH_SHORT));
                text.append(" ");
                text.append(start.toString(DatePatterns.DAY_NUMBER));
                if (start.getYear() != end.getYear()) {
                    text.append(", ");
                    text.append(start.toString(DatePatterns.YEAR));
                }
                text.append(" - ");
                if (start.getMonthOfYear() != end.getMonthOfYear()) {
                    text.append(end.toString(DatePatterns.MONTH_SHORT));
                    text.append(" ");
                }
                text.append(end.toString(DatePatterns.DAY_NUMBER));
                if (end.getYear() != LocalDate.now().getYear()) {
                    text.append(", ");
                    text.append(end.toString(DatePatterns.YEAR));
                }

                this.fragment.tvSelectedDate.setText(text.toString());
            }

            // The base is now minus the amount, so the time elapsed since the base equals the
            // selected amount.
            this.fragment.chrSelectedDuration.setBase(SystemClock.elapsedRealtime() - keyedAmount.second.longValue());
        }
    }
}
