/*
 * Tests a project's statistics screens with Joda's clock held fixed. open() creates one project
 * with three records. openStats() navigates to the project's detail and selects the reports item
 * of its bottom navigation to reach ProjectStatisticsFragment. Each test then switches in one
 * child fragment by tag (duration per period, activity per day, or totals) and compares its chart
 * entries or texts with values worked out from the three records. points() turns chart entries
 * into "x=hours" strings, and shown() reads the date and duration a highlighted point displays.
 */
package com.valnotor.app.fragment.project.stats;

import static com.valnotor.app.fragment.reports.ReportsTest.db;
import static com.valnotor.app.fragment.reports.ReportsTest.off;
import static com.valnotor.app.fragment.reports.ReportsTest.project;
import static com.valnotor.app.fragment.reports.ReportsTest.record;
import static com.valnotor.app.fragment.reports.ReportsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnotor.app.Fixtures;
import android.os.Bundle;

import com.app.core.common.datetime.DatePatterns;
import com.github.mikephil.charting.data.Entry;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.fragment.project.ProjectDetailFragment;
import com.valnotor.framework.BoostedApplication;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.local.database.room.model.SortPreferences.WeekDay;

/** A project's statistics, reached from its detail's reports action: duration per day and per
 * week (a tapped point shows its value), activity per day of week, and the totals. "Today" is fixed at
 * Wednesday 4 March 2026; the project has records on Sat 28 Feb (30 min), Sun 1 Mar (60 min) and Mon
 * 2 Mar (120 min): three days in two Monday-based weeks, across a month edge. */
@RunWith(RobolectricTestRunner.class)
public class ProjectStatisticsTest {
    private static final LocalDate TODAY = new LocalDate(2026, 3, 4);
    private MainActivity main;
    private long id;

    @Before
    public void open() {
        // Noon of 4 March is fixed for Joda's clock, so its now() calls return that day; close()
        // restores the system clock, otherwise later tests would keep this date.
        DateTimeUtils.setCurrentMillisFixed(TODAY.toDateTimeAtStartOfDay().plusHours(12).getMillis());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        id = project("Writing", 0xff0000ff);
        // All three records start at 9:00 and last 30, 60 and 120 minutes, which the charts below
        // show as 0.5, 1.0 and 2.0 hours.
        record(id, new LocalDate(2026, 2, 28), 9, 30);
        record(id, new LocalDate(2026, 3, 1), 9, 60);
        record(id, new LocalDate(2026, 3, 2), 9, 120);
    }

    @After
    public void close() throws Exception {
        Fixtures.settle();
        DateTimeUtils.setCurrentMillisSystem();
    }

    private ProjectStatisticsFragment openStats() {
        Bundle args = new Bundle();
        args.putLong("KEY_PROJECT_ID", id);
        main.getNavController().navigate(R.id.projectDetailsFragment, args);
        settle();
        ProjectDetailFragment detail = (ProjectDetailFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager().getPrimaryNavigationFragment();
        // Selecting the reports item is what leads to the statistics fragment, read back as the
        // primary navigation fragment.
        detail.bottomNavigationView.setSelectedItemId(R.id.navigation_reports);
        settle();
        return (ProjectStatisticsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static ProjectDurationPerPeriodFragment perPeriod(ProjectStatisticsFragment stats) {
        return (ProjectDurationPerPeriodFragment) stats.getChildFragmentManager()
                .findFragmentByTag(ProjectStatisticsFragment.DURATION_PER_FRAGMENT);
    }

    private static ProjectDurationPerPeriodFragment weeks(ProjectStatisticsFragment stats) {
        // After the click the fragment is fetched again by tag rather than reused, and its mode
        // must then be WEEKLY.
        perPeriod(stats).bcvWeek.performClick();
        settle();
        ProjectDurationPerPeriodFragment weekly = perPeriod(stats);
        assertEquals(ProjectDurationPerPeriodFragment.Mode.WEEKLY, weekly.mode);
        return weekly;
    }

    /** "x=hours" of every point that holds time. */
    private static List<String> points(List<? extends Entry> entries) {
        List<String> points = new ArrayList<>();
        for (Entry e : entries) {
            // Points with no time are dropped; the float is printed as Java prints it, so half an
            // hour at x=26 gives "26=0.5", and 2/7 of the time at x=7 gives "7=0.2857143".
            if (e.getY() > 0.001f) points.add((int) e.getX() + "=" + e.getY());
        }
        return points;
    }

    private static String shown(ProjectDurationPerPeriodFragment f) {
        // Date text, a space, then the hours and minutes views' texts joined as they are, which
        // the tests expect to read like 01:00.
        return f.tvSelectedDate.getText() + " " + f.chrSelectedDuration.tvHours.getText() + f.chrSelectedDuration.tvMinutes.getText();
    }

    @Test
    public void durationPerDayHoldsEachDayAndATappedDayShowsItsValue() {
        ProjectDurationPerPeriodFragment daily = perPeriod(openStats());
        // 31 days up to today: 2 Feb is x=0
        assertEquals(31, daily.selectionListener.entries.size());
        assertEquals("1M", ((android.widget.TextView) daily.selectedButton).getText().toString());
        // With 2 Feb at x=0, 28 Feb is x=26, 1 Mar x=27 and 2 Mar x=28; 3 and 4 March hold no time
        // and are left out by points().
        assertEquals(List.of("26=0.5", "27=1.0", "28=2.0"), points(daily.selectionListener.entries));

        // Highlighting x=27 selects 1 March, whose 60 minutes show as 01:00.
        daily.chartDurationPerPeriod.highlightValue(27, 0);
        assertEquals(new LocalDate(2026, 3, 1).toString(DatePatterns.WEEKDAY_DATE) + " 01:00", shown(daily));
    }

    @Test
    public void durationPerWeekHoldsEachWeek() {
        ProjectDurationPerPeriodFragment weekly = weeks(openStats());
        // 27 weeks up to this one: the week of 23 Feb is x=25, this week x=26
        assertEquals(27, weekly.selectionListener.entries.size());
        assertEquals("6M", ((android.widget.TextView) weekly.selectedButton).getText().toString());
        // The Monday week of 23 Feb to 1 Mar holds Saturday's 30 and Sunday's 60 minutes, 1.5
        // hours; the week of 2 Mar holds Monday's 120 minutes, 2.0 hours.
        assertEquals(List.of("25=1.5", "26=2.0"), points(weekly.selectionListener.entries));

        // the week of 23 Feb runs into March
        weekly.chartDurationPerPeriod.highlightValue(25, 0);
        assertEquals(new LocalDate(2026, 2, 23).toString(DatePatterns.MONTH_SHORT) + " 23 - "
                + new LocalDate(2026, 3, 1).toString(DatePatterns.MONTH_SHORT) + " 1 01:30", shown(weekly));
    }

    @Test
    public void activityPerDayShowsTheDaysWorkedOn() {
        ProjectStatisticsFragment stats = openStats();
        stats.fabActivityPerDay.performClick();
        settle();
        ProjectActivityPerDayFragment activity = (ProjectActivityPerDayFragment) stats.getChildFragmentManager()
                .findFragmentByTag(ProjectStatisticsFragment.ACTIVITY_PER_FRAGMENT);
        // x is the ISO day of week (Monday 1 ... Sunday 7); values are the shares of the project's time
        List<String> bars = points(activity.chartProductivityPerDay.getData().getDataSetByIndex(0).getValues());
        // The project has 210 minutes in all: Sunday 60/210 ≈ 0.2857, Monday 120/210 ≈ 0.5714,
        // Saturday 30/210 ≈ 0.1429. The list keeps the chart's entry order.
        assertEquals(List.of("7=0.2857143", "1=0.5714286", "6=0.14285715"), bars);
        // 2 March is a Monday, the day with the most time, so its name must appear in the
        // productive-day text.
        assertTrue(activity.tvProductiveDay.getText().toString()
                .contains(new LocalDate(2026, 3, 2).dayOfWeek().getAsText()));
    }

    @Test
    public void durationStatsShowTheProjectsTotalAndTasks() {
        // One open and one completed task for the project, inserted through the DAO off the main
        // thread, give the counts 2, 1 and 1 below.
        for (boolean completed : new boolean[]{false, true}) {
            Task t = new Task();
            t.setName(completed ? "Done" : "Open");
            t.setProjectId(id);
            t.setCompleted(completed);
            t.setDateCreated(DateTime.now());
            t.setLastUpdated(DateTime.now());
            off(() -> db().taskDao().insertTasks(t));
        }
        ProjectStatisticsFragment stats = openStats();
        stats.fabDurationStats.performClick();
        settle();
        ProjectDurationStatsFragment totals = (ProjectDurationStatsFragment) stats.getChildFragmentManager()
                .findFragmentByTag(ProjectStatisticsFragment.STATS_FRAGMENT);
        assertEquals(android.view.View.VISIBLE, totals.vStats.getVisibility());
        // 30 + 60 + 120 = 210 minutes, shown as 03:30.
        assertEquals("03:30", totals.chrDuration.tvHours.getText() + "" + totals.chrDuration.tvMinutes.getText());
        assertEquals("2", totals.tvTasksCount.getText().toString());
        assertEquals("1", totals.tvOpenCount.getText().toString());
        assertEquals("1", totals.tvCompletedCount.getText().toString());
    }

    /** Weeks start on the day the settings name (month edges: the two tests above). */
    @Test
    public void weeksStartOnTheFirstDayOfWeekSetting() {
        // Stored before the statistics screens are opened, so they are built with Sunday as the
        // first day of the week.
        BoostedApplication.instance.graph.preferences.get().put(PreferenceKeys.firstDayOfWeek, WeekDay.SUNDAY.name());
        ProjectStatisticsFragment stats = openStats();
        // Sunday weeks: 22-28 Feb holds Saturday's 30 min, 1-7 Mar holds Sunday's and Monday's 3 h
        ProjectDurationPerPeriodFragment weekly = weeks(stats);
        assertEquals(List.of("25=0.5", "26=3.0"), points(weekly.selectionListener.entries));
        weekly.chartDurationPerPeriod.highlightValue(25, 0);
        // Both ends of 22–28 Feb fall in February, so the end carries no month name, unlike the 23
        // Feb – 1 Mar label in the Monday test.
        assertEquals(new LocalDate(2026, 2, 22).toString(DatePatterns.MONTH_SHORT) + " 22 - 28 00:30", shown(weekly));

        // and the week of the day-of-week chart starts on Sunday too
        stats.fabActivityPerDay.performClick();
        settle();
        ProjectActivityPerDayFragment activity = (ProjectActivityPerDayFragment) stats.getChildFragmentManager()
                .findFragmentByTag(ProjectStatisticsFragment.ACTIVITY_PER_FRAGMENT);
        // With Sunday first, x counts from 7: Sunday is 7, Monday 8 and Saturday 13. The shares
        // stay those of the Monday-based test.
        assertEquals(List.of("7=0.2857143", "8=0.5714286", "13=0.14285715"),
                points(activity.chartProductivityPerDay.getData().getDataSetByIndex(0).getValues()));
    }
}
