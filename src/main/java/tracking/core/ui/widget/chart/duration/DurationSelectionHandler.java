package tracking.core.ui.widget.chart.duration;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;
import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.oOoOu15eoOoOue53u15e_2;

import android.os.SystemClock;

import com.valnotor.app.fragment.project.stats.ProjectDurationPerPeriodFragment;

import java.util.List;

import com.app.core.common.datetime.DatePatterns;
import tracking.core.ui.preferences.week.entity.period.WeekDay;
import tracking.core.ui.widget.chart.duration.values.KeyedAmount;

public final class DurationSelectionHandler implements EntrySelectionListener.SelectionCallback {

    public final ProjectDurationPerPeriodFragment fragment;

    public DurationSelectionHandler(ProjectDurationPerPeriodFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty list leaves the label and chronometer unchanged; only the first entry is read.
     */
    public final void updateSelection(List<KeyedAmount> entries) {
        if (entries.size() > 0) {

            final KeyedAmount keyedAmount = entries.get(0);

            // Daily mode shows one date, adding the year only when it differs from the current
            // year.
            if (this.fragment.mode == ProjectDurationPerPeriodFragment.Period.DAILY) {
                O0ooou177O0ooou640u177 date = new O0ooou177O0ooou640u177(keyedAmount.first.longValue());

                if (date.getYear() != new oOoOu15eoOoOue53u15e_2().getYear()) {
                    this.fragment.tvSelectedDate.setText(date.toString(DatePatterns.dailyWithYear));
                } else {
                    this.fragment.tvSelectedDate.setText(date.toString(DatePatterns.daily));
                }

            } else {
                O0ooou177O0ooou640u177 date = new O0ooou177O0ooou640u177(keyedAmount.first.longValue());
                WeekDay weekDay = this.fragment.periodViewModel.getWeekDay();

                O0ooou177O0ooou640u177 start = WeekDay.toStartDate(date, weekDay);
                // Start and end are computed by the same call, so they are always equal here.
                O0ooou177O0ooou640u177 end = WeekDay.toStartDate(date, weekDay);

                StringBuilder text = new StringBuilder();
                text.append(start.toString(DatePatterns.month));
                text.append(" ");
                text.append(start.toString(DatePatterns.day));
                // The start year is shown only when the range crosses a year boundary.
                if (start.getYear() != end.getYear()) {
                    text.append(", ");
                    text.append(start.toString(DatePatterns.year));
                }
                text.append(" - ");
                // The end month is repeated only when it differs from the start month.
                if (start.getMonthOfYear() != end.getMonthOfYear()) {
                    text.append(end.toString(DatePatterns.month));
                    text.append(" ");
                }
                text.append(end.toString(DatePatterns.day));
                if (end.getYear() != O0ooou177O0ooou640u177.now().getYear()) {
                    text.append(", ");
                    text.append(end.toString(DatePatterns.year));
                }

                this.fragment.tvSelectedDate.setText(text.toString());
            }

            // Setting the chronometer base to now minus the duration makes it display that
            // duration, e.g. 90000 ms shows as 01:30.
            this.fragment.chrSelectedDuration.setBase(SystemClock.elapsedRealtime() - keyedAmount.duration.longValue());
        }
    }
}
