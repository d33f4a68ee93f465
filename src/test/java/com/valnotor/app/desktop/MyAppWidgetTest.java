/*
 * Exercises the home-screen widget end to end. setUp creates a widget through Robolectric's
 * AppWidgetManager shadow and inserts a project. startTracking inserts a record and runs the
 * started service until the widget shows the project. pressButton clicks the widget's button and
 * hands the queued job work to TrackingNotificationIntentService by hand. Repository calls go
 * through inBackground on the app's background executor while the main looper is pumped; waitFor
 * polls a condition with the looper running and fails the test if the condition never becomes
 * true.
 */
package com.valnotor.app.desktop;

import com.valnotor.app.Fixtures;
import app.common.core.repository.BaseRepository;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.services.TrackingNotificationIntentService;
import com.valnotor.framework.BoostedApplication;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowJobScheduler;

/** The home-screen widget shows the tracked project, and its button stops and starts the tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyAppWidgetTest.QueueingJobScheduler.class)
public class MyAppWidgetTest {
    /** Keeps the work that JobIntentService queues, which Robolectric's JobScheduler drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueueingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so it outlives each test; pressButton takes the last item, which is the one its
         * own click queued.
         */
        public static final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private BoostedApplication app;
    private AppGraph graph;
    private ShadowAppWidgetManager widgets;
    private int widgetId;
    private long projectId;

    @Before
    public void setUp() throws Exception {
        app = BoostedApplication.instance;
        graph = app.graph;
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(MyAppWidget.class, R.layout.widget);
        Project project = Fixtures.project("Writing");
        // The insert runs off the main thread through inBackground; the returned id names the
        // project in every record the tests start.
        projectId = inBackground(() -> ((BaseRepository<Project>) graph.projectRepository.get()).insert(project).getId());
    }

    @After
    public void tearDown() throws InterruptedException {
        Fixtures.endTrackingServices();
    }

    @Test
    public void updateWhileTrackingShowsTheProject() throws Exception {
        long recordId = startTracking();

        assertEquals("Writing", text(R.id.project_title_text));
        assertEquals(app.getString(R.string.running), text(R.id.time_count));
        // The selected record id must still equal the one startTracking returned after the widget
        // has been updated.
        assertEquals(recordId, (long) inBackground(() -> graph.timelineRepository.get().getSelectedId()));
    }

    @Test
    public void buttonStopsTheTrackingAndStartsItAgain() throws Exception {
        startTracking();

        pressButton();
        waitFor(() -> app.getString(R.string.paused).equals(text(R.id.time_count)));
        // After the first press no record is selected, and the button shows the play label.
        assertEquals(null, inBackground(() -> graph.timelineRepository.get().getSelectedId()));
        assertEquals(app.getString(R.string.play), text(R.id.start_record_btn));

        pressButton();
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
    }

    /** Starts tracking the project as the timeline does, then runs the service that updates the widget. */
    private long startTracking() throws Exception {
        graph.timelineRepository.get().insertRecord(projectId, null, null, "widget_test");
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        // The record insert is expected to have started a service; Robolectric only records
        // started services, so its intent is handed to Fixtures.runTrackingService.
        Intent started = shadowOf(app).getNextStartedService();
        Fixtures.runTrackingService(started);
        waitFor(() -> "Writing".equals(text(R.id.project_title_text)));
        return inBackground(() -> graph.timelineRepository.get().getSelectedId());
    }

    /**
     * Taps the widget's button; its broadcast makes the widget queue the work that the system then
     * runs in TrackingNotificationIntentService.
     */
    private void pressButton() throws Exception {
        widgets.getViewFor(widgetId).findViewById(R.id.start_record_btn).performClick();
        idle();
        // Removes the most recent work item; onHandleWork then runs its intent directly on the
        // test thread.
        Intent work = QueueingJobScheduler.work.remove(QueueingJobScheduler.work.size() - 1).getIntent();
        TrackingNotificationIntentService service =
                Robolectric.buildService(TrackingNotificationIntentService.class).create().get();
        service.onHandleWork(work);
    }

    private String text(int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private static <T> T inBackground(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        ThreadUtils.backgroundExecutor.execute(task);
        // The main looper is pumped while waiting, so background work that posts back to it can
        // finish. task.get then returns the value, or throws the callable's exception wrapped in
        // an ExecutionException.
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of idle plus a 5 ms sleep give roughly 100 ms for posts from other threads
        // to reach the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        // Up to 400 checks 10 ms apart, about 4 seconds plus idle time; the final assertTrue makes
        // a timeout fail the test instead of returning quietly.
        for (int i = 0; i < 400 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.ok());
    }
}
