/*
 * Exercises the timeline list of MainActivity by writing data through the repositories of the
 * application's AppGraph and reading back what the RecyclerView shows. setUp stores a project and
 * a task, builds the activity and keeps its TimelineFragment, and every helper below relies on
 * those fields. Rows are read by forcing a fixed-size layout and turning each child into its
 * holder's class name plus its visible texts. Repository and DAO calls run on ThreadUtils'
 * background executor, and the UI updates arrive on the main looper. For this reason inBackground,
 * idle and waitFor all alternate between idling the main looper and sleeping, rather than blocking
 * in a single wait.
 */
package com.valnotor.app.fragment.timeline;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.fragment.bottompopup.MenuBottomSheetFragment;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.TimerCardView;
import com.valnotor.framework.di.AppGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The timeline: what it shows, tracking and timers run from its rows and cards, and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private AppGraph graph;
    private MainActivity main;
    private TimelineFragment timeline;
    /**
     * Ids of the "Writing" project and its "Chapter one" task, created in setUp and shared by the
     * tests.
     */
    private long writing;
    private long chapter;

    @Before
    public void setUp() throws Exception {
        graph = BoostedApplication.instance.graph;
        writing = addProject("Writing");
        Task task = new Task();
        task.setName("Chapter one");
        task.setProjectId(writing);
        // Runs the insert on the background executor through inBackground, which keeps idling the
        // main looper until the id comes back.
        chapter = inBackground(() -> ((BaseRepository<Task>) graph.taskRepository.get()).insert(task).getId());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets navigation attach the start page, so the primary navigation fragment below is the
        // timeline.
        idle();
        timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
    }

    @Test
    public void showsTheRunningCardAboveTodaysRecords() throws Exception {
        long reading = addProject("Reading");
        // The first record becomes the running one and yields 2 rows: a Tracking header and its
        // card. Starting Reading ends Writing, which gives 4 rows: Tracking header, Reading card,
        // Today header and Writing record.
        graph.timelineRepository.get().insertRecord(writing, chapter, null, "test");
        waitFor(() -> rows().size() == 2);
        graph.timelineRepository.get().insertRecord(reading, null, null, "test");
        waitFor(() -> rows().size() == 4);

        List<String> rows = rows();
        assertTrue(timeline.floatingButtonBar.getFloatingBottomButton().isShown());
        assertEquals("HeaderViewHolder[Tracking]", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("TrackingCardViewHolder[Reading,"));
        assertTrue(rows.get(1), rows.get(1).endsWith("Stop]"));
        assertTrue(rows.get(2), rows.get(2).startsWith("HeaderViewHolder[Today, "));
        // A finished record shows its project, a duration as hh:mm:ss and its task name.
        assertTrue(rows.get(3), rows.get(3).matches("RecordViewHolder\\[Writing, \\d\\d:\\d\\d:\\d\\d, Chapter one]"));
        // The card's clock is read from the layout's sizes, and its h/m/s labels sit whole inside their cells.
        LabeledChronometerView clock = ((PagedTimelineAdapter.TrackingCardViewHolder) holder(1)).trackingCardView.getDurationView();
        // scaledDensity turns sp into pixels. With a scale of 2, for example, the hour text must
        // be 64 px give or take 1.
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(32 * sp, clock.tvHours.getTextSize(), 1);
        for (TextView label : clock.tvLabels) {
            assertEquals(12 * sp, label.getTextSize(), 1);
            // Each label must lie within its parent's height, so no part is clipped.
            assertTrue(label.getTop() >= 0 && label.getBottom() <= ((View) label.getParent()).getHeight());
        }
    }

    @Test
    public void continueOnARowTracksItsProjectAndTaskAgain() throws Exception {
        graph.timelineRepository.get().insertRecord(writing, chapter, null, "test");
        // Waits until the new record is the selected, running one before it is changed.
        waitFor(() -> selectedId() != null);
        // With true, the tests expect this record to leave the tracking card and show as an
        // ordinary row, which the next wait confirms.
        graph.timelineRepository.get().updateRecord(writing, chapter, true, "test");
        waitFor(() -> holder(1) instanceof PagedTimelineAdapter.RecordViewHolder);

        ((PagedTimelineAdapter.RecordViewHolder) holder(1)).vContinueProject.performClick();

        // Continue should start tracking the same project and task, which puts a tracking card
        // back at row 1.
        waitFor(() -> holder(1) instanceof PagedTimelineAdapter.TrackingCardViewHolder);
        assertTrue(rows().get(1), rows().get(1).startsWith("TrackingCardViewHolder[Writing,"));
        assertTrue(rows().get(1), rows().get(1).contains("Chapter one"));
    }

    @Test
    public void stopOnTheCardEndsTheRecord() throws Exception {
        graph.timelineRepository.get().insertRecord(writing, null, null, "test");
        waitFor(() -> selectedId() != null);
        // Starting a second project ends Writing, so the card at row 1 belongs to Reading.
        graph.timelineRepository.get().insertRecord(addProject("Reading"), null, null, "test");
        waitFor(() -> rows().size() == 4);

        ((PagedTimelineAdapter.TrackingCardViewHolder) holder(1)).trackingCardView.getButtonView().performClick();

        // After stop there is no Tracking section, so 3 rows remain: the Today header and two
        // records, with nothing selected.
        waitFor(() -> rows().size() == 3 && holder(1) instanceof PagedTimelineAdapter.RecordViewHolder);
        assertNull(selectedId());
        List<String> rows = rows();
        assertTrue(rows.get(0), rows.get(0).startsWith("HeaderViewHolder[Today, "));
        String records = rows.get(1) + rows.get(2);
        assertTrue(records, records.contains("RecordViewHolder[Reading, ") && records.contains("RecordViewHolder[Writing, "));
        // Neither record has a task, so each row holds only a project name and a duration.
        assertTrue(records, records.matches("(RecordViewHolder\\[\\w+, \\d\\d:\\d\\d:\\d\\d]){2}"));
    }

    @Test
    public void tappingARowOpensItsProject() throws Exception {
        graph.timelineRepository.get().insertRecord(writing, null, null, "test");
        waitFor(() -> selectedId() != null);
        graph.timelineRepository.get().updateRecord(writing, null, true, "test");
        waitFor(() -> holder(1) instanceof PagedTimelineAdapter.RecordViewHolder);

        ((PagedTimelineAdapter.RecordViewHolder) holder(1)).vgRecord.performClick();
        idle();

        assertEquals(R.id.projectDetailsFragment, main.getNavController().getCurrentDestination().getId());
        // The project id reaches the details page as a long argument under this key.
        assertEquals(writing, main.getNavController().getCurrentBackStackEntry().getArguments().getLong("KEY_PROJECT_ID"));
    }

    @Test
    public void tappingATimerCardOpensTheTimer() throws Exception {
        long timer = addTimer();

        timerCard().getCardView().performClick();
        idle();

        assertEquals(R.id.timerTrackingFragment, main.getNavController().getCurrentDestination().getId());
        assertEquals(timer, main.getNavController().getCurrentBackStackEntry().getArguments().getLong("KEY_TIMER_ID"));
    }

    @Test
    public void theTimerCardStartsPausesResumesAndEndsItsTimer() throws Exception {
        long timer = addTimer();

        // Each wait requires both the stored state and the card's visible button, so the next
        // click lands on the button the card is showing.
        timerCard().getStartButton().performClick();
        waitFor(() -> state(timer) == TimerState.ACTIVITY && timerCard().getPauseButton().isShown());
        timerCard().getPauseButton().performClick();
        waitFor(() -> state(timer) == TimerState.PAUSED_ACTIVITY && timerCard().getResumeButton().isShown());
        timerCard().getResumeButton().performClick();
        waitFor(() -> state(timer) == TimerState.ACTIVITY && timerCard().getPauseButton().isShown());
        timerCard().getEndButton().performClick();

        waitFor(() -> state(timer) == TimerState.STOPPED);
        // Ending the timer also leaves the user on the timer tracking page.
        assertEquals(R.id.timerTrackingFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aTimerCardWithATaskShowsPauseOnceStarted() throws Exception {
        long timer = addTimer(chapter);

        timerCard().getStartButton().performClick();
        waitFor(() -> state(timer) == TimerState.ACTIVITY && timerCard().getPauseButton().isShown());
    }

    @Test
    public void tickingTheTaskOnTheCardCompletesIt() throws Exception {
        graph.timelineRepository.get().insertRecord(writing, chapter, null, "test");
        waitFor(() -> holder(1) instanceof PagedTimelineAdapter.TrackingCardViewHolder);

        ((PagedTimelineAdapter.TrackingCardViewHolder) holder(1)).trackingCardView.getTaskCheckBoxView().performClick();

        // The DAO read runs on the background executor inside each poll until the task is stored
        // as completed.
        waitFor(() -> inBackground(() -> graph.taskDao.get().getTask(chapter).isCompleted()));
    }

    @Test
    public void theDrawerMenuOpensSettings() throws Exception {
        MenuBottomSheetFragment menu = Fixtures.tapDrawerEntry(main, "Settings");

        assertEquals(R.id.settingsFragment, main.getNavController().getCurrentDestination().getId());
        // The menu sheet is either mid-removal or already detached once navigation has happened.
        assertTrue(menu.isRemoving() || !menu.isAdded());
        // Settings again, on the settings page itself, leaves the page shown with its title.
        Fixtures.tapDrawerEntry(main, "Settings");
        TextView title = main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView().findViewById(R.id.tvTitle);
        assertTrue(title.isShown());
        assertEquals("Settings", title.getText().toString());
        main.onBackPressed();
        idle();
        // A single back press returns to the timeline, so the second Settings tap did not add
        // another settings page to the back stack.
        assertEquals(R.id.timelineFragment, main.getNavController().getCurrentDestination().getId());
        assertTrue(timeline.isVisible());
    }

    private long addProject(String name) throws Exception {
        Project project = Fixtures.project(name);
        return inBackground(() -> ((BaseRepository<Project>) graph.projectRepository.get()).insert(project).getId());
    }

    /** A pomodoro timer on Writing, made the way the timers screen makes one, waiting on the timeline. */
    private long addTimer() throws Exception {
        return addTimer(null);
    }

    /**
     * The scheme is stored on the background executor. The timer id arrives later through the
     * LiveData, so this waits for both the id and a timer card on the list before unboxing the id.
     */
    private long addTimer(Long task) throws Exception {
        TimerScheme scheme = Fixtures.pomodoro();
        long schemeId = inBackground(() -> graph.timerSchemeRepository.get().insert(scheme).getId());
        LiveData<Long> timer = graph.timerManager.get().createTimer(schemeId, writing, task);
        waitFor(() -> timer.getValue() != null && timerCard() != null);
        return timer.getValue();
    }

    private TimerState state(long timer) throws Exception {
        // The timer's current state is read on the background executor, like other DAO access
        // here.
        return inBackground(() -> graph.timerDao.get().getTimer(timer).getCurrentState());
    }

    private TimerCardView timerCard() {
        // Only the first three laid-out children are searched. The method returns null if none of
        // them holds a timer card.
        for (int i = 0; i < 3; i++) {
            if (holder(i) instanceof PagedTimelineAdapter.TimerViewHolder) {
                return ((PagedTimelineAdapter.TimerViewHolder) holder(i)).timerCardView;
            }
        }
        return null;
    }

    private Long selectedId() throws Exception {
        return inBackground(() -> graph.timelineRepository.get().getSelectedId());
    }

    private RecyclerView.ViewHolder holder(int position) {
        // position is a child index in the current layout, not an adapter position. It gives null
        // when fewer children are laid out.
        layOut();
        RecyclerView list = timeline.rvTimeline;
        return position < list.getChildCount() ? list.getChildViewHolder(list.getChildAt(position)) : null;
    }

    /** Each row of the list: its holder's kind and the texts it shows. */
    private List<String> rows() {
        // Each entry reads like "HeaderViewHolder[Tracking]": the holder's simple class name
        // followed by the list's own bracketed, comma-separated form of its texts.
        layOut();
        RecyclerView list = timeline.rvTimeline;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName() + texts);
        }
        return rows;
    }

    private void layOut() {
        RecyclerView list = timeline.rvTimeline;
        // An exact 1080 by 4000 pixel size lays out enough rows for these tests, whether or not
        // the list has been given a size on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with all its children, so the texts are the visible
        // TextViews in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static <T> T inBackground(Callable<T> call) throws Exception {
        // Idling the main looper while waiting lets the call proceed if it waits on main-thread
        // work. get() rethrows a failure of the call wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        ThreadUtils.backgroundExecutor.execute(task);
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    private static void idle() throws InterruptedException {
        // Runs 20 rounds of idle plus 5 ms sleep, so background results posted back in that time
        // are delivered.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Unlike a plain supplier, a check may throw, so conditions can call inBackground.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Polls up to 400 times with 10 ms sleeps, at least 4 s in all. The final assertTrue
        // checks the condition once more and fails the test if it still does not hold.
        for (int i = 0; i < 400 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.ok());
    }
}
