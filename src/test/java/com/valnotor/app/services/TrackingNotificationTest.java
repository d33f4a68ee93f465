package com.valnotor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.job.JobWorkItem;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.desktop.MyAppWidgetTest;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** While a project is tracked a notification shows it, and its stop action ends the record. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyAppWidgetTest.QueueingJobScheduler.class)
public class TrackingNotificationTest {

    @Test
    public void theNotificationShowsTheTrackingAndItsStopActionEndsIt() throws Exception {
        BoostedApplication app = BoostedApplication.instance;
        AppGraph graph = app.graph;
        Project project = new Project();
        project.setName("Writing");
        project.setColor(0xff3366cc);
        project.setCompleted(false);
        long projectId = inBackground(() -> ((BaseRepository<Project>) graph.projectRepository.get()).insert(project).getId());
        graph.timelineRepository.get().insertRecord(projectId, null, null, "test");
        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) != null);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(TrackingForegroundService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> "Writing".equals(shownProject(app, manager)));

        Notification.Action stop = manager.getActiveNotifications()[0].getNotification().actions[0];
        assertEquals(app.getString(com.valnotor.app.R.string.action_stop_tracking), stop.title.toString());
        stop.actionIntent.send();
        idle();
        List<JobWorkItem> queued = MyAppWidgetTest.QueueingJobScheduler.work;
        Intent work = queued.remove(queued.size() - 1).getIntent();
        Robolectric.buildService(TrackingNotificationIntentService.class).create().get().onHandleWork(work);

        waitFor(() -> inBackground(() -> graph.timelineRepository.get().getSelectedId()) == null);
    }

    /** The project name the tracking notification shows. */
    private static String shownProject(Context context, NotificationManager manager) {
        if (manager.getActiveNotifications().length != 1) return null;
        // Until the record is loaded the service shows a plain notification without the tracking view.
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        if (notification.contentView == null) return null;
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) shown.findViewById(com.valnotor.app.R.id.projects_title_textview)).getText().toString();
    }

    private static <T> T inBackground(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        ThreadUtils.backgroundExecutor.execute(task);
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.ok());
    }
}
