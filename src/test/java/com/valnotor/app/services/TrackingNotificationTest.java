/*
 * Checks the foreground tracking notification under Robolectric. A tracking record or timer is
 * created through the app graph, the service intent it starts is run by hand with
 * Fixtures.runTrackingService, and the notification it posts is read from the NotificationManager.
 * Button taps send the action's PendingIntent; the receiver queues job work in
 * MyAppWidgetTest.QueueingJobScheduler, and press runs the newest queued item through
 * TrackingNotificationIntentService. Database reads run on the app's background executor while the
 * main looper keeps idling. Results are polled with waitFor, which asserts once its checks run
 * out.
 */
package com.valnotor.app.services;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.job.JobWorkItem;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.desktop.MyAppWidgetTest;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** While a project or timer is tracked a notification shows it and controls it; opening the app restarts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyAppWidgetTest.QueueingJobScheduler.class)
public class TrackingNotificationTest {

    /**
     * Read from the application instance each time a test instance is made; the manager is the one
     * whose active notifications the tests inspect.
     */
    private final BoostedApplication app = BoostedApplication.instance;
    private final AppGraph graph = app.graph;
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
        Fixtures.endTrackingServices();
    }

    @Test
    public void theNotificationShowsTheTrackingAndItsStopActionEndsIt() throws Exception {
        // Inserting a record for the new project starts tracking it; the selected record id turns
        // non-null once the insert has run.
        graph.timelineRepository.get().insertRecord(addProject(), null, null, "test");
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        // Robolectric records a started service without running it, so the intent is taken and run
        // by hand.
        Intent started = shadowOf(app).getNextStartedService();
        Fixtures.runTrackingService(started);
        // shownProject stays null until the service has loaded the record and built the tracking
        // view.
        waitFor(() -> "Writing".equals(shownProject(app, manager)));
        // a notification on a channel that does not exist is dropped from Android 8 on
        assertNotNull(manager.getNotificationChannel(manager.getActiveNotifications()[0].getNotification().getChannelId()));

        // action waits until a button with the Stop label appears, and press delivers it through
        // the queued job work.
        press(action(com.valnotor.app.R.string.action_stop_tracking));

        // Stopping leaves no selected record.
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) == null);
    }

    @Test
    public void theStoppedTrackingsStartActionTracksTheProjectAgain() throws Exception {
        graph.timelineRepository.get().insertRecord(addProject(), null, null, "test");
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        Fixtures.runTrackingService(shadowOf(app).getNextStartedService());
        press(action(com.valnotor.app.R.string.action_stop_tracking));
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) == null);

        // Once tracking has stopped, the notification offers Start, which selects a record again.
        press(action(com.valnotor.app.R.string.button_start));
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        // The returned action is unused: action asserts that Stop is offered again, meaning the
        // notification was rebuilt for the running tracking.
        action(com.valnotor.app.R.string.action_stop_tracking);
        assertEquals("Writing", shownProject(app, manager));
    }

    @Test
    public void theTimerNotificationStartsPausesAndResumesTheTimer() throws Exception {
        // The timer is created and its notification is up with buttons, but the timer is not
        // started.
        long timer = startTimerService();

        press(action(com.valnotor.app.R.string.button_start));
        // Each press is checked by the timer's stored state, not by the notification.
        waitFor(() -> state(timer) == TimerState.ACTIVITY);
        press(action(com.valnotor.app.R.string.button_pause));
        waitFor(() -> state(timer) == TimerState.PAUSED_ACTIVITY);
        press(action(com.valnotor.app.R.string.button_resume));
        waitFor(() -> state(timer) == TimerState.ACTIVITY);
    }

    @Test
    public void tappingTheTimerNotificationOpensTheTimer() throws Exception {
        long timer = startTimerService();

        // Sending the content intent records the activity start; idle gives the delivery time to
        // run.
        notification().contentIntent.send();
        idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        // MainActivity is built from the recorded launch intent, as the tap would open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();

        assertEquals(com.valnotor.app.R.id.timerTrackingFragment, main.getNavController().getCurrentDestination().getId());
        // The timer's id reaches the tracking page as KEY_TIMER_ID in the back stack entry's
        // arguments.
        assertEquals(timer, main.getNavController().getCurrentBackStackEntry().getArguments().getLong("KEY_TIMER_ID"));
    }

    @Test
    public void openingTheAppRestartsTheServiceOfARunningTracking() throws Exception {
        graph.timelineRepository.get().insertRecord(addProject(), null, null, "test");
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        long record = inBackground(() -> graph.timelineRepository.get().getSelectedId());
        // All service intents recorded so far are drained, so the one read below is started by
        // opening the app.
        while (shadowOf(app).getNextStartedService() != null) {
            // services started before the app is opened again
        }

        Robolectric.buildActivity(MainActivity.class).setup();

        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TrackingForegroundService.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing recordId extra fail the comparison.
        assertEquals(record, started.getLongExtra("recordId", -1));
    }

    private long addProject() throws Exception {
        Project project = Fixtures.project("Writing");
        // The repository is cast to BaseRepository<Project> to reach insert, and the insert runs
        // on the background executor.
        return inBackground(() -> ((BaseRepository<Project>) graph.projectRepository.get()).insert(project).getId());
    }

    /** A pomodoro timer made as the timers screen makes one; the service it starts shows it. */
    private long startTimerService() throws Exception {
        TimerScheme scheme = Fixtures.pomodoro();
        long schemeId = inBackground(() -> graph.timerSchemeRepository.get().insert(scheme).getId());
        // createTimer returns LiveData that gets the new timer's id once it is saved. waitFor
        // idles the main looper, which lets the value be delivered.
        LiveData<Long> timer = graph.timerManager.get().createTimer(schemeId, addProject(), null);
        waitFor(() -> timer.getValue() != null);
        Fixtures.runTrackingService(shadowOf(app).getNextStartedService());
        // The notification is ready only once it carries its action buttons, after the service has
        // loaded the timer.
        waitFor(() -> notification() != null && notification().actions != null);
        return timer.getValue();
    }

    private TimerState state(long timer) throws Exception {
        return inBackground(() -> graph.timerDao.get().getTimer(timer).getCurrentState());
    }

    private Notification notification() {
        StatusBarNotification[] shown = manager.getActiveNotifications();
        // Exactly one active notification is expected; zero or several give null, which waitFor
        // treats as not shown yet.
        return shown.length == 1 ? shown[0].getNotification() : null;
    }

    /** The notification's button with this label, once the notification shows it. */
    private Notification.Action action(int label) throws Exception {
        // The lambda cannot assign a local, so a one-element array holds the match; when several
        // buttons share the label, the last one wins.
        Notification.Action[] found = new Notification.Action[1];
        waitFor(() -> {
            Notification shown = notification();
            for (Notification.Action a : shown != null && shown.actions != null ? shown.actions : new Notification.Action[0]) {
                // contentEquals compares the text of the title whatever CharSequence type it is.
                if (app.getString(label).contentEquals(a.title)) found[0] = a;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a notification button: the receiver queues the work, which the intent service then runs. */
    private void press(Notification.Action action) throws Exception {
        action.actionIntent.send();
        idle();
        List<JobWorkItem> queued = MyAppWidgetTest.QueueingJobScheduler.work;
        // The newest queued work item is taken off the list, and its intent is handed to
        // onHandleWork on a freshly created service.
        Intent work = queued.remove(queued.size() - 1).getIntent();
        Robolectric.buildService(TrackingNotificationIntentService.class).create().get().onHandleWork(work);
    }

    /** The project name the tracking notification shows. */
    private static String shownProject(Context context, NotificationManager manager) {
        if (manager.getActiveNotifications().length != 1) return null;
        // Until the record is loaded the service shows a plain notification without the tracking view.
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        // contentView is null while the plain notification is shown, so the name is not ready yet.
        if (notification.contentView == null) return null;
        // apply inflates the RemoteViews into a real view, with a FrameLayout as the parent, so
        // the title text can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) shown.findViewById(com.valnotor.app.R.id.projects_title_textview)).getText().toString();
    }

    /**
     * Unlike a blocking get, this keeps idling the main looper every 5 ms while the task runs, so
     * posts made to the main thread in the meantime still run.
     */
    private static <T> T inBackground(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        ThreadUtils.backgroundExecutor.execute(task);
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    /**
     * Twenty rounds of idle and a 5 ms sleep, about 100 ms, give other threads time to post before
     * the next step.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Its check may throw, so a check can call inBackground.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Polls up to 400 times, 10 ms apart. The check is then run once more inside assertTrue, so a
     * timeout fails the test.
     */
    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.ok());
    }
}
