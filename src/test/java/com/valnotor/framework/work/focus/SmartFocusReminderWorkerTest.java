/*
 * Runs the smart focus reminder worker through the app's own WorkManager under Robolectric, with a
 * project name as its only input. The test waits for the work to reach a finished state, then
 * checks that it succeeded and that notification 105 shows that name as its text.
 */
package com.valnotor.framework.work.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valnotor.framework.BoostedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The smart focus reminder, run by the app's WorkManager, posts notification 105 naming the project. */
@RunWith(RobolectricTestRunner.class)
public class SmartFocusReminderWorkerTest {

    @Test
    public void theReminderNamesTheProject() throws Exception {
        BoostedApplication app = BoostedApplication.instance;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SmartFocusReminderWorker.class)
                .setInputData(new Data.Builder().putString("project_name", "Writing").build()).build();
        WorkManager.getInstance(app).enqueue(request);
        // This polls at most 200 times, 20 ms apart, so it waits about four seconds at most.
        // Idling the main looper runs any work posted to it. If the work never finishes, the loop
        // still ends and the state assertion below fails.
        for (int i = 0; i < 200 && !WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState());
        // The shadow returns what was posted under id 105, or null if nothing was posted, so the
        // next line would then throw instead of comparing.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(105);
        assertEquals("Writing", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
