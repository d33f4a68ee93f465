/*
 * Opens MainActivity, creates two projects with one record each (Writing today, Reading yesterday)
 * through ReportsTest's helpers, and navigates to the calendar fragment. events() makes the week
 * view measure, lay out and draw, then asks its month-change listener for the events of the months
 * holding those records. The tests read those events and feed a visible-days choice back through
 * onActivityResult. They also tap an event to open its details dialog and follow the project link.
 * This is done once with the record loaded, and once with the IO executor held back so the tap
 * lands before the record arrives.
 */
package com.valnotor.app.fragment.calendar;

import static com.valnotor.app.fragment.reports.ReportsTest.project;
import static com.valnotor.app.fragment.reports.ReportsTest.record;
import static com.valnotor.app.fragment.reports.ReportsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.Fixtures;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.framework.BoostedApplication;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Calendar: records as events on the week calendar, the visible-days choice, a record's details. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private final LocalDate today = LocalDate.now();
    private MainActivity main;
    private long writing, reading;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        writing = project("Writing", 0xff0000ff);
        reading = project("Reading", 0xffff0000);
        // Going by the assertions below, the arguments are project, day, start hour and minutes:
        // today at 9:00 for 60 minutes, and yesterday at 14:00 for 30.
        record(writing, today, 9, 60);
        record(reading, today.minusDays(1), 14, 30);
        main.getNavController().navigate(R.id.calendarFragment);
        settle();
    }

    private CalendarFragment calendar() {
        return (CalendarFragment) shown();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Draws the week view, which loads its months, then reads the events it gets for today's and yesterday's months. */
    private List<WeekViewEvent> events() {
        WeekView view = calendar().vCalendar;
        // Exact measure specs and a throwaway bitmap canvas let the view lay out and draw
        // off-screen; only the effects of drawing matter here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1800, Bitmap.Config.ARGB_8888)));
        settle();
        List<WeekViewEvent> events = new ArrayList<>();
        events.addAll(view.getMonthChangeListener().onMonthChange(today.getYear(), today.getMonthOfYear()));
        LocalDate yesterday = today.minusDays(1);
        // Yesterday falls in another month when today is the 1st, e.g. 1 March gives yesterday in
        // February. That month is queried too; without it Reading's record would be missing and
        // the count of two would fail.
        if (yesterday.getMonthOfYear() != today.getMonthOfYear()) {
            events.addAll(view.getMonthChangeListener().onMonthChange(yesterday.getYear(), yesterday.getMonthOfYear()));
        }
        return events;
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
    }

    @Test
    public void recordsShowAsEventsAndTheVisibleDaysCanBeChanged() {
        List<WeekViewEvent> events = events();
        assertEquals(2, events.size());
        // List order is not relied on; the event starting at hour 14 is yesterday's Reading
        // record.
        WeekViewEvent first = events.get(0).getStartTime().get(Calendar.HOUR_OF_DAY) == 14 ? events.get(0) : events.get(1);
        assertEquals("Reading", first.getName());
        assertEquals(0xffff0000, first.getColor());
        assertEquals(today.minusDays(1).getDayOfMonth(), first.getStartTime().get(Calendar.DAY_OF_MONTH));
        // A 14:00 start plus 30 minutes ends at minute 30.
        assertEquals(30, first.getEndTime().get(Calendar.MINUTE));

        Intent choice = new Intent().putExtra("KEY_ID_CLICKED", R.id.action_view_one_day);
        // Hands the fragment a result carrying the one-day action id under KEY_ID_CLICKED. The
        // assertions expect the view to show one day and the calendarNumberOfDays preference to
        // hold 1.
        calendar().onActivityResult(14, Activity.RESULT_OK, choice);
        assertEquals(1, calendar().vCalendar.getNumberOfVisibleDays());
        assertEquals(Integer.valueOf(1),
                BoostedApplication.instance.graph.preferences.get().get(PreferenceKeys.calendarNumberOfDays));
    }

    @Test
    public void tappingARecordShowsItsDetailsAndOpensItsProject() {
        WeekViewEvent event = events().stream().filter(e -> "Writing".equals(e.getName())).findFirst().get();
        calendar().vCalendar.getEventClickListener().onEventClick(event, new RectF());
        settle();
        CalendarRecordDialogFragment details = (CalendarRecordDialogFragment) calendar().getParentFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CalendarRecordDialogFragment).findFirst().get();
        assertEquals("Writing", details.tvName.getText().toString());
        // Only the start of the time text is checked; whatever follows 9:00 is left unchecked.
        assertTrue(details.tvTime.getText().toString().startsWith("9:00"));

        Fixtures.clickable(details.tvName).performClick();
        settle();
        assertEquals(R.id.projectDetailsFragment, main.getNavController().getCurrentDestination().getId());
        Bundle args = shown().getArguments();
        // The project detail receives the tapped record's project id as its argument.
        assertEquals(writing, args.getLong("KEY_PROJECT_ID"));
    }

    @Test
    public void tappingTheProjectBeforeTheRecordLoadsKeepsTheCalendar() {
        WeekViewEvent event = events().get(0);
        CountDownLatch slowDisk = new CountDownLatch(1); // the record's query waits behind these
        try {
            // The blocking tasks are queued on the shared IO executor before the tap, so they are
            // ahead of anything the tap queues.
            for (int i = 0; i < 4; i++) {
                ArchTaskExecutor.getIOThreadExecutor().execute(() -> { try { slowDisk.await(); } catch (InterruptedException e) { } });
            }
            calendar().vCalendar.getEventClickListener().onEventClick(event, new RectF());
            // executePendingTransactions adds the dialog at once without running the looper, so
            // its record query is still stuck behind the blocked tasks when the name is tapped.
            calendar().getParentFragmentManager().executePendingTransactions();
            CalendarRecordDialogFragment details = (CalendarRecordDialogFragment) calendar().getParentFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof CalendarRecordDialogFragment).findFirst().get();
            Fixtures.clickable(details.tvName).performClick();
        } finally {
            // Released in finally, so the blocked IO tasks end even when a lookup above throws;
            // otherwise they would stay waiting after the test.
            slowDisk.countDown();
        }
        settle();
        // With the record not yet loaded at tap time, navigation is expected to stay on the
        // calendar.
        assertEquals(R.id.calendarFragment, main.getNavController().getCurrentDestination().getId());
    }
}
