/*
 * Builds the app's notifications: a plain placeholder, a timer notification, a time-tracking
 * notification and backup notifications, plus the broadcast PendingIntents their buttons fire. The
 * timer and tracking paths both go through buildTrackingBuilder, which fills a custom RemoteViews
 * layout with project, task and timer details and sets a chronometer. Each path then adds its own
 * content intent, action buttons and defaults before building. Button taps are sent as broadcasts
 * to TrackingNotificationActionReceiver or BackupNotificationActionReceiver, carrying the action
 * string and, for tracking, the project, task and timer ids as extras. All methods are static and
 * keep no state between calls.
 */
package app.core.ui.common.notification;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.valnotor.app.R;
import com.valnotor.app.components.BackupNotificationActionReceiver;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.services.TrackingForegroundService;
import com.valnotor.app.services.TrackingNotificationActionReceiver;

import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TrackingDetail;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import com.jalravia.data.local.model.common.query.TimerAction;

public class NotificationFactory {

    /**
     * Builds a minimal notification on the given channel whose expanded title is the channel id
     * itself and whose tap opens the main activity intent from AppUtils. It does not create the
     * channel, so on Android O and later createNotificationChannel must already have run for that
     * id.
     */
    public static Notification buildDefaultNotification(Context context, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.baseline_mood_bad_24); // use small Icon
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .setBigContentTitle(channelId));
        builder.setShowWhen(false);
        builder.setContentText(context.getString(R.string.notification_default_text));
        builder.setContentIntent(PendingIntent.getActivity(context, -1, AppUtils.createMainActivityIntent(context), 0));
        return builder.build();
    }

    /**
     * Creates the notification channel with this id (Android O and later), named by the id.
     */
    public static void createNotificationChannel(Context context, String channelId) {
        // Channels exist only from API 26; on older versions this does nothing and notifications
        // ignore the channel id. The channel name shown to users in settings is the raw id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            manager.createNotificationChannel(new android.app.NotificationChannel(channelId, channelId,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Builds the notification for a timer: it derives the time left in the current phase, builds
     * the shared layout, adds buttons chosen from the timer state, and sets a tap intent for the
     * tracked entity's detail. trackedTimer.currentState and totalRounds must be non-null, since
     * the state is dereferenced and switched on and totalRounds is unboxed to an int.
     */
    public static Notification buildTimerNotification(Context context, TimerInfo trackedTimer) {
        Long projectId = trackedTimer.projectId;
        Long taskId = trackedTimer.taskId;
        Long timerId = trackedTimer.id;
        final TimerState currentState = trackedTimer.currentState;

        Duration remainingDuration;
        // A stopped timer shows its full total duration; every other state shows what is left of
        // the current phase.
        if (currentState == TimerState.STOPPED) {
            remainingDuration = trackedTimer.totalDuration;
        } else {
            Integer timerRound = trackedTimer.currentRound;
            Integer timerRoundTotal = trackedTimer.totalRounds;
            Duration activityDuration = trackedTimer.activityDuration;
            Duration longBreakDuration = trackedTimer.longBreakDuration;
            Duration shortBreakDuration = trackedTimer.shortBreakDuration;
            Long actualTimerRecordId = trackedTimer.currentActionStartMillis;
            Long currentActionCompletedMillis = trackedTimer.currentActionCompletedMillis;

            // The phase length comes from AppUtils.pickDuration using the state, the round and the
            // three configured durations. Time already completed in this phase is subtracted from
            // it and, while running, so is the time since the phase last started.
            Duration currentRemainingDuration =
                    AppUtils.pickDuration(currentState, timerRound, timerRoundTotal, activityDuration,
                            longBreakDuration, shortBreakDuration);
            Duration currentActionCompletedDuration =
                    AppUtils.toDurationOrNull(currentActionCompletedMillis);
            currentActionCompletedDuration =
                    currentActionCompletedDuration != null ? currentActionCompletedDuration : Duration.ZERO;
            DateTime activeTracking = AppUtils.fromMillisOrNull(actualTimerRecordId);

            // Example: a 25 minute activity with 10 minutes already completed, running since 5
            // minutes ago, leaves 25 - 10 - 5 = 10 minutes. When paused or idle, or when there is
            // no start time, only the completed part is subtracted, giving 15 minutes.
            if (currentState.isRunningState() && activeTracking != null) {
                remainingDuration =
                        currentRemainingDuration.minus(currentActionCompletedDuration)
                                .minus(new Duration(activeTracking, new DateTime()));
            } else {
                remainingDuration =
                        currentRemainingDuration.minus(currentActionCompletedDuration);
            }
        }
        //always skip the milliseconds
        remainingDuration = remainingDuration.minus(remainingDuration.getMillis() % 1000L);
        // An overrun phase therefore shows zero rather than a negative time.
        remainingDuration = remainingDuration.getMillis() <= 0 ? Duration.ZERO : remainingDuration;

        // The chronometer base is set so that now minus base equals the remaining time. It is
        // passed as not started, so the value shown is the one computed here and changes only when
        // the notification is rebuilt. The done icon is used only in running activity or running
        // break states, and the break label is shown for any break state.
        NotificationCompat.Builder notificationBuilder =
                buildTrackingBuilder(context, trackedTimer.projectName, trackedTimer.projectColor, trackedTimer.taskName,
                        false, SystemClock.elapsedRealtime() - remainingDuration.getMillis(),
                        (trackedTimer.currentState.isRunningState() && trackedTimer.currentState.isActivityState()) ||
                                (trackedTimer.currentState.isRunningState() && trackedTimer.currentState.isBreakState()) ?
                                R.drawable.round_done_24 : R.drawable.baseline_mood_bad_24,
                        trackedTimer.name, trackedTimer.currentState.isBreakState());

        TimerState state = trackedTimer.currentState;
        Integer currentRound = trackedTimer.currentRound;
        int totalRount = trackedTimer.totalRounds;
        Duration shortBreak = trackedTimer.shortBreakDuration;
        Duration longBreak = trackedTimer.longBreakDuration;
        // Only the three running states get the defaults set on the next line; idle, paused and
        // stopped states use the default sound.
        if (state == TimerState.ACTIVITY ||
            state == TimerState.SHORT_BREAK ||
            state == TimerState.LONG_BREAK) {
            notificationBuilder.setDefaults(8);
        } else {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        // Buttons are added in list order, so the order of adds in the switch is the order they
        // appear in the notification.
        java.util.List<TimerAction> actions = new java.util.ArrayList<>();
        TimerAction resume = TimerAction.RESUME;
        TimerAction pause = TimerAction.PAUSE;
        TimerAction start = TimerAction.START;
        TimerAction end = TimerAction.END;
        TimerAction skip = TimerAction.SKIP;
        // In activity states skip is offered only when AppUtils reports a break duration or count;
        // break states always offer skip.
        boolean hasBreak = AppUtils.hasDurationOrCount(shortBreak, longBreak, totalRount);
        switch (state) {
            // IDLE_ACTIVITY always offers start. With a started round (currentRound above zero) it adds
            // skip only when there is a break, then end, and stops there. Otherwise it falls
            // through and also adds pause, skip and end from RUNNING_ACTIVITY.
            case IDLE_ACTIVITY:
                actions.add(start);
                // A null round is treated like round zero and takes the fall-through path.
                if (currentRound != null && currentRound > 0) {
                    if (hasBreak) actions.add(skip);
                    actions.add(end);
                    break;
                }
                // without a started round the running activity actions are added as well
            case ACTIVITY:
                actions.add(pause);
                if (hasBreak) actions.add(skip);
                actions.add(end);
                break;
            case PAUSED_ACTIVITY:
                actions.add(resume);
                if (hasBreak) actions.add(skip);
                actions.add(end);
                break;
            // Idle, running and paused breaks all offer skip and end; they differ only in the
            // first button (start, pause or resume).
            case IDLE_SHORT_BREAK:
            case IDLE_LONG_BREAK:
                actions.add(start);
                actions.add(skip);
                actions.add(end);
                break;
            case SHORT_BREAK:
            case LONG_BREAK:
                actions.add(pause);
                actions.add(skip);
                actions.add(end);
                break;
            case PAUSED_SHORT_BREAK:
            case PAUSED_LONG_BREAK:
                actions.add(resume);
                actions.add(skip);
                actions.add(end);
                break;
            // A stopped timer gets no action buttons, only the tap intent added after the loop.
            case STOPPED:
            default:
            //do nothing
        }
        for (TimerAction action : actions) {
            // Each action maps to its own broadcast action string. All share request code 101 in
            // createTrackingPendingIntent, so they stay distinct PendingIntents only because the
            // action strings differ.
            switch (action) {
                case START:
                    // When the current state is an activity state, start uses the circled play
                    // icon and the specific label; otherwise it uses the generic play icon and
                    // generic label. Resume picks its icon the same way but always uses the resume
                    // label.
                    notificationBuilder.addAction(trackedTimer.currentState.isActivityState() ? R.drawable.ic_play_circle : R.drawable.baseline_play_arrow_black_24,
                            context.getResources().getText(trackedTimer.currentState.isActivityState() ? R.string.button_start : R.string.button_start_generic),
                            createTrackingPendingIntent(projectId, taskId, timerId,
                                    "com.boostedproductivity.app.tracking.action.START_TIMER", context));
                    break;
                case RESUME:
                    notificationBuilder.addAction(trackedTimer.currentState.isActivityState() ? R.drawable.ic_play_circle : R.drawable.baseline_play_arrow_black_24,
                            context.getResources().getText(R.string.button_resume),
                            createTrackingPendingIntent(projectId, taskId, timerId,
                                    "com.boostedproductivity.app.tracking.action.RESUME_TIMER", context));
                    break;
                case PAUSE:
                    notificationBuilder.addAction(R.drawable.baseline_pause_black_24,
                            context.getResources().getText(R.string.button_pause),
                            createTrackingPendingIntent(projectId, taskId, timerId,
                                    "com.boostedproductivity.app.tracking.action.PAUSE_TIMER", context));
                    break;
                case SKIP:
                    notificationBuilder.addAction(R.drawable.round_redo_24,
                            context.getResources().getText(R.string.button_skip),
                            createTrackingPendingIntent(projectId, taskId, timerId,
                                    "com.boostedproductivity.app.tracking.action.SKIP_TIMER", context));
                    break;
                case END:
                    notificationBuilder.addAction(R.drawable.round_stop_24,
                            context.getResources().getText(R.string.button_stop),
                            createTrackingPendingIntent(projectId, taskId, timerId,
                                    "com.boostedproductivity.app.tracking.action.STOP_TIMER", context));
                    break;
                default:
                    //do nothing
            }
        }

        // Tapping the notification body sends the detail action with the same ids to the receiver
        // rather than opening an activity directly.
        notificationBuilder.setContentIntent(createTrackingPendingIntent(projectId, taskId,
                timerId, "com.boostedproductivity.app.tracking.action.SHOW_TRACKED_ENTITY_DETAIL", context));
        return notificationBuilder.build();
    }

    /**
     * Builds the notification for plain time tracking without a timer. The chronometer starts from
     * today's completed duration and counts up only while a record is active, and the single
     * button switches between stop tracking and start. tracking.projectModel must be non-null. The
     * task is optional, and the null timer title hides the timer card.
     */
    public static Notification buildTrackingNotification(Context context, TrackingDetail tracking) {
        ProjectModel project = tracking.projectModel;
        Task task = tracking.taskModel;

        NotificationCompat.Builder notificationBuilder =
                buildTrackingBuilder(context, project.getName(), project.getColor(),
                        task != null ? task.getName() : null,
                        tracking.isRecordStatus(),
                        SystemClock.elapsedRealtime() - tracking.getCompletedTodayDuration().getMillis(),
                        tracking.isRecordStatus() ? R.drawable.round_done_24 : R.drawable.baseline_mood_bad_24,
                        null, null);
        // The timer id is passed through here too, so the receiver gets the same three extras as
        // for timer notifications.
        final Long projectId = project.getId();
        final Long taskId = task != null ? task.getId() : null;
        final Long timerId = tracking.trackedTimerId;
        notificationBuilder.setContentIntent(createTrackingPendingIntent(projectId,
                taskId, timerId, "com.boostedproductivity.app.tracking.action.SHOW_TRACKED_ENTITY_DETAIL", context));
        if (tracking.isRecordStatus()) {
            notificationBuilder.addAction(R.drawable.round_stop_24,
                    context.getResources().getText(R.string.action_stop_tracking),
                    createTrackingPendingIntent(projectId, taskId, timerId,
                            "com.boostedproductivity.app.tracking.action.STOP_TRACKING", context));
        } else {
            notificationBuilder.addAction(R.drawable.ic_play_circle,
                    context.getResources().getText(R.string.button_start),
                    createTrackingPendingIntent(projectId, taskId, timerId,
                            "com.boostedproductivity.app.tracking.action.START_TRACKING", context));
        }
        // Tracking notifications always use the default sound, whatever the record status.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        return notificationBuilder.build();
    }

    /**
     * Wraps an explicit broadcast to TrackingNotificationActionReceiver carrying the action and
     * the three ids, any of which may be null. PendingIntents are matched on action and component,
     * not extras. With the fixed request code and FLAG_UPDATE_CURRENT, a later call with the same
     * action therefore reuses the existing PendingIntent and replaces its extras with the newest
     * ids.
     */
    public static PendingIntent createTrackingPendingIntent(Long projectId, Long taskId,
                                                            Long timerId, String action,
                                                            Context context) {
        Intent intent = new Intent(context, TrackingNotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("taskId", taskId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("timerId", timerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getBroadcast(context,
                101, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same pattern for backup actions, with request code 102 and no extras; each distinct action
     * string yields its own PendingIntent.
     */
    public static PendingIntent createBackupPendingIntent(String action, Context context) {
        Intent intent = new Intent(context, BackupNotificationActionReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context,
                102, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills the notification_tracking layout and returns an unbuilt builder on the tracking
     * channel, so callers can add their content intent, actions and defaults. projectColor is
     * unboxed for the color filter and must be non-null. timerBaseTime must be in the
     * SystemClock.elapsedRealtime time base that the chronometer uses; isRecordActive decides
     * whether it ticks.
     */
    public static NotificationCompat.Builder buildTrackingBuilder(Context context, String projectName,
                                                              Integer projectColor, String taskName,
                                                              boolean isRecordActive, long timerBaseTime,
                                                              int iconDrawable, String timerTitle,
                                                              Boolean isThisBreak) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_tracking);
        remoteView.setTextViewText(R.id.projects_title_textview, projectName);
        remoteView.setInt(R.id.color_imageview, "setColorFilter", projectColor);
        remoteView.setChronometer(R.id.tracking_duration_textview, timerBaseTime, null, isRecordActive);
        // With a null task name the row is set to GONE, so it takes no space in the layout, and
        // its text is cleared.
        if (taskName != null) {
            remoteView.setViewVisibility(R.id.tasks_title_textview, View.VISIBLE);
            remoteView.setTextViewText(R.id.tasks_title_textview, taskName);
        } else {
            remoteView.setViewVisibility(R.id.tasks_title_textview, View.GONE);
            remoteView.setTextViewText(R.id.tasks_title_textview, null);
        }
        // The timer card is shown only when a timer title is given. Inside it, the break label
        // appears only when isThisBreak is exactly TRUE, so a null flag hides it.
        if (timerTitle != null) {
            remoteView.setViewVisibility(R.id.timer_card_view, View.VISIBLE);
            remoteView.setTextViewText(R.id.timer_title_textview, timerTitle);
            remoteView.setTextViewText(R.id.timer_state_textview, context.getString(R.string.select_timer_type_break));
            remoteView.setViewVisibility(R.id.timer_state_textview, Boolean.TRUE.equals(isThisBreak) ? View.VISIBLE : View.GONE);
        } else {
            remoteView.setViewVisibility(R.id.timer_card_view, View.GONE);
            remoteView.setTextViewText(R.id.timer_title_textview, null);
            remoteView.setTextViewText(R.id.timer_state_textview, null);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "com.boostedproductivity.app.notification.channel.TRACKING");
        notificationBuilder.setSmallIcon(iconDrawable); // use small Icon
        // Not auto-cancelled, so tapping the body leaves the notification in place.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // Dismissing the notification sends the HIDE action to TrackingForegroundService. Because
        // of the application context and the fixed request code 24, every tracking notification
        // shares this one delete PendingIntent.
        Intent i = new Intent(context.getApplicationContext(), TrackingForegroundService.class);
        i.setAction("com.boostedproductivity.app.tracking.action.HIDE");
        PendingIntent pi;
        // From Android O the delete intent starts the service as a foreground service. On older
        // versions a service PendingIntent is built for the service intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pi = PendingIntent.getForegroundService(context.getApplicationContext(),
                    24, i, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getService(context.getApplicationContext(),
                    24, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationBuilder.setDeleteIntent(pi);
        notificationBuilder.setCustomContentView(remoteView);
        return notificationBuilder;
    }

    /**
     * Builds a backup status notification on the backup channel from two string resources; tapping
     * it sends the show-backup broadcast. The retry button is added only when the text resource is
     * exactly the backup failure text, so any other text gets no retry action.
     */
    public static Notification buildBackupNotification(Context context,
                                                       @StringRes int title, @StringRes int text) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "com.boostedproductivity.app.notification.channel.BACKUP");
        notificationBuilder.setSmallIcon(R.drawable.baseline_mood_bad_24);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
        notificationBuilder.setContentTitle(context.getString(title));
        notificationBuilder.setContentText(context.getString(text));
        notificationBuilder.setContentIntent(createBackupPendingIntent(
                "com.boostedproductivity.app.backup.action.ACTION_SHOW_BACKUP_AND_RESTORE", context));
        if (text == R.string.notification_backup_failure_text) {
            notificationBuilder.addAction(R.drawable.outline_cloud_upload_24,
                    context.getResources().getText(R.string.button_retry),
                    createBackupPendingIntent("com.boostedproductivity.app.backup.action.RETRY_BACKUP", context));
        }
        return notificationBuilder.build();
    }
}
