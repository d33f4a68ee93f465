/*
 * Keeps a foreground notification alive while a timer or a tracked record is active, and reacts
 * when a timer phase ends. Callers launch it through startTracking, which packs optional timer and
 * record ids into the intent. onStartCommand promotes the service to the foreground at once, reads
 * those ids, handles any hide or end action, then calls initDataObservers, which attaches a
 * LiveData observer whose callbacks rebuild the notification or leave foreground mode. The ids,
 * the LiveData references and the per-second refresh Timer are shared mutable fields, cleared
 * through removeObservers and cancelTimer. When the system restarts the service with a null
 * intent, the ids are reloaded from the timer manager and tracking repository on a background
 * thread.
 */
package com.valnotor.app.services;

import static core.base.feature.model.channel.ChannelId.GENERAL;
import static core.base.feature.model.channel.ChannelId.TRACKING;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.valnotor.app.R;
import com.valnotor.app.desktop.MyAppWidget;
import com.valnotor.app.domain.datasource.table.TimerState;

import dagger.android.DaggerService;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.base.common.storage.AppPreferences;
import timer.core.core.core.util.AppUtils;
import com.jalravia.android.app.threading.ThreadUtils;
import core.base.features.timeline.data.repository.TimelineRepository;
import app.data.local.database.room.model.TrackingDetail;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import app.core.ui.common.notification.NotificationFactory;
import core.framework.core.logging.Logger;
import app.core.data.source.repository.timer.TimerManager;
import com.jalravia.data.local.model.common.query.ActiveTimer;

public class TrackingForegroundService extends DaggerService {
    /**
     * Every post uses this one id, so foreground and plain notifications replace each other rather
     * than stacking.
     */
    private static final int NOTIFICATION_ID = 101;
    /**
     * Extra keys that onStartCommand reads with a -1 default, which it maps back to null.
     */
    private static final String TimerExtra = "timerId";
    private static final String RecordExtra = "recordId";
    /**
     * Actions handled in the switch in onStartCommand; any other action reaches the default case
     * and is ignored.
     */
    private static final String ACTION_HIDE_RECORD = "com.boostedproductivity.app.tracking.action.HIDE";
    private static final String ACTION_END_TIMER_ACTIVITY = "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_ACTIVITY";
    private static final String ACTION_END_TIMER_BREAK = "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_BREAK";

    @Inject
    public Application context;
    @Inject
    public TimelineRepository trackingRepository;
    @Inject
    public TimerManager timerManager;
    @Inject
    public AppPreferences preferences;

    /**
     * Null means no such entity is tracked; when both are set, initDataObservers observes only the
     * timer.
     */
    public Long recordId;
    public Long timerId;

    /**
     * Assigned and cleared only inside ThreadUtils.runOnMain tasks; a non-null value means its
     * observer is attached.
     */
    public LiveData<TrackingDetail> recordLiveData;
    public LiveData<TimerInfo> timerLiveData;
    @Inject
    public Vibrator vibrator;
    /**
     * Fixed-rate refresher for a running timer's notification; replaced on every timer change and
     * null when none runs.
     */
    public Timer timer;

    /**
     * Held as final fields so the exact instances given to observeForever can later be given to
     * removeObserver.
     */
    public final Observer<TrackingDetail> recordObserver = tr -> onRecordChanged(tr);
    public final Observer<TimerInfo> timerObserver = tr -> onTimerChanged(tr);

    /**
     * Null ids are left out of the intent, so the service treats them as absent. On API 26 and up
     * startForegroundService is used, which requires the service to call startForeground soon
     * after starting; onStartCommand does that before anything else.
     */
    public static void startTracking(Context context, Long timerId, Long recordId) {
        Intent serviceIntent = new Intent(context.getApplicationContext(), TrackingForegroundService.class);
        if (recordId != null) {
            serviceIntent.putExtra(RecordExtra, recordId);
        }
        if (timerId != null) {
            serviceIntent.putExtra(TimerExtra, timerId);
        }
        if (!(context instanceof Activity)) serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // Swapped only after the instanceof check above, which must see the caller's own context.
        context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.startForegroundService(serviceIntent);

        } else {
            context.startService(serviceIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TRACKING,"Service onCreate");
        // Every notification of this service is posted on the tracking channel.
        NotificationFactory.createNotificationChannel(this, "com.boostedproductivity.app.notification.channel.TRACKING");

    }

    /**
     * Null TimerInfo means the timer is gone, so observers are detached and the notification
     * removed. Any non-stopped state posts a foreground notification, and running states also
     * start a 1000 ms fixed-rate refresh that rebuilds it from this same TimerInfo snapshot. A
     * stopped state leaves foreground mode and reposts the final notification as a plain one.
     * Exceptions are logged and swallowed so one bad update cannot break the observer.
     */
    private void onTimerChanged(final TimerInfo timerInfo) {
        try {
            if (timerInfo == null) {
                removeObservers();
                stopForegroundService(true);
            } else if (timerInfo.currentState != TimerState.STOPPED) {
                Notification notification = NotificationFactory.buildTimerNotification(context, timerInfo);
                showNotification(notification, true);

                // Cancelling first keeps at most one refresher; a non-running state such as a
                // pause ends here with no Timer at all.
                cancelTimer();
                if (timerInfo.currentState.isRunningState()) {
                    timer = new Timer();
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the notification
                            // rebuild is posted to the main looper.
                            if (Looper.getMainLooper() != null) {
                                new Handler(Looper.getMainLooper()).post(() -> showTimerNotification(timerInfo));
                            }
                        }

                        private void showTimerNotification(TimerInfo timerInfo) {
                            Notification notification = NotificationFactory.buildTimerNotification(context, timerInfo);
                            boolean isRunning = timerInfo.currentState != TimerState.STOPPED;
                            showNotification(notification, isRunning);
                        }
                    }, 0, 1000);
                }
            } else {
                // Leaving foreground removes the notification, and the notify that follows reposts
                // it under the same id, so the final state stays visible as an ordinary
                // notification.
                cancelTimer();
                stopForegroundService(true);
                showNotification(NotificationFactory.buildTimerNotification(context, timerInfo), false);
            }
        } catch (Exception e) {
            Logger.error(GENERAL, e);
        }
    }

    /**
     * Null record detaches observers and removes the notification. Records carrying a tracked
     * timer id, or lacking a project, leave the notification unchanged. A record for which
     * isRecordStatus() is true keeps the foreground tracking notification; any other record ends
     * foreground mode and its final notification is reposted as a plain one.
     */
    private void onRecordChanged(TrackingDetail trackingDetail) {
        try {
            if (trackingDetail == null) {
                removeObservers();
                Logger.debug(TRACKING, "Stop service because record is empty");
                stopForegroundService(true);
            } else if (trackingDetail.trackedTimerId != null) {
            } else if (trackingDetail.projectModel == null) {
            } else if (trackingDetail.isRecordStatus()) {
                Logger.debug(TRACKING, "Showing tracked record " + trackingDetail.projectModel.getName());
                showNotification(NotificationFactory.buildTrackingNotification(context, trackingDetail), true);
            } else {
                Logger.debug(TRACKING, "Stop service because record has stopped "
                        + trackingDetail.recordId + ": " + trackingDetail.projectModel.getName());
                stopForegroundService(true);
                showNotification(NotificationFactory.buildTrackingNotification(context, trackingDetail), false);
            }
        } catch (Exception e) {
            Logger.error(GENERAL, e);
        }
    }

    /**
     * Started service only; binding is not supported.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.debug(TRACKING, "Service onStartCommand");

        // startForeground must happen on every start, so a notification is picked from whatever
        // data is already loaded: the timer value first, then the record value, else a default one
        // on the tracking channel.
        Logger.debug(TRACKING, "Starting foreground");
        if (timerLiveData != null && timerLiveData.getValue() != null) {
            showNotification(NotificationFactory.buildTimerNotification(context, timerLiveData.getValue()), true);
        } else if (recordLiveData != null && recordLiveData.getValue() != null) {
            showNotification(NotificationFactory.buildTrackingNotification(context, recordLiveData.getValue()), true);
        } else {
            showNotification(NotificationFactory.buildDefaultNotification(context,
                    "com.boostedproductivity.app.notification.channel.TRACKING"), true);
        }


        // Missing extras come back as -1 and become null. Example: startTracking(ctx, 5L, null)
        // gives timerId 5 and recordId null.
        if (intent != null) {
            timerId = intent.getLongExtra(TimerExtra, -1L);
            recordId = intent.getLongExtra(RecordExtra, -1L);

            if (timerId == -1L) {
                timerId = null;
            }
            if (recordId == -1L) {
                recordId = null;
            }

            Logger.debug(TRACKING, "Tracking intent: timer " + timerId + "  record " + recordId);

            // Both end actions vibrate for 400 ms and play timer_end when the matching preferences
            // are on, then advance the timer on an AsyncTask thread only if a timer id arrived.
            if (intent.getAction() != null) {

                Logger.debug(TRACKING, "Service handleAction");
                final String action = intent.getAction();
                switch (action) {
                    // initDataObservers below still runs after this case and attaches observers
                    // again for whatever ids the intent carried.
                    case ACTION_HIDE_RECORD:
                        stopForegroundService(true);
                        removeObservers();
                        break;
                    case ACTION_END_TIMER_ACTIVITY:
                        Logger.debug(TRACKING, "End of activity");
                        if (preferences.get(PreferenceKeys.timerVibrationsEnabled)) {
                            vibrator.vibrate(400);
                        }
                        if (preferences.get(PreferenceKeys.timerSoundsEnabled)) {
                            playSound(R.raw.timer_end);
                        }
                        if (timerId != null) {
                            AsyncTask.execute(() -> endTimer());
                        }
                        break;
                    case ACTION_END_TIMER_BREAK:
                        Logger.debug(TRACKING, "End of break");
                        if (preferences.get(PreferenceKeys.timerVibrationsEnabled)) {
                            vibrator.vibrate(400);
                        }
                        if (preferences.get(PreferenceKeys.timerSoundsEnabled)) {
                            playSound(R.raw.timer_end);
                        }
                        if (timerId != null) {
                            AsyncTask.execute(() -> endBreak());
                        }
                        break;
                    default:
                        break;
                }


                Logger.debug(TRACKING, "Service endAction");
            }

            Logger.debug(TRACKING, "Service initDataObservers");
            // Runs for every non-null intent, with or without an action, and rebuilds the
            // observers from the ids just read.
            initDataObservers();
        } else {
            Logger.debug(TRACKING, "Intent is null.");
            // A null intent is what a START_STICKY restart delivers, so the ids must be queried
            // from storage, off the main thread.
            ThreadUtils.runInBackground(() -> loadTrackedIds());
        }
        // tells the system to recreate the service after it's been killed
        return START_STICKY;
    }

    /**
     * Runs on an AsyncTask thread; the timer manager decides which state follows. endBreak
     * performs the same lookup and advance.
     */
    private void endTimer() {
        ActiveTimer timer = timerManager.findById(timerId);
        timerManager.moveToNextState(timer);
    }

    private void endBreak() {
        ActiveTimer timer = timerManager.findById(timerId);
        timerManager.moveToNextState(timer);
    }

    /**
     * Runs on a background thread; when neither id is found, foreground mode ends, otherwise
     * initDataObservers posts its LiveData work to the main thread.
     */
    private void loadTrackedIds() {
        timerId = timerManager.getActiveTimerId();
        recordId = trackingRepository.getSelectedId();
        if (timerId == null && recordId == null) {
            Logger.debug(TRACKING, "No tracked entity. Stopping foreground.");
            stopForegroundService(true);
        } else {
            Logger.debug(TRACKING, "Initializing data observers for tracked entity: timer: " + timerId
                    + ", record: " + recordId);
            initDataObservers();
        }
    }

    /**
     * Creates a new MediaPlayer per call and prepares it synchronously; an IOException from
     * loading the resource is logged and no sound plays. On API 21 and up, media usage attributes
     * are set alongside the legacy music stream.
     */
    public final void playSound(Integer res) {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(this, AppUtils.getResourceUri(this, res));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
            }
            player.prepare();
            player.start();
        } catch (IOException e) {
            Logger.warnWithThrowable(TRACKING, "Failed to play sound", e);
        }
    }

    /**
     * startForeground both posts and promotes; the other branch only posts, under the same id.
     */
    public final void showNotification(Notification notification, boolean foreground) {
        Logger.debug(TRACKING, "Showing notification");

        if (foreground) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * The refresher is cancelled at once, but observer removal is posted to the main thread, so
     * the LiveData fields are nulled only after these posted tasks run.
     */
    public final void removeObservers() {
        cancelTimer();
        if (recordLiveData != null) {
            ThreadUtils.runOnMain(() -> removeRecordObserver());
        }
        if (timerLiveData != null) {
            ThreadUtils.runOnMain(() -> removeTimerObserver());
        }
    }

    private void removeTimerObserver() {
        timerLiveData.removeObserver(timerObserver);
        timerLiveData = null;
        Logger.debug(TRACKING, "Removed timer observer");
    }

    private void removeRecordObserver() {
        recordLiveData.removeObserver(recordObserver);
        recordLiveData = null;
        Logger.debug(TRACKING, "Removed record observer");
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Scans running services for this class to learn whether it is currently in the foreground.
     * Only then is stopForeground called; otherwise the notification is cancelled directly if
     * asked. With removeNotification false and no foreground state, nothing happens.
     */
    public final void stopForegroundService(boolean removeNotification) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isForeground = false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                isForeground = service.foreground;
                break;
            }
        }
        if (isForeground) {
            Logger.debug(TRACKING, "Stopping foreground");
            stopForeground(removeNotification);
        } else if (removeNotification) {
            Logger.debug(TRACKING, "Canceling background notification");
            NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        }
    }

    public final void initDataObservers() {
        // Clearing first stops repeated starts from stacking observers; with both ids null only
        // this removal happens.
        removeObservers();
        if (timerId != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TRACKING, "Querying timer data on main thread.");
                    timerLiveData = timerManager.observeTimerDetails(timerId);
                    timerLiveData.observeForever(timerObserver);
                    Logger.debug(TRACKING, "Timer query complete");
                }
            });
        } else if (recordId != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TRACKING, "Querying record data on main thread.");
                    recordLiveData = trackingRepository.observeTrackingDetail(recordId);
                    // A null result attaches no observer, but the widget broadcast with the record
                    // id is still sent.
                    if (recordLiveData != null) {
                        recordLiveData.observeForever(recordObserver);
                    }
                    MyAppWidget.sendDataUpdateBroadcast(context, recordId, null);
                    Logger.debug(TRACKING, "Record query complete.");
                }
            });
        }
    }

    /**
     * Detaches observers and stops the refresher so no callbacks outlive the service.
     */
    @Override
    public void onDestroy() {
        removeObservers();
    }
}
