/*
 * Drives the pomodoro timer screens of MainActivity under Robolectric. The tests create, edit and
 * delete a scheme, check the create page's layout, check the premium gate on the timers list,
 * start a timer on a picked project, and move it through its states by button taps, fired alarms
 * and direct calls to the timer manager. Every test pins the Joda clock at T0 and moves it only
 * through advanceMinutes, so durations read back from the database come out in whole minutes. Work
 * crosses three threads: Room's disk IO on the test's own io executor, the app's background
 * executor used by query, and the Robolectric main looper. settle drains all three in turn, and
 * each tap is followed by a settle before any state is read.
 */
package com.valnotor.app.fragment.timers;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.adapter.PagedTimerHistoryListAdapter;
import com.valnotor.app.adapter.PagedTimerSchemeListAdapter;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.di.AppGraph;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;
import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import com.jalravia.android.app.threading.ThreadUtils;

/** Pomodoro timers: define a scheme, list and start it, run it through its states and alarms, read its history. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest {
    /**
     * Fixed start time in epoch milliseconds that setUp pins the Joda clock to; every later time
     * in a test is T0 plus minutes added by advanceMinutes.
     */
    private static final long T0 = 1_700_000_000_000L;
    /**
     * Receives the architecture components' disk IO work through the delegate set in setUp. It has
     * a single thread, so settle can wait for everything queued earlier by submitting a no-op and
     * blocking on it.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private MainActivity main;
    private AppGraph graph;

    @Before
    public void setUp() {
        // Routes LiveData and Room disk work to io and main-thread posts to the Robolectric main
        // looper. Both then run only when settle drains them, rather than on threads the test
        // cannot wait for.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            final Handler handler = new Handler(Looper.getMainLooper());
            @Override public void executeOnDiskIO(Runnable r) { io.execute(r); }
            @Override public void postToMainThread(Runnable r) { handler.post(r); }
            // Answers by the Robolectric main looper, so main-thread checks pass on the test
            // thread that idles it.
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        // The clock is pinned before the activity is built, so anything recorded during startup is
        // already stamped with T0.
        DateTimeUtils.setCurrentMillisFixed(T0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dependency graph whose DAOs, repositories and managers the helpers below call
        // directly.
        graph = BoostedApplication.instance.graph;
        settle();
    }

    @After
    public void tearDown() throws Exception {
        // Tracking services are ended first, then io is shut down and awaited, so no disk work is
        // still running when the clock and executor delegate are reset below.
        Fixtures.endTrackingServices();
        io.shutdown();
        io.awaitTermination(10, TimeUnit.SECONDS);
        DateTimeUtils.setCurrentMillisSystem();
        ArchTaskExecutor.getInstance().setDelegate(null);
        Fixtures.settle();
    }

    @Test
    public void schemeIsCreatedEditedAndDeleted() {
        // Null arguments open the page with no scheme id, which is the create mode.
        TimerDetailFragment create = (TimerDetailFragment) open(R.id.timerDetailFragment, null);
        create.etTimerName.setText("Pomodoro");
        // Only the long break is changed before saving. The 25 and 5 minutes asserted below come
        // from the page's starting values.
        for (int i = 0; i < 3; i++) create.onClick(create.btnLongBreakBack);
        assertEquals("4", create.tvRounds.getText().toString());
        // The floating save button takes its clicks on its inner card view, so the click is
        // performed there.
        create.fbSaveTimer.cardView.performClick();
        settle();
        // onlyScheme asserts there is exactly one row, so a save that inserted twice fails here.
        TimerScheme saved = onlyScheme();
        assertEquals("Pomodoro", saved.getName());
        assertEquals(25, saved.getActivityDuration().getStandardMinutes());
        assertEquals(5, saved.getShortBreakDuration().getStandardMinutes());
        assertEquals(15, saved.getLongBreakDuration().getStandardMinutes());

        // A KEY_TIMER_ID with an existing scheme id opens the page in edit mode; the same
        // arguments are reused for the delete step below.
        Bundle args = new Bundle();
        args.putLong("KEY_TIMER_ID", saved.getId());
        TimerDetailFragment edit = (TimerDetailFragment) open(R.id.timerDetailFragment, args);
        assertEquals("Pomodoro", edit.etTimerName.getText().toString());
        edit.etTimerName.setText("Focus");
        // One Next tap on rounds: 4 becomes 5, which is asserted after the save.
        edit.onClick(edit.btnRoundsForward);
        edit.fbSaveTimer.cardView.performClick();
        settle();
        // Still exactly one scheme after the edit, so saving in edit mode updated the row instead
        // of adding a second.
        assertEquals("Focus", onlyScheme().getName());
        assertEquals(Integer.valueOf(5), onlyScheme().getTotalRounds());

        TimerDetailFragment delete = (TimerDetailFragment) open(R.id.timerDetailFragment, args);
        // The delete option is chosen by handing the page the result an options picker returns:
        // request code 14 and the delete entry's id under KEY_ID_CLICKED.
        delete.onActivityResult(14, Activity.RESULT_OK, new Intent().putExtra("KEY_ID_CLICKED", R.id.opt_name__delete));
        settle();
        assertTrue(query(() -> graph.timerSchemeDao.get().getAllTimerSchemes()).isEmpty());
    }

    @Test
    public void createPageRowsHoldLabelPrevValueNextAndOneRoundHidesTheLongBreak() {
        TimerDetailFragment create = (TimerDetailFragment) open(R.id.timerDetailFragment, null);
        assertRow(create.btnActivityDurationBack, create.tvActivityDuration, create.btnActivityDurationForward);
        assertRow(create.btnShortBreakBack, create.tvShortBreak, create.btnShortBreakForward);
        assertRow(create.btnRoundsBack, create.tvRounds, create.btnRoundsForward);
        assertRow(create.btnLongBreakBack, create.tvLongBreak, create.btnLongBreakForward);
        // Both auto-start switches must carry a non-empty label.
        assertTrue(create.swAutoStartActivities.getText().length() > 0 && create.swAutoStartBreaks.getText().length() > 0);
        // Three Prev taps bring the rounds down to 1.
        for (int i = 0; i < 3; i++) create.onClick(create.btnRoundsBack);
        assertEquals("1", create.tvRounds.getText().toString());
        // isShown is false when the view or any ancestor is not visible. With one round, the long
        // break's value and both of its buttons must all be hidden.
        assertFalse(create.tvLongBreak.isShown() || create.btnLongBreakBack.isShown() || create.btnLongBreakForward.isShown());
        create.onClick(create.btnRoundsForward);
        // A single Next tap, from 1 to 2 rounds, brings the long break back.
        assertTrue(create.tvLongBreak.isShown());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listedSchemeStartsOnAProject() {
        long schemeId = saveScheme();
        long projectId = saveProject();
        // a paid account: timers are a premium feature
        ((MutableLiveData<Boolean>) ((BoostedFragment) current()).getPremiumStatus()).setValue(true);
        // Premium was set to true through the shown fragment's status LiveData before navigating.
        // The list therefore opens, instead of redirecting to the premium page as in the unpaid
        // test below.
        TimersListFragment list = (TimersListFragment) open(R.id.timersListFragment, null);
        // rows binds every adapter item and joins its visible texts; the joined text is the
        // failure message, so a missing name shows what was listed.
        String t = rows(list.rvTimers);
        assertTrue(t, t.contains("Pomodoro"));
        // a tap on the scheme's name opens it for editing
        Fixtures.clickable(((PagedTimerSchemeListAdapter.TimerSchemeViewHolder) list.rvTimers.findViewHolderForAdapterPosition(0)).tvTimerName).performClick();
        settle();
        // current() returns the detail page the tap navigated to, filled from the tapped scheme.
        assertEquals("Pomodoro", ((TimerDetailFragment) current()).etTimerName.getText().toString());

        // pickProject opens the tracking page on the scheme and then delivers a picked project,
        // after which the page holds a timer id.
        TimerTrackingFragment tracking = pickProject(schemeId, projectId);
        assertNotNull(tracking.timerId);
        Timer timer = timer(tracking.timerId);
        // A timer that has been created but not started is in IDLE_ACTIVITY, with Start offered on
        // the page.
        assertEquals(TimerState.IDLE_ACTIVITY, timer.getCurrentState());
        assertEquals(Long.valueOf(projectId), timer.getCurrentProjectId());
        assertEquals("Writing", tracking.viewHandler.tvProjectName.getText().toString());
        assertEquals(View.VISIBLE, tracking.viewHandler.btnStart.getVisibility());
    }

    @Test
    public void unpaidUserIsSentToPremiumFromTheTimersList() {
        open(R.id.timersListFragment, null);
        // No premium status was set in this test, so opening the timers list ends on the premium
        // page.
        assertEquals(R.id.premiumFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void runningTimerFollowsTheStateMachineAndItsAlarms() throws Exception {
        long projectId = saveProject();
        // Timer sounds are turned off in the app preferences before the timer runs; the other
        // alarm test does the same.
        new app.core.base.common.storage.AppPreferences(BoostedApplication.instance).put(com.jalravia.android.app.data.preferences.PreferenceKeys.timerSoundsEnabled, false);
        TimerTrackingFragment screen = pickProject(saveScheme(), projectId);
        long id = screen.timerId;

        // Start moves the timer from IDLE_ACTIVITY to ACTIVITY and arms an alarm for the
        // activity's end.
        screen.viewHandler.btnStart.performClick();
        settle();
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm end = alarms.getNextScheduledAlarm();
        // Integer division truncates, so a trigger a few milliseconds short of 25 minutes gives
        // 24. For example, 1,499,990 / 60,000 = 24, which is why either value is accepted.
        long inMinutes = (end.triggerAtTime - System.currentTimeMillis()) / 60_000;
        assertTrue(inMinutes == 24 || inMinutes == 25);

        // Only the Joda clock moves; the shadow alarm manager fires nothing by itself.
        advanceMinutes(10);
        screen.viewHandler.btnPause.performClick();
        settle();
        assertEquals(TimerState.PAUSED_ACTIVITY, timer(id).getCurrentState());
        // The completed part is measured on the pinned clock: T0 + 10 minutes minus the start at
        // T0 gives 10.
        assertEquals(10, timer(id).getCurrentActionCompleted().getStandardMinutes());
        assertEquals(null, alarms.getNextScheduledAlarm());
        assertEquals(View.VISIBLE, screen.viewHandler.btnResume.getVisibility());

        advanceMinutes(5);
        screen.viewHandler.btnResume.performClick();
        settle();
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());

        // the activity's end: the alarm fires, the receiver hands it to the service, the break starts
        advanceMinutes(15);
        // Resume armed a new end alarm. The test takes it and fires its PendingIntent by hand, as
        // if the activity's time had run out.
        end = alarms.getNextScheduledAlarm();
        end.operation.send();
        settle();
        // Services started earlier in the test are read off and skipped until the one carrying the
        // end-activity action. If none is found, the loop stops at null and the assertion below
        // fails.
        Intent service = shadowOf(BoostedApplication.instance).getNextStartedService();
        while (service != null && !"com.boostedproductivity.app.timer.action.ACTION_END_TIMER_ACTIVITY".equals(service.getAction())) {
            service = shadowOf(BoostedApplication.instance).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric records started services without running them, so the intent is run through
        // the tracking service by hand.
        Fixtures.runTrackingService(service);
        // the service saves in the background, and arms the break's end last
        for (int i = 0; i < 20 && alarms.peekNextScheduledAlarm() == null; i++) settle();
        assertEquals(TimerState.SHORT_BREAK, timer(id).getCurrentState());

        // Skip during the short break goes straight to the next activity, raising the round to 2.
        screen.viewHandler.btnSkip.performClick();
        settle();
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());
        assertEquals(Integer.valueOf(2), timer(id).getCurrentRound());

        advanceMinutes(5);
        screen.viewHandler.btnEnd.performClick();
        settle();
        assertEquals(TimerState.STOPPED, timer(id).getCurrentState());
        // worked history: 10 + 15 + 5 minutes of work, the pause and the break not counted
        assertEquals(View.VISIBLE, screen.viewHandler.vgEndLayout.getVisibility());
        String history = rows(screen.viewHandler.rvTimerHistory);
        // The joined row text must hold the project name and the 30 worked minutes written as
        // hours:minutes:seconds.
        assertTrue(history, history.contains("Writing") && history.contains("00:30:00"));
        // a row without a task hides its task line; a tap on its project's name opens the project
        PagedTimerHistoryListAdapter.RecordViewHolder row = (PagedTimerHistoryListAdapter.RecordViewHolder)
                screen.viewHandler.rvTimerHistory.findViewHolderForAdapterPosition(1);
        assertFalse(row.cbCheckBox.isShown());
        // Fixtures.clickable returns the view that takes the tap; the tap on the project's name
        // ends on the project details page.
        Fixtures.clickable(row.tvProjectName).performClick();
        settle();
        assertEquals(R.id.projectDetailsFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void skippingToTheBreakArmsItsEndWhoseAlarmStartsTheNextRound() throws Exception {
        new app.core.base.common.storage.AppPreferences(BoostedApplication.instance).put(com.jalravia.android.app.data.preferences.PreferenceKeys.timerSoundsEnabled, false);
        // skipToTheBreak starts a fresh timer and presses Skip once, so the timer is in its first
        // short break.
        long id = skipToTheBreak().timerId;
        assertEquals(TimerState.SHORT_BREAK, timer(id).getCurrentState());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm end = alarms.getNextScheduledAlarm();
        assertNotNull(end);
        // Adding 30,000 ms before dividing rounds to the nearest minute. A trigger 299,990 ms
        // ahead gives 329,990 / 60,000 = 5, and one exactly 300,000 ms ahead gives 330,000 /
        // 60,000 = 5.
        assertEquals(5, (end.triggerAtTime - System.currentTimeMillis() + 30_000) / 60_000);

        // Draining the started services leaves the queue empty, so the next service read is the
        // one the fired alarm starts.
        while (shadowOf(BoostedApplication.instance).getNextStartedService() != null) {
            // the services started before the alarm fires
        }
        end.operation.send();
        settle();
        // Unlike the first alarm test, the service intent is taken without checking its action,
        // which relies on the drain above.
        Fixtures.runTrackingService(shadowOf(BoostedApplication.instance).getNextStartedService());
        // the service saves in the background, and arms the round's end last
        for (int i = 0; i < 20 && alarms.peekNextScheduledAlarm() == null; i++) settle();
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());
        // The break's end starts the activity of round 2.
        assertEquals(Integer.valueOf(2), timer(id).getCurrentRound());
    }

    @Test
    public void stoppingInTheBreakShowsTheEndedTimer() {
        // End is pressed while the timer is still in its short break.
        TimerTrackingFragment screen = skipToTheBreak();
        long id = screen.timerId;
        screen.viewHandler.btnEnd.performClick();
        settle();
        assertEquals(TimerState.STOPPED, timer(id).getCurrentState());
        assertShowsTheEnd(screen);
        // the timeline card's Stop opens the timer screen of the ended timer
        Bundle args = new Bundle();
        args.putLong("KEY_TIMER_ID", id);
        // Reopening the tracking page by KEY_TIMER_ID for the stopped timer must show the same
        // ended layout.
        assertShowsTheEnd((TimerTrackingFragment) open(R.id.timerTrackingFragment, args));
    }

    @Test
    public void fourthRoundEndsInTheLongBreakAndAZeroShortBreakIsSkipped() {
        long projectId = saveProject();
        // The timer is built directly in its last round's activity, with a zero short break and
        // both auto-starts on, skipping the screens entirely.
        Timer timer = new Timer();
        timer.setName("Pomodoro");
        timer.setActivityDuration(Duration.standardMinutes(25));
        timer.setShortBreakDuration(Duration.ZERO);
        timer.setLongBreakDuration(Duration.standardMinutes(15));
        timer.setTotalRounds(4);
        timer.setAutoStartActivities(true);
        timer.setAutoStartBreaks(true);
        timer.setCurrentRound(4);
        timer.setCurrentState(TimerState.ACTIVITY);
        timer.setCurrentProjectId(projectId);
        timer.setCurrentActionCompletedMillis(0L);
        // insert returns the saved timer; query blocks until its id is back from the background
        // executor.
        long id = query(() -> graph.timerManager.get().insert(timer).getId());

        // Each step reloads the timer by id and blocks until moveToNextState returns, so every
        // step starts from the state the previous one saved.
        query(() -> { graph.timerManager.get().moveToNextState(graph.timerManager.get().findById(id)); return null; });
        // After the activity of round 4 of 4 comes the long break.
        assertEquals(TimerState.LONG_BREAK, timer(id).getCurrentState());

        query(() -> { graph.timerManager.get().moveToNextState(graph.timerManager.get().findById(id)); return null; });
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());
        // Leaving the long break advances the round counter to 5 and starts an activity.
        assertEquals(Integer.valueOf(5), timer(id).getCurrentRound());
        // round 5 has no long break due and no short break to take: the next activity follows
        query(() -> { graph.timerManager.get().moveToNextState(graph.timerManager.get().findById(id)); return null; });
        assertEquals(TimerState.ACTIVITY, timer(id).getCurrentState());
    }

    // --- helpers ---

    /** A timer started on a project and skipped into its break, as a user does on the timer screen. */
    private TimerTrackingFragment skipToTheBreak() {
        // Both the scheme and the project are saved fresh, so each call makes its own timer.
        TimerTrackingFragment screen = pickProject(saveScheme(), saveProject());
        screen.viewHandler.btnStart.performClick();
        settle();
        screen.viewHandler.btnSkip.performClick();
        settle();
        return screen;
    }

    /** A row of the create page: its label first, then Prev, the value and Next side by side. */
    private static void assertRow(View prev, TextView value, View next) {
        // Index 0 is expected to be the row's label. ViewGroup.getChildAt returns null outside the
        // children, so a value at either end fails the check instead of throwing.
        ViewGroup row = (ViewGroup) value.getParent();
        int at = row.indexOfChild(value);
        assertTrue(row.getChildAt(0) instanceof TextView && ((TextView) row.getChildAt(0)).getText().length() > 0);
        assertTrue(row.getChildAt(at - 1) == prev && row.getChildAt(at + 1) == next);
    }

    /** An ended timer shows its history, and neither the break nor a control of the run. */
    private static void assertShowsTheEnd(TimerTrackingFragment screen) {
        // isShown also checks ancestors, so the end layout and every run control are judged as the
        // user would see them.
        TimerTrackingViewHandler v = screen.viewHandler;
        assertTrue(v.vgEndLayout.isShown());
        for (View gone : new View[]{v.tvBreak, v.btnStart, v.btnResume, v.btnPause, v.btnSkip, v.btnEnd}) {
            assertFalse(gone.isShown());
        }
    }

    /**
     * The project picker is bypassed: the tracking page gets the picker's result directly, with
     * request code 21 and the project id under KEY_PICK_PROJECT_ID.
     */
    private TimerTrackingFragment pickProject(long schemeId, long projectId) {
        Bundle args = new Bundle();
        args.putLong("KEY_SCHEME_ID", schemeId);
        TimerTrackingFragment tracking = (TimerTrackingFragment) open(R.id.timerTrackingFragment, args);
        Bundle picked = new Bundle();
        picked.putLong("KEY_PICK_PROJECT_ID", projectId);
        tracking.onFragmentResult(21, Activity.RESULT_OK, picked);
        settle();
        return tracking;
    }

    /**
     * The navigation is settled before reading current(), so the new fragment has been added and
     * started.
     */
    private Fragment open(int destination, Bundle args) {
        main.getNavController().navigate(destination, args);
        settle();
        return current();
    }

    /** The navigator hides the screen below and adds the new one, so the shown screen is the last one not hidden. */
    private Fragment current() {
        // The last fragment that is not hidden wins; it stays null if every fragment is hidden.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            // The project picker sheet is skipped because, when open, it would otherwise be the
            // last fragment found.
            if (!f.isHidden() && !(f instanceof PickProjectBottomSheetFragment)) shown = f;
        }
        return shown;
    }

    /**
     * The fixture's pomodoro scheme is saved with both auto-start flags turned on.
     */
    private long saveScheme() {
        TimerScheme scheme = Fixtures.pomodoro();
        scheme.setAutoStartActivities(true);
        scheme.setAutoStartBreaks(true);
        return query(() -> graph.timerSchemeRepository.get().insert(scheme).getId());
    }

    /**
     * The project's name, Writing, is the text the tests look for on the tracking page and in the
     * history rows.
     */
    private long saveProject() {
        Project project = new Project();
        project.setName("Writing");
        project.setColor(0xff336699);
        project.setCompleted(false);
        project.setDateCreated(org.joda.time.DateTime.now());
        project.setLastUpdated(org.joda.time.DateTime.now());
        // insertProjects returns the new ids; the first is the single project inserted here.
        return query(() -> graph.projectDao.get().insertProjects(project).get(0));
    }

    private TimerScheme onlyScheme() {
        List<TimerScheme> all = query(() -> graph.timerSchemeDao.get().getAllTimerSchemes());
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Reads the stored row, so assertions see what was saved rather than the page's in-memory
     * copy.
     */
    private Timer timer(long id) {
        return query(() -> graph.timerDao.get().getTimer(id));
    }

    private void advanceMinutes(int minutes) {
        // 60_000L keeps the product in long arithmetic; 10 minutes adds 600,000 ms to the pinned
        // time.
        DateTimeUtils.setCurrentMillisFixed(DateTimeUtils.currentTimeMillis() + minutes * 60_000L);
    }

    /**
     * The call runs on the app's background executor and the test thread blocks on it. Any
     * failure, including a cast or a thrown exception, becomes an AssertionError carrying the
     * cause.
     */
    private <T> T query(Callable<T> call) {
        try {
            return ((ExecutorService) ThreadUtils.backgroundExecutor).submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the background writes, Room's queries and the main thread's posts all run out. */
    private void settle() {
        // Several passes are made because each stage can queue work for another. For example, a
        // disk write on io can post a LiveData update to the main looper, which then starts a new
        // background query.
        for (int i = 0; i < 6; i++) {
            query(() -> null);
            try {
                io.submit(() -> null).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // idleFor advances the main looper's clock by 50 ms and runs the posts due within it,
            // including short delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** The texts of a list's rows, each bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static String rows(androidx.recyclerview.widget.RecyclerView list) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every item through the adapter itself, so
            // items that the list has not laid out on screen are read as well.
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden lines never
        // reach the text.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|', so texts from neighbouring views stay apart in the joined
        // string.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
