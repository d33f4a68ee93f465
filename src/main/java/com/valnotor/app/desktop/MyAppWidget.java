/*
 * Keeps a home-screen widget in sync with the currently selected time-tracking record and turns
 * its button taps into tracking commands. Any broadcast without a handled action makes a
 * background thread read the selected record id and active timer id and send them back to this
 * provider as a "get_data_and_update_ui" broadcast. That request starts a forever-observer on the
 * record's tracking detail, and the observer renders the widget and pushes it to every instance.
 * Button taps come back as "click_start_record" or "click_stop_record" broadcasts, which are
 * forwarded to TrackingNotificationIntentService. The static LiveData and observer pair is shared
 * across receiver instances so that each new observation replaces the previous one.
 */
package com.valnotor.app.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.valnotor.app.R;
import com.valnotor.app.activities.LauncherActivity;
import com.valnotor.app.services.TrackingNotificationIntentService;

import javax.inject.Inject;

import com.jalravia.android.app.threading.ThreadUtils;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskModel;
import app.data.local.database.room.model.TrackingDetail;
import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;
import core.base.feature.model.channel.ChannelId;
import core.framework.core.logging.Logger;
import dagger.android.AndroidInjection;

/**
 * Implementation of App Widget functionality.
 */
public class MyAppWidget extends AppWidgetProvider {

    @Inject
    public TimelineRepository recordRepository;
    @Inject
    public TimerManager timerManager;

    /**
     * Set on every onReceive; recordObserver reads it when it renders, so an observation must be
     * started from a receiver instance whose onReceive has already run.
     */
    public Context context;
    /**
     * Both ids use -1 for "not supplied", copied from the data-request extras in
     * handleDataRequest.
     */
    public Long recordId;
    public Long timerId;

    /**
     * Static so that a later receiver instance can detach the observer an earlier instance
     * attached; at most one observation is kept alive at a time.
     */
    private static LiveData<TrackingDetail> observedDetail;
    private static Observer<TrackingDetail> activeObserver;

    /**
     * Renders one tracking detail into a fresh RemoteViews and pushes it to every widget instance,
     * so it needs the context field to be set.
     */
    public final Observer<TrackingDetail> recordObserver = trackingDetail -> {

        RemoteViews remoteViews = createRemoteViews(context);

        // A missing detail, or one tied to a timer, falls back to the idle layout, whose button
        // opens the launcher.
        if (trackingDetail == null || trackingDetail.trackedTimerId != null) {
            Logger.debug(ChannelId.WIDGET, "Stop widget service because record is empty");
            applyIdleState(remoteViews, context);
            return;
        }

        TaskModel task = trackingDetail.taskModel;
        ProjectModel project = trackingDetail.projectModel;

        // Without a project nothing is pushed, so the widget keeps the idle state onReceive
        // already applied.
        if (project == null) {
            return;
        }

        Logger.debug(ChannelId.TRACKING, "Showing tracked record " + project.getName());

        remoteViews.setViewVisibility(R.id.start_record_btn, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.time_count, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.root_view_empty, View.GONE);
        remoteViews.setTextViewText(R.id.project_title_text, project.name);

        remoteViews.setInt(R.id.until_color_view, "setColorFilter", project.color);
        if (task != null) {
            remoteViews.setTextViewText(R.id.task_description_view, task.getName());
            remoteViews.setViewVisibility(R.id.task_description_view, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.task_description_view, View.GONE);
        }

        // A paused record offers play, which sends the start action; a running record offers
        // pause, which sends the stop action.
        if (!trackingDetail.isRecordStatus()) {
            remoteViews.setTextViewText(R.id.time_count, context.getResources().getText(R.string.paused));
            // The base is set back by today's completed time so the chronometer shows that total;
            // with 90,000 ms completed it reads 01:30 and stays frozen while paused.
            remoteViews.setChronometer(R.id.simple_chronometer, SystemClock.elapsedRealtime() - trackingDetail.getCompletedTodayDuration().getMillis(), null, false);
            remoteViews.setTextViewText(R.id.start_record_btn, context.getResources().getText(R.string.play));
            remoteViews.setOnClickPendingIntent(R.id.start_record_btn, createStartRecordIntent(context, project.getId(), task != null ? task.getId() : null, null, "com.boostedproductivity.app.tracking.action.START_TRACKING"));
        } else {
            remoteViews.setTextViewText(R.id.time_count, context.getResources().getText(R.string.running));
            // Same base as the paused case, but with counting enabled the chronometer keeps
            // ticking from today's total.
            remoteViews.setChronometer(R.id.simple_chronometer, SystemClock.elapsedRealtime() - trackingDetail.getCompletedTodayDuration().getMillis(), null, true);
            remoteViews.setTextViewText(R.id.start_record_btn, context.getResources().getText(R.string.pause));
            remoteViews.setOnClickPendingIntent(R.id.start_record_btn, createStopRecordIntent(context, project.getId(), task != null ? task.getId() : null, null, "com.boostedproductivity.app.tracking.action.STOP_TRACKING"));
        }
        updateWidget(context, remoteViews);
    };

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d("DesktopAppWidget", "onAppWidgetOptionsChanged");
    }


    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("DesktopAppWidget", "onDeleted");
    }


    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        Log.d("DesktopAppWidget", "onDisabled");
    }


    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        Log.d("DesktopAppWidget", "onEnabled");
    }

    /**
     * Each broadcast first resets the widget to idle and then dispatches on the action; a null or
     * unmatched action triggers a data refresh.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Injection must come first because the refresh branches use recordRepository and
        // timerManager.
        AndroidInjection.inject(this, context);
        // The superclass routes standard widget broadcasts to onUpdate and the other callbacks;
        // those actions then reach the final else branch and refresh the data too.
        super.onReceive(context, intent);
        this.context = context;

        Log.d("DesktopAppWidget", "onReceive");
        RemoteViews remoteViews = createRemoteViews(context);

        // Every broadcast shows the idle layout until the observer, if one is started, pushes the
        // tracked record.
        applyIdleState(remoteViews, context);

        if (intent.getAction() != null) {
            String action = intent.getAction();
            Log.d("DesktopAppWidget", "onReceive action=" + action);
            if ("get_data_and_update_ui".equals(action)) {
                handleDataRequest(context, intent);
                //开始，请求数据
            } else if ("timing_count".equals(action)) {
                handleTimingCount(context, intent);
                //时间计数
            } else if ("main_desk".equals(action)) {
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context;
                // CLEAR_TOP reuses an existing launcher instance.
                Intent intent2 = new Intent(context, LauncherActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if ("click_stop_record".equals(action) || "click_start_record".equals(action)) {
                // The "notify" extra carries the service action chosen when the button was
                // rendered; without it the tap is ignored.
                String type = intent.getStringExtra("notify");
                if (!TextUtils.isEmpty(type)) {
                    Intent intentReceiver = new Intent(context, TrackingNotificationIntentService.class);
                    intentReceiver.setAction(type);
                    if (getProjectIdExtra(intent) != null) {
                        intentReceiver.putExtra("projectId", getProjectIdExtra(intent));
                    }
                    if (getTaskIdExtra(intent) != null) {
                        intentReceiver.putExtra("taskId", getTaskIdExtra(intent));
                    }
                    // -1 is the "absent" marker, so only a real timer id is forwarded to the
                    // service.
                    if (intent.getLongExtra("timerId", -1L) != -1L) {
                        intentReceiver.putExtra("timerId", intent.getLongExtra("timerId", -1L));
                    }
                    if (context != null) {
                        // Job id 101 groups this work in JobIntentService; the service receives
                        // the notify action and the optional ids.
                        JobIntentService.enqueueWork(
                                context,
                                TrackingNotificationIntentService.class,
                                101,
                                intentReceiver
                        );
                    }
                }
            } else {
                // The repository reads run off the main thread, and the results come back to this
                // provider as a new broadcast rather than being applied here.
                ThreadUtils.runInBackground(() -> {
                    Long recordId = recordRepository.getSelectedId();
                    Long timerId = timerManager.getActiveTimerId();
                    sendDataUpdateBroadcast(context, recordId, timerId);
                });
            }
        } else {
            ThreadUtils.runInBackground(() -> {
                Long recordId = recordRepository.getSelectedId();
                Long timerId = timerManager.getActiveTimerId();
                sendDataUpdateBroadcast(context, recordId, timerId);
            });
        }
    }


    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d("DesktopAppWidget", "onUpdate");
    }

    /**
     * Converts the -1 "absent" marker into null for the caller.
     */
    public final Long getProjectIdExtra(Intent intent) {
        long projectId = intent.getLongExtra("projectId", -1L);
        if (projectId != -1L) {
            return projectId;
        }
        return null;
    }


    public final RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget);
    }

    /**
     * The intent targets this provider explicitly, so the tap comes back through onReceive before
     * reaching the service.
     */
    public final PendingIntent createStartRecordIntent(Context context, Long projectId, Long taskId, Long timerId, String notify) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, MyAppWidget.class);
        clickIntent.setAction("click_start_record");
        clickIntent.putExtra("taskId", taskId);
        clickIntent.putExtra("projectId", projectId);
        clickIntent.putExtra("timerId", timerId);
        clickIntent.putExtra("notify", notify);
        // Request code 0 with FLAG_UPDATE_CURRENT: intents that match by action and class share
        // one PendingIntent, and the extras are replaced on each call. The start, stop and
        // main-desk intents stay separate because their actions differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public final PendingIntent createStopRecordIntent(Context context, Long projectId, Long taskId, Long timerId, String notify) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, MyAppWidget.class);
        clickIntent.setAction("click_stop_record");
        clickIntent.putExtra("taskId", taskId);
        clickIntent.putExtra("projectId", projectId);
        clickIntent.putExtra("timerId", timerId);
        clickIntent.putExtra("notify", notify);
        PendingIntent pendingIntent
                = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


    /**
     * Used by the idle layout so that both its buttons open the launcher through the "main_desk"
     * branch of onReceive.
     */
    public final PendingIntent createMainDeskIntent(Context context) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, MyAppWidget.class);
        clickIntent.setAction("main_desk");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Static so it can be called without a receiver instance; the explicit component makes sure
     * only this provider gets the request.
     */
    public static void sendDataUpdateBroadcast(Context context, Long recordId, Long timerId) {
        Intent clickIntent = new Intent();
        clickIntent.setAction("get_data_and_update_ui");
        clickIntent.setComponent(new ComponentName(context, MyAppWidget.class));
        clickIntent.setClass(context, MyAppWidget.class);
        clickIntent.putExtra("recordId", recordId);
        clickIntent.putExtra("timerId", timerId);
        context.sendBroadcast(clickIntent);
    }

    /**
     * Starts observing only when a record is selected and no timer is active; otherwise the idle
     * state applied in onReceive remains.
     */
    public final void handleStartView(Context context, long recordId, long timerId) {
        Log.d("DesktopAppWidget", "handleStartView: ---->");
        if (timerId == -1L && recordId != -1L) {
            Logger.debug(ChannelId.WIDGET, "Querying record data on main thread.");
            // Detaches the observer from an earlier request so that one LiveData does not keep
            // several renderers alive.
            if (observedDetail != null && activeObserver != null) {
                observedDetail.removeObserver(activeObserver);
            }
            observedDetail = recordRepository.observeTrackingDetail(recordId);
            activeObserver = recordObserver;
            // observeForever keeps delivering updates after this receiver returns, until a later
            // request removes the observer.
            observedDetail.observeForever(recordObserver);
        }

    }

    /**
     * Shows the button and hides the time text, then pushes the result at once; this is the
     * default state for each broadcast.
     */
    public final void applyIdleState(RemoteViews remoteViews, Context context) {
        remoteViews.setViewVisibility(R.id.start_record_btn, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.time_count, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.root_view_empty, View.GONE);
        remoteViews.setOnClickPendingIntent(R.id.widget_add_btn, createMainDeskIntent(context));
        remoteViews.setOnClickPendingIntent(R.id.start_record_btn, createMainDeskIntent(context));
        updateWidget(context, remoteViews);
    }

    public final Long getTaskIdExtra(Intent intent) {
        long taskId = intent.getLongExtra("taskId", -1L);
        if (taskId != -1L) {
            return taskId;
        }
        return null;
    }

    /**
     * Pushes the same views to every instance of this provider, so all of its widgets show
     * identical content.
     */
    public final void updateWidget(Context context, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, MyAppWidget.class);
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
    }

    public final void handleTimingCount(Context context, Intent intent) {

    }

    /**
     * Reads the ids sent by sendDataUpdateBroadcast, defaulting each to -1 when it was not
     * supplied, and keeps them in the instance fields.
     */
    public final void handleDataRequest(Context context, Intent intent) {
        recordId = intent.getLongExtra("recordId", -1L);
        timerId = intent.getLongExtra("timerId", -1L);
        handleStartView(context, recordId, timerId);
    }

}
