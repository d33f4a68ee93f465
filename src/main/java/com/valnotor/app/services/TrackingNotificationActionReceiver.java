/*
 * Handles taps on tracking notification buttons in two ways: the detail action builds a
 * main-activity intent that names the most specific tracked entity, and any other action is
 * repackaged with its ids and queued on TrackingNotificationIntentService. Queuing that work keeps
 * the timer and record changes out of this receiver's short onReceive window.
 */
package com.valnotor.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.valnotor.app.fragment.timers.TimerTrackingFragment;
import com.valnotor.framework.BoostedApplication;

import timer.core.core.core.util.AppUtils;
import app.core.ui.common.notification.NotificationFactory;

/**
 * Receives broadcasts sent from the tracking notification buttons.
 * Either opens the detail of the tracked entity or hands the action,
 * with its ids, to the TrackingNotificationIntentService.
 */
public class TrackingNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no intent or no action are ignored entirely.
        if(intent != null && intent.getAction() != null) {
            if("com.boostedproductivity.app.tracking.action.SHOW_TRACKED_ENTITY_DETAIL".equals(intent.getAction())) {
                // A value of -1 stands for an extra that was not sent.
                long projectId = intent.getLongExtra("projectId", -1);
                long taskId = intent.getLongExtra("taskId", -1);
                long timerId = intent.getLongExtra("timerId", -1);
                Intent activityIntent = AppUtils.createMainActivityIntent(context);
                // NEW_TASK is needed to start an activity from a receiver's non-activity context,
                // and CLEAR_TOP reuses an existing main activity instead of stacking another.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only one entity is passed, preferring timer over task over project; for example,
                // timerId 7 with taskId 3 gives just TIMER_ID 7 and the TimerTrackingFragment, and
                // with no ids the activity opens without entity extras.
                if(timerId != -1) {
                    activityIntent.putExtra("TIMER_ID", timerId);
                    activityIntent.putExtra("INITIAL_FRAGMENT", TimerTrackingFragment.class);
                }
                else if(taskId != -1) {
                    activityIntent.putExtra("TASK_ID", taskId);
                }
                else if(projectId != -1) {
                    activityIntent.putExtra("PROJECT_ID", projectId);
                }
                context.startActivity(activityIntent);
            }
            else {
                // The tracking channel is created here whenever the application object is not that
                // application class or its analyticsReady flag is false.
                if (context == null || !(context.getApplicationContext() instanceof BoostedApplication) || !((BoostedApplication) context.getApplicationContext()).analyticsReady) {
                    NotificationFactory.createNotificationChannel(context, "com.boostedproductivity.app.notification.channel.TRACKING");
                }

                Intent intentForeground = new Intent(context, TrackingNotificationIntentService.class);
                intentForeground.setAction(intent.getAction());
                // Only extras that were sent are copied, so the service's getters fall back to -1
                // and return null for the rest.
                if (intent.hasExtra("projectId")) {
                    intentForeground.putExtra("projectId", intent.getLongExtra("projectId", -1L));
                }
                if (intent.hasExtra("taskId")) {
                    intentForeground.putExtra("taskId", intent.getLongExtra("taskId", -1L));
                }
                if (intent.hasExtra("timerId")) {
                    intentForeground.putExtra("timerId", intent.getLongExtra("timerId", -1L));
                }
                if (context != null) {
                    // JobIntentService expects the same job id, here 101, on every enqueue for
                    // this service class.
                    JobIntentService.enqueueWork(context, TrackingNotificationIntentService.class, 101, intentForeground);
                }
            }
        }

    }

}
