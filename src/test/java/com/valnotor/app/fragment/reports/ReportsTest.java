/*
 * Drives the reports screen in Robolectric against the app's own database and view tree. Static
 * helpers insert projects and records on a one-off background executor and block until they get
 * the new ids. settle() gives that work time to post its results and then runs them on the main
 * looper, and pick() opens the period popup and taps one preset. Most tests call seed(), open the
 * reports fragment through the nav controller, and read totals, counts and chart entries straight
 * off the fragment's fields, so every action that reloads data is followed by a settle(). popup()
 * reaches the newest window through reflection, since the period picker opens as its own window.
 */
package com.valnotor.app.fragment.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.Fixtures;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.adapter.ProjectsReportAdapter;
import com.valnotor.app.components.view.reports.AverageDurationPopUp;
import com.valnotor.app.components.view.reports.DailyCalendarView;
import com.valnotor.app.components.view.reports.popup.TrackedProjectsPopUp;
import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.framework.BoostedApplication;

import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.main.ui.screens.reports.chart.formatter.AxisFormatters;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Duration;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** Reports: a period's totals, charts and counts, the period picker and the previous-period comparison. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Captured once when the test instance is built; seed() and every expected date are offsets
     * from it.
     */
    private final LocalDate today = LocalDate.now();
    private MainActivity main;
    /**
     * Row ids of the two seeded projects, set by seed() and reused when a test adds more records
     * for them.
     */
    private long writing, reading;

    /**
     * Builds and resumes a fresh MainActivity for each test, then lets its start-up loads finish
     * before any navigation.
     */
    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Runs the work on a new single-thread executor and blocks on its Future, so database calls
     * happen off the test's main thread while the test still gets the result before its next step.
     * Any failure, including one thrown by the work itself, comes back as an AssertionError that
     * fails the test.
     */
    public static <T> T off(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void settle() {
        // Each of the 25 rounds sleeps 20 ms and then drains the main looper, about half a second
        // in all. This gives background loads time to post their results and lets those results
        // reach the views; a single idle could run before the background thread has posted
        // anything.
        for (int i = 0; i < 25; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static BoostedDatabase db() {
        // The same database instance the app's screens read, taken from the application's graph,
        // so rows inserted here show up in the fragments.
        return BoostedApplication.instance.graph.database.get();
    }

    public static long project(String name, int color) {
        Project p = new Project();
        p.setName(name);
        p.setColor(color);
        p.setCompleted(false);
        p.setDateCreated(DateTime.now());
        p.setLastUpdated(DateTime.now());
        // insertProjects returns the new row ids; the first one belongs to this single project.
        return off(() -> db().projectDao().insertProjects(p).get(0));
    }

    public static long record(long projectId, LocalDate date, int hour, int minutes) {
        Record r = new Record();
        r.setProjectId(projectId);
        r.setDate(date);
        // The start is the given whole hour on the record's own date; minutes set only the
        // duration.
        r.setStartDateTime(date.toDateTimeAtStartOfDay().plusHours(hour));
        r.setDuration(Duration.standardMinutes(minutes));
        r.setTracking(false);
        r.setDateCreated(DateTime.now());
        r.setLastUpdated(DateTime.now());
        // Returns the generated id of the record, in the same way project() returns its id.
        return off(() -> db().recordDao2().insertRecords(r).get(0));
    }

    /** Writing: 60 min today, 30 min 2 days ago; Reading: 45 min 3 days ago, 90 min 9 days ago (previous 7 days). */
    private void seed() {
        // Worked totals: the last 7 days, from today back to six days ago, hold 60 + 30 + 45 = 135
        // minutes on three days with both projects, while today alone holds Writing's 60 minutes.
        // Reading's 90 minutes nine days ago fall only in the previous 7-day window, today minus
        // 13 to today minus 7.
        writing = project("Writing", 0xff0000ff);
        reading = project("Reading", 0xffff0000);
        record(writing, today, 9, 60);
        record(writing, today.minusDays(2), 9, 30);
        record(reading, today.minusDays(3), 9, 45);
        record(reading, today.minusDays(9), 9, 90);
    }

    private ReportsFragment openReports() {
        // The settle() lets the fragment load its default period before it is returned.
        main.getNavController().navigate(R.id.reportsFragment);
        settle();
        return (ReportsFragment) shown();
    }

    private Fragment shown() {
        // The shown screen is the primary navigation fragment inside the host fragment in
        // R.id.container, not a direct child of the activity's fragment manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private ReportsFragment pick(ReportsFragment reports, int presetId) {
        // A pick is a tap on the action bar's period button, a settle so the popup window exists,
        // a tap on the preset row inside that popup, and another settle so the reload reaches the
        // views.
        reports.actionBar.llPeriodButton.performClick();
        settle();
        popup().findViewById(presetId).performClick();
        settle();
        return reports;
    }

    /** The popup window shown last. */
    static View popup() {
        try {
            // The root views of added windows are read from WindowManagerGlobal's mViews list
            // through reflection, and the last element is taken as the most recently shown popup.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            List<?> views = (List<?>) field.get(global.getMethod("getInstance").invoke(null));
            return (View) views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        // Used before another tap on a button that was tapped moments earlier, such as the period
        // button between two picks.
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    private static String text(View root, int id) {
        // Fails the test with a cast or null error if root has no TextView under that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
    }

    /**
     * Before any rows exist, the empty layout shows and the average card is hidden. After seed()
     * and a settle, with no reopening, the report shows the new rows. Today then holds only
     * Writing's 60-minute record: an average of 1:00:00 over one tracked day, and one project.
     */
    @Test
    public void reportShowsThePeriodsTotalsOrTheEmptyState() {
        ReportsFragment reports = openReports();
        assertEquals(View.VISIBLE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals(View.GONE, reports.averageDurationComponent.getVisibility());

        seed();
        settle();
        assertEquals(View.GONE, reports.vgEmptyRecordsLayout.getVisibility());
        assertEquals("Today", reports.actionBar.getPeriodLabel().getText().toString());
        assertEquals("1:00:00", text(reports.averageDurationComponent, R.id.chronometer));
        assertEquals("1", text(reports.projectsTrackedComponent, R.id.tvNumber));
        assertEquals(View.VISIBLE, reports.dailyCalendarComponent.getVisibility());
    }

    /**
     * The average is per tracked day: 135 minutes over three days gives 45 minutes, shown as
     * 45:00, and both projects count. The chosen preset is stored in preferences as "7_days".
     */
    @Test
    public void pickingSevenDaysReloadsTheReportAndIsRemembered() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        assertEquals("Last 7 days", reports.actionBar.getPeriodLabel().getText().toString());
        // 2 h 15 min over the three days that have records
        assertEquals("45:00", text(reports.averageDurationComponent, R.id.chronometer));
        assertEquals("2", text(reports.projectsTrackedComponent, R.id.tvNumber));
        assertEquals("7_days", BoostedApplication.instance.graph.preferences.get().get(PreferenceKeys.reportsDatePeriod));

        // switching back to today shows today's only
        sleep();
        pick(reports, R.id.tvToday);
        assertEquals("1:00:00", text(reports.averageDurationComponent, R.id.chronometer));
        assertEquals("1", text(reports.projectsTrackedComponent, R.id.tvNumber));

        // custom ranges stay behind the premium check: unpaid users see the promo row instead, which leads to premium
        sleep();
        // Opened by hand rather than through pick() because the test inspects the popup before
        // choosing anything in it.
        reports.actionBar.llPeriodButton.performClick();
        settle();
        View popup = popup();
        assertEquals(View.GONE, popup.findViewById(R.id.vgCustomInterval).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.vgCustomPromoItem).getVisibility());
        assertFalse(popup.findViewById(R.id.btnDone).isShown());
        popup.findViewById(R.id.vgCustomPromoItem).performClick();
        settle();
        assertEquals(R.id.premiumFragment, main.getNavController().getCurrentDestination().getId());
    }

    /**
     * Each comparison sets the 7-day window's count of 2 against the previous window's 1, so the
     * rise is (2 − 1) / 1 = 100%.
     */
    @Test
    public void trackedProjectsAndTasksAreComparedWithThePreviousPeriod() {
        seed();
        // Gives every record a taskId equal to its projectId, so each project also counts as
        // exactly one distinct task.
        off(() -> { db().getOpenHelper().getWritableDatabase().execSQL("UPDATE Record SET taskId = projectId"); return null; });
        ReportsFragment reports = openReports();
        // today against yesterday, which has none: no comparison shows, and a tap on the count closes the popup
        reports.projectsTrackedComponent.performClick();
        settle();
        TrackedProjectsPopUp today = reports.projectsTrackedComponent.popUp;
        assertFalse(today.pcvAvgProgress.isShown());
        Fixtures.clickable(today.tvValue).performClick();
        assertFalse(today.popupWindow.isShowing());

        pick(reports, R.id.tvLast7Days);
        assertEquals("2", text(reports.tasksTrackedComponent, R.id.tvNumber));
        // 2 projects and 2 tasks now against 1 of each in the previous 7 days
        sleep();
        reports.projectsTrackedComponent.performClick();
        settle();
        assertTrue(reports.projectsTrackedComponent.popUp.pcvAvgProgress.isShown());
        assertEquals("100%", text(reports.projectsTrackedComponent.popUp.pcvAvgProgress, R.id.tv_percentage));
        reports.tasksTrackedComponent.performClick();
        settle();
        assertEquals("100%", text(reports.tasksTrackedComponent.popUp.pcvAvgProgress, R.id.tv_percentage));
    }

    @Test
    public void durationIsComparedWithThePreviousPeriod() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        reports.averageDurationComponent.performClick();
        settle();
        View popup = reports.averageDurationComponent.popUp.contentView;
        assertTrue(reports.averageDurationComponent.popUp.popupWindow.isShowing());
        // The previous 7-day window ends seven days before today and starts six days earlier,
        // thirteen days before today, which is where Reading's 90-minute record falls.
        LocalDate previousEnd = today.minusDays(7);
        assertEquals(com.app.core.common.datetime.DatePatterns.formatDateRange(previousEnd.minusDays(6), previousEnd),
                text(popup, R.id.tv_previous_period));
        // per tracked day: 45 min now against 90 min before
        assertEquals("50%", text(reports.averageDurationComponent.popUp.pcvAvgProgress, R.id.tv_percentage));
        assertTrue(reports.averageDurationComponent.popUp.pcvAvgProgress.isShown());
        // a tap on the content closes it
        Fixtures.clickable(reports.averageDurationComponent.popUp.tvPreviousPeriod).performClick();
        assertFalse(reports.averageDurationComponent.popUp.popupWindow.isShowing());
    }

    /**
     * Slice values are fractions of the period's total: Reading 45 / 135 ≈ 0.33 and Writing 90 /
     * 135 ≈ 0.67. They are sorted ascending so the check does not depend on slice order, and the
     * centre text is the 135-minute total. The full list ranks Writing first because its time is
     * larger.
     */
    @Test
    public void timePerProjectShowsAsPieAndRankedList() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        List<Float> shares = reports.projectsReportComponent.chartProjects.getData().getDataSet().getValues()
                .stream().map(Entry::getY).sorted().collect(Collectors.toList());
        assertEquals(0.33f, shares.get(0), 0.01f);
        assertEquals(0.67f, shares.get(1), 0.01f);
        assertEquals("2hrs 15min", reports.projectsReportComponent.chartProjects.getCenterText().toString());

        reports.projectsReportComponent.performClick();
        settle();
        ProjectsReportFragment full = (ProjectsReportFragment) shown();
        RecyclerView list = full.rvProjectsList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ProjectsReportAdapter adapter = (ProjectsReportAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Writing", adapter.projects.get(0).projectName);
        assertEquals("Reading", adapter.projects.get(1).projectName);
    }

    /** The projects report opened from the reports page, after its own period picker chose today. */
    private ProjectsReportFragment projectsReportOfToday() {
        // The projects report is opened from the 7-day report, then only its own picker is
        // switched to Today; the sleep keeps that period-button tap apart from the earlier one.
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        reports.projectsReportComponent.performClick();
        settle();
        ProjectsReportFragment full = (ProjectsReportFragment) shown();
        sleep();
        full.actionBar.llPeriodButton.performClick();
        settle();
        popup().findViewById(R.id.tvToday).performClick();
        settle();
        return full;
    }

    /**
     * Adding a record for yesterday changes the data while the projects report shows Today. The
     * label must stay Today, and only Writing's record from today yields a row.
     */
    @Test
    public void theProjectsReportKeepsItsRangeWhenRecordsChange() {
        seed();
        ProjectsReportFragment full = projectsReportOfToday();
        record(reading, today.minusDays(1), 9, 15);
        settle();
        assertEquals("Today", full.actionBar.getPeriodLabel().getText().toString());
        assertEquals(1, full.adapter.getItemCount());
    }

    /**
     * The only record is two days old, so Today has nothing: the empty layout shows, the list has
     * no rows and the pie holds no data at all.
     */
    @Test
    public void theProjectsReportOfARangeWithoutRecordsShowsNoRowsOrSlices() {
        record(project("Writing", 0xff0000ff), today.minusDays(2), 9, 30);
        ProjectsReportFragment full = projectsReportOfToday();
        assertEquals(View.VISIBLE, full.vgEmptyRecordsLayout.getVisibility());
        assertEquals(0, full.adapter.getItemCount());
        assertEquals(null, full.chartProjects.getData());
    }

    /**
     * Bars run from oldest to newest, index 0 six days ago and index 6 today, with values in
     * hours. Today's 60 min give 1.0, two days ago 30 min give 0.5, three days ago 45 min give
     * 0.75, and yesterday gives 0.
     */
    @Test
    public void trackedTimeShowsAsBarsPerDay() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        List<Float> bars = ((BarDataSet) reports.projectsCalendarComponent.projectsCalendarChart
                .getData().getDataSetByIndex(0)).getValues().stream().map(Entry::getY).collect(Collectors.toList());
        assertEquals(7, bars.size());
        assertEquals(1.0f, bars.get(6), 0.01f);
        assertEquals(0.5f, bars.get(4), 0.01f);
        assertEquals(0.75f, bars.get(3), 0.01f);
        assertEquals(0f, bars.get(5), 0.01f);
    }

    /**
     * The Sunday two weeks back holds 30 minutes and the Monday after it holds 60. With weeks
     * starting on Monday the two days fall in different weeks, giving bars of 0.5 and 1.0 hours;
     * with weeks starting on Sunday they share one week and add up to 1.5.
     */
    @Test
    public void weeklyBarsStartOnTheChosenFirstDayOfWeek() {
        long writing = project("Writing", 0xff0000ff);
        LocalDate sunday = today.minusWeeks(2).withDayOfWeek(DateTimeConstants.SUNDAY);
        record(writing, sunday, 9, 30);
        record(writing, sunday.plusDays(1), 9, 60);
        BoostedApplication.instance.graph.preferences.get().put(PreferenceKeys.firstDayOfWeek, "MONDAY");
        assertTrue(weekBars().containsAll(List.of(0.5f, 1.0f)));

        BoostedApplication.instance.graph.preferences.get().put(PreferenceKeys.firstDayOfWeek, "SUNDAY");
        // A new activity is built after the preference changes, so the report is opened again from
        // scratch under the Sunday setting.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(weekBars().contains(1.5f));
    }

    /**
     * The 180-day preset groups its bars by week and the 365-day preset by month, and each card
     * title names that grouping.
     */
    @Test
    public void longPeriodsTitleTheirBarsPerWeekOrPerMonth() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast180Days);
        assertEquals("Tracked time per week", reports.projectsCalendarComponent.tvProjectsCalendarTitle.getText().toString());
        sleep();
        pick(reports, R.id.tvLast365Days);
        assertEquals("Tracked time per month", reports.projectsCalendarComponent.tvProjectsCalendarTitle.getText().toString());
    }

    @Test
    public void monthlyBarsKeepTheMonthsLaterInTheYearThanNow() {
        // The clock is fixed so that the first record lies in a month later in the calendar year
        // than the current one, yet still within the last 365 days. Its 30 minutes (0.5) must
        // appear next to the later record's 60 minutes (1.0).
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2026, 3, 4).toDateTimeAtStartOfDay().plusHours(12).getMillis());
        try {
            long writing = project("Writing", 0xff0000ff);
            record(writing, new LocalDate(2025, 11, 10), 9, 30);
            record(writing, new LocalDate(2026, 3, 2), 9, 60);
            ReportsFragment reports = pick(openReports(), R.id.tvLast365Days);
            List<Float> bars = ((BarDataSet) reports.projectsCalendarComponent.projectsCalendarChart
                    .getData().getDataSetByIndex(0)).getValues().stream().map(Entry::getY).collect(Collectors.toList());
            assertTrue(bars.toString(), bars.containsAll(List.of(0.5f, 1.0f)));
        } finally {
            // Restores the system clock even when an assertion fails, since Joda's fixed time is
            // global and later tests would otherwise see it.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /**
     * X values are bar indexes: index 0 is labelled with the date six days ago and index 6 with
     * today, using the formatter's day pattern.
     */
    @Test
    public void barLabelsCarryTheBarsOwnDates() {
        seed();
        ReportsFragment reports = pick(openReports(), R.id.tvLast7Days);
        IAxisValueFormatter labels = reports.projectsCalendarComponent.projectsCalendarChart.getXAxis().getValueFormatter();
        assertEquals(today.minusDays(6).toString(AxisFormatters.dayFormatter), labels.getFormattedValue(0, null));
        assertEquals(today.toString(AxisFormatters.dayFormatter), labels.getFormattedValue(6, null));
    }

    private List<Float> weekBars() {
        // The 180-day report groups time per week, so these are weekly bars in hours.
        ReportsFragment reports = pick(openReports(), R.id.tvLast180Days);
        return ((BarDataSet) reports.projectsCalendarComponent.projectsCalendarChart
                .getData().getDataSetByIndex(0)).getValues().stream().map(Entry::getY).collect(Collectors.toList());
    }

    /**
     * The Today report draws one strip entry, Writing's record from today, and hides the per-day
     * bar chart. A tap on the strip leads to the calendar destination.
     */
    @Test
    public void oneDayShowsAsA24HourStrip() {
        seed();
        ReportsFragment reports = openReports();
        List<?> entries = reports.dailyCalendarComponent.dailyCalendarView.entries;
        assertEquals(1, entries.size());
        assertEquals(View.GONE, reports.projectsCalendarComponent.getVisibility());

        // tapping the strip opens the week calendar
        reports.dailyCalendarComponent.performClick();
        settle();
        assertEquals(R.id.calendarFragment, main.getNavController().getCurrentDestination().getId());
    }

    /**
     * The strip is 960 px wide, so one hour spans 40 px. A 23:00 start lands at 23 × 40 = 920, and
     * the two-hour entry, which would end at 1040 on the next day, is cut off at the right edge,
     * 960.
     */
    @Test
    public void entryPastMidnightEndsAtTheStripsRightEdge() {
        DailyCalendarView strip = new DailyCalendarView(main, null);
        strip.layout(0, 0, 960, 100);
        TimeEntry late = new TimeEntry();
        late.startDateTime = new DateTime(2024, 3, 1, 23, 0, DateTimeZone.UTC);
        late.duration = Duration.standardHours(2);
        strip.date = new LocalDate(2024, 3, 1);
        strip.entries = List.of(late);
        List<RectF> bars = new ArrayList<>();
        // The anonymous Canvas records each rectangle passed to drawRoundRect instead of drawing,
        // so the test reads the bar's bounds directly.
        strip.onDraw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                bars.add(rect);
            }
        });
        assertEquals(920f, bars.get(0).left, 0f);
        assertEquals(960f, bars.get(0).right, 0f);
    }
}
