/*
 * Runs timers that alternate between activity periods and short or long breaks over a number of
 * rounds. Each timer's state is stored through the timer DAO, and a timeline record stays open
 * only while an activity runs. Start, pause, resume, skip and stop each load the stored timer by
 * id on a background thread. They then change its state and action times, save it through update,
 * open or close the timeline record, and arm or cancel an end alarm. The alarms send a broadcast
 * carrying the timer id, and moveToNextState works out the following state from the round, the
 * break durations and the auto-start flags. Several jobs queue further background jobs, so their
 * effects can land after the caller has moved on.
 */
package app.core.data.source.repository.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.fragment.timers.TimerTrackingFragment;
import com.valnotor.app.services.TrackingActionReceiver;
import com.valnotor.app.services.TrackingForegroundService;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.common.core.repository.BaseRepository;
import app.main.common.host.HostCallbacks;
import core.framework.core.logging.Logger;
import com.jalravia.android.app.threading.ThreadUtils;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.UiHelpers;
import core.base.features.timeline.data.repository.TimelineRepository;
import com.jalravia.data.local.model.common.query.ActiveTimer;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;
import core.base.feature.model.channel.ChannelId;

/**
 * The implemented interface is the TimerDao from app.core.data.local.repository.timer. The
 * timerDao field is a different type, the app.tracker DAO that runs the actual queries and writes.
 */
public class TimerManager extends BaseRepository<Timer> implements app.core.data.local.repository.timer.TimerDao {

    public final RecordDao2 recordDao;
    public final Context context;
    public final TimerDao timerDao;
    public final TimerSchemeDao schemeDao;
    public final TimelineRepository timelineRepository;
    /**
     * Arms and cancels the end-of-activity and end-of-break alarms; createTimerBroadcast shows how
     * a cancel finds the alarm it set.
     */
    public final AlarmManager alarmManager;
    /**
     * Used only by insertAll, which reports how many timers were inserted under the label "timer".
     */
    public final HostCallbacks tracker;

    public TimerManager(Context context,
                        RecordDao2 recordDao,
                        TimerDao timerDao, TimerSchemeDao schemeDao,
                        TimelineRepository timelineRepository, AlarmManager alarmManager, HostCallbacks tracker) {
        this.recordDao = recordDao;
        this.context = context;
        this.timerDao = timerDao;
        this.schemeDao = schemeDao;
        this.timelineRepository = timelineRepository;
        this.alarmManager = alarmManager;
        this.tracker = tracker;
    }

    @Override
    public Timer getCurrentTimer() {
        // Runs the same query as getFirstActiveTimer, synchronously on the calling thread.
        return timerDao.getFirstActiveTimer();
    }

    @Override
    public void delete(Timer timer) {
        // Deleting only marks the timer STOPPED through stopTimer's background job; the row itself
        // is not removed here.
        stopTimer(timer.getId());
    }

    @Override
    public void refreshTimer(final Long timerId) {
        // Returns at once and does its work on a background thread. An id with no stored timer is
        // ignored; otherwise the loaded row is written back through replaceTimers.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                timerDao.replaceTimers(activeTimer);
            }
        });
    }

    @Override
    public void stopTimer(final Long timerId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                Logger.debug(ChannelId.TRACKING, "Stopping timer " + activeTimer);
                // The STOPPED state is saved first, then the timeline record is closed and both
                // end alarms are cancelled, so the stopped timer is left with no pending alarm.
                activeTimer.setCurrentState(TimerState.STOPPED);
                update(activeTimer);
                stopTracking(activeTimer);
                cancelAlarms(activeTimer);
            }
        });
    }

    @Override
    public LiveData<Long> createTimer(final Long schemeId, final Long projectId, final Long taskId) {
        // The returned LiveData holds no value until the background insert posts the new timer id,
        // so observers must wait for that value.
        final MutableLiveData<Long> data = new MutableLiveData<>();
        ThreadUtils.runInBackground(() -> createTimer(schemeId, projectId, taskId, data));
        return data;
    }

    @Override
    public LiveData<Long> observeActiveTimerId() {
        // Observable form of getActiveTimerId, which queries once on the calling thread.
        return timerDao.getActiveTimerIds();
    }

    @Override
    public void skipTimer(final Long timerId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                Logger.debug(ChannelId.TRACKING, "Skipping timer " + activeTimer);
                // Skipping cancels the current alarms and then runs the normal transition in
                // moveToNextState, whose job arms the alarm of the state it enters.
                cancelAlarms(activeTimer);
                moveToNextState(activeTimer);
            }
        });
    }

    @Override
    public void moveToNextState(final ActiveTimer activeTimer) {
        // The values below are read from the passed object on the calling thread, but each job in
        // the second switch reloads the stored row by id before it changes anything.
        if (activeTimer == null) {
            return;
        }
        TimerState newState;
        final TimerState currentState = activeTimer.getCurrentState();
        final Integer currentRound = activeTimer.getCurrentRound();
        final Integer totalRounds = activeTimer.getTotalRounds();
        final Duration shortBreakDuration = activeTimer.getShortBreakDuration();
        final Duration longBreakDuration = activeTimer.getLongBreakDuration();
        final boolean autoStartBreaks = activeTimer.isAutoStartBreaks();
        final boolean autoStartActivities = activeTimer.isAutoStartActivities();
        // The timer always goes back to an activity when leaving any non-activity state, or when
        // AppUtils.hasDurationOrCount rejects the break durations and round count.
        if (!currentState.isActivityState()
                || !AppUtils.hasDurationOrCount(shortBreakDuration, longBreakDuration, totalRounds)) {
            newState = TimerState.ACTIVITY;
        } else if (AppUtils.isValidRepeat(currentRound, totalRounds, longBreakDuration)) {
            newState = AppUtils.isNonZeroDuration(longBreakDuration) ? TimerState.LONG_BREAK : TimerState.SHORT_BREAK;
        } else {
            newState = AppUtils.isNonZeroDuration(shortBreakDuration) ? TimerState.SHORT_BREAK : TimerState.ACTIVITY;
        }
        // The auto-start flags decide whether the chosen state runs at once or waits in its IDLE_
        // form. For example, a break ending with autoStartActivities false gives IDLE_ACTIVITY,
        // which raises the round, closes the record and cancels alarms without arming a new one.
        final TimerState saveState;
        switch (newState) {
            case LONG_BREAK:
                saveState = autoStartBreaks ? TimerState.LONG_BREAK : TimerState.IDLE_LONG_BREAK;
                break;
            case SHORT_BREAK:
                saveState = autoStartBreaks ? TimerState.SHORT_BREAK : TimerState.IDLE_SHORT_BREAK;
                break;
            default:
                saveState = autoStartActivities ? TimerState.ACTIVITY : TimerState.IDLE_ACTIVITY;
        }
        // Dispatch on the state to enter; other states do nothing
        switch (saveState) {
            case SHORT_BREAK:
            case LONG_BREAK:
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Working on the reloaded row means the job sees whatever was stored last,
                        // and a timer deleted in the meantime is skipped.
                        final ActiveTimer storedTimer = timerDao.getTimer(activeTimer.getId());
                        if (storedTimer == null) {
                            return;
                        }
                        Logger.debug(ChannelId.TRACKING, "Starting break: " + storedTimer);
                        storedTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                        storedTimer.setCurrentActionCompletedMillis(Duration.ZERO.getMillis());
                        // The break kind comes from the stored timer's isLongBreakNext, not from
                        // the newState computed above.
                        storedTimer.setCurrentState(storedTimer.isLongBreakNext() ? TimerState.LONG_BREAK : TimerState.SHORT_BREAK);
                        update(storedTimer);
                        stopTracking(storedTimer);
                        // A break closes the timeline record and arms only the break-end alarm.
                        // remainingTime is read after the start time and completed time were
                        // reset.
                        scheduleBreakEnd(storedTimer.getId(), storedTimer.remainingTime());
                    }
                });
                break;
            case IDLE_ACTIVITY:
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final ActiveTimer storedTimer = timerDao.getTimer(activeTimer.getId());
                        if (storedTimer == null) {
                            return;
                        }
                        storedTimer.setCurrentState(TimerState.IDLE_ACTIVITY);
                        // An idle timer keeps no start time; the next start sets a fresh one.
                        storedTimer.setCurrentActionStartMillis(null);
                        // The round is increased here, when the activity goes idle. The ACTIVITY case
                        // then skips the increase for a timer that is already IDLE_ACTIVITY, so each
                        // round is counted once.
                        storedTimer.increaseCurrentRound();
                        storedTimer.setLastUpdated(DateTime.now());
                        update(storedTimer);
                        stopTracking(storedTimer);
                        cancelAlarms(storedTimer);
                    }
                });
                break;
            case IDLE_SHORT_BREAK:
            case IDLE_LONG_BREAK:
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final ActiveTimer storedTimer = timerDao.getTimer(activeTimer.getId());
                        if (storedTimer == null) {
                            return;
                        }
                        storedTimer.setCurrentActionStartMillis(null);
                        // As in the running-break case, isLongBreakNext picks which idle break
                        // form is stored.
                        storedTimer.setCurrentState(storedTimer.isLongBreakNext() ? TimerState.IDLE_LONG_BREAK : TimerState.IDLE_SHORT_BREAK);
                        storedTimer.setLastUpdated(DateTime.now());
                        update(storedTimer);
                        stopTracking(storedTimer);
                        cancelAlarms(storedTimer);
                    }
                });
                break;
            case ACTIVITY:
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final ActiveTimer storedTimer = timerDao.getTimer(activeTimer.getId());
                        if (storedTimer == null) {
                            return;
                        }
                        Logger.debug(ChannelId.TRACKING, "Starting activity: " + storedTimer);
                        // Coming from a break, round 2 becomes 3 here. Coming from IDLE_ACTIVITY,
                        // the round was already raised when the timer went idle.
                        if (storedTimer.getCurrentState() != TimerState.IDLE_ACTIVITY) {
                            storedTimer.increaseCurrentRound();
                        }
                        storedTimer.setCurrentState(TimerState.ACTIVITY);
                        storedTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                        storedTimer.setCurrentActionCompletedMillis(Duration.ZERO.getMillis());
                        update(storedTimer);
                        startTracking(storedTimer);
                        // The activity path is where a timeline record is opened, using the
                        // timer's current project and task.
                        scheduleActivityEnd(storedTimer.getId(), storedTimer.remainingTime());
                    }
                });
                break;
        }
    }

    @Override
    public void updateTrackedActivity(final Long timerId, final Long projectId, final Long taskId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                // Nothing happens when both ids are unchanged; Objects.equals treats two nulls as
                // equal.
                if (!Objects.equals(activeTimer.getCurrentProjectId(), projectId)
                        || !Objects.equals(activeTimer.getCurrentTaskId(), taskId)) {
                    Logger.debug(ChannelId.TRACKING, UiHelpers.newBuilder("Updating tracked activity ")
                            .append(activeTimer).toString());
                    // The old record is closed before the ids change, because stopTracking reads
                    // the project and task from the timer itself.
                    stopTracking(activeTimer);
                    activeTimer.setCurrentProjectId(projectId);
                    activeTimer.setCurrentTaskId(taskId);
                    update(activeTimer);
                    // A new record is opened only while an activity runs. Paused, idle and break
                    // timers just keep the new ids for later.
                    if (TimerState.ACTIVITY.equals(activeTimer.getCurrentState())) {
                        startTracking(activeTimer);
                    }
                }
            }
        });
    }

    @Override
    public LiveData<PagedList<TimerRecord>> observeTimerHistory(Long timerId) {
        final DataSource.Factory<Integer, TimerRecord> dataSource = timerDao.getTimerHistory(timerId);
        // With placeholders enabled and a page size of 999, a history of up to 999 rows fits in a
        // single page.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true).setPageSize(999).build();
        return new LivePagedListBuilder<>(dataSource, config).build();
    }

    @Override
    public ActiveTimer findById(Long id) {
        // Reads synchronously on the calling thread and returns null when no timer has this id,
        // which the background jobs check for.
        return timerDao.getTimer(id);
    }

    @Override
    public Timer getFirstActiveTimer() {
        return timerDao.getFirstActiveTimer();
    }

    @Override
    public void resumeTimer(Long timerId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                // Only paused timers resume; a timer in any other state is left untouched.
                if (activeTimer.getCurrentState() == TimerState.PAUSED_ACTIVITY) {
                    Logger.debug(ChannelId.TRACKING, UiHelpers.newBuilder("Resuming activity: ").append(activeTimer).toString());
                    activeTimer.setCurrentState(TimerState.ACTIVITY);
                    activeTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                    update(activeTimer);
                    startTracking(activeTimer);
                    // Completed time is kept from the pause and only the start time restarts. A
                    // 25-minute activity paused after 10 completed minutes gets an alarm 15
                    // minutes out.
                    scheduleActivityEnd(activeTimer.getId(), activeTimer.getActivityDuration().minus(activeTimer.getCurrentActionCompleted()));
                } else if (activeTimer.getCurrentState() == TimerState.PAUSED_LONG_BREAK
                        || activeTimer.getCurrentState() == TimerState.PAUSED_SHORT_BREAK) {
                    Logger.debug(ChannelId.TRACKING, UiHelpers.newBuilder("Resuming break: ").append(activeTimer).toString());
                    // The break restarts as LONG_BREAK or SHORT_BREAK according to
                    // isLongBreakNext, and no timeline record is opened for it.
                    activeTimer.setCurrentState(activeTimer.isLongBreakNext() ? TimerState.LONG_BREAK : TimerState.SHORT_BREAK);
                    activeTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                    update(activeTimer);
                    scheduleBreakEnd(activeTimer.getId(), activeTimer.remainingTime());
                }
            }
        });
    }

    @Override
    public void startTimer(final Long timerId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                Logger.debug(ChannelId.TRACKING, "Stopping all running timers");
                // Each other active timer is stopped through stopTimer, which queues its own
                // background job. Those stops can finish after this method goes on to start the
                // requested timer.
                for (Timer timer : timerDao.getActiveTimers()) {
                    if (!Objects.equals(timerId, timer.getId())) {
                        stopTimer(timer.getId());
                    }
                }
                // The requested timer's state is read here, but the start itself runs in a further
                // background job that loads the row again.
                final Timer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                // Only an IDLE_ACTIVITY timer starts an activity; every other state, including a
                // running activity, a paused one or STOPPED, takes the break path below.
                if (TimerState.IDLE_ACTIVITY.equals(activeTimer.getCurrentState())) {
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            final ActiveTimer storedTimer = timerDao.getTimer(timerId);
                            if (storedTimer == null) {
                                return;
                            }
                            Logger.debug(ChannelId.TRACKING, "Starting activity: " + storedTimer);
                            // The state was IDLE_ACTIVITY when checked, so the round normally
                            // stays as it is and rises only if the row changed in between.
                            if (storedTimer.getCurrentState() != TimerState.IDLE_ACTIVITY) {
                                storedTimer.increaseCurrentRound();
                            }
                            storedTimer.setCurrentState(TimerState.ACTIVITY);
                            storedTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                            storedTimer.setCurrentActionCompletedMillis(Duration.ZERO.getMillis());
                            update(storedTimer);
                            startTracking(storedTimer);
                            scheduleActivityEnd(storedTimer.getId(), storedTimer.remainingTime());
                        }
                    });
                } else {
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            final ActiveTimer storedTimer = timerDao.getTimer(timerId);
                            if (storedTimer == null) {
                                return;
                            }
                            Logger.debug(ChannelId.TRACKING, "Starting break: " + storedTimer);
                            storedTimer.setCurrentActionStartMillis(DateTime.now().getMillis());
                            storedTimer.setCurrentActionCompletedMillis(Duration.ZERO.getMillis());
                            // The break kind and the alarm time are chosen the same way as in
                            // moveToNextState's running-break case.
                            storedTimer.setCurrentState(storedTimer.isLongBreakNext() ? TimerState.LONG_BREAK : TimerState.SHORT_BREAK);
                            update(storedTimer);
                            stopTracking(storedTimer);
                            scheduleBreakEnd(storedTimer.getId(), storedTimer.remainingTime());
                        }
                    });
                }
            }
        });
    }

    @Override
    public LiveData<TimerInfo> observeTimerDetails(Long timerId) {
        return timerDao.getTimerDetail(timerId);
    }

    @Override
    public void pauseTimer(Long timerId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ActiveTimer activeTimer = timerDao.getTimer(timerId);
                if (activeTimer == null) {
                    return;
                }
                Logger.debug(ChannelId.TRACKING, UiHelpers.newBuilder("Pausing timer ").append(activeTimer).toString());
                // Only running states become paused. Other states keep their state but still go
                // through the steps below.
                if (activeTimer.getCurrentState() == TimerState.ACTIVITY) {
                    activeTimer.setCurrentState(TimerState.PAUSED_ACTIVITY);
                } else if (activeTimer.getCurrentState() == TimerState.LONG_BREAK) {
                    activeTimer.setCurrentState(TimerState.PAUSED_LONG_BREAK);
                } else if (activeTimer.getCurrentState() == TimerState.SHORT_BREAK) {
                    activeTimer.setCurrentState(TimerState.PAUSED_SHORT_BREAK);
                }
                // Time since the action started is added to what was completed before: 5 completed
                // minutes plus a start 7 minutes ago stores 12 minutes. Clearing the start time
                // then marks that nothing is running.
                final long completedDuration = activeTimer.getCurrentActionCompleted()
                        .plus(new Duration(activeTimer.getCurrentActionStart(), DateTime.now()))
                        .getMillis();
                activeTimer.setCurrentActionCompletedMillis(completedDuration);
                activeTimer.setCurrentActionStartMillis(null);
                update(activeTimer);
                stopTracking(activeTimer);
                cancelAlarms(activeTimer);
            }
        });
    }

    @Override
    public List<Long> insertAll(Collection<Timer> timers) {
        // The count is reported before the insert, and the ids returned are the ones insertTimers
        // gives back.
        tracker.trackTiming(timers.size(), "timer");
        return timerDao.insertTimers(timers.toArray(new Timer[0]));
    }

    @Override
    public void updateAll(Collection<Timer> timers) {
        // The base class's updateAll runs before the DAO writes the rows; update follows the same
        // order for a single timer.
        super.updateAll(timers);
        timerDao.updateTimers(timers.toArray(new Timer[0]));
    }

    /**
     * A cancel takes effect because createTimerBroadcast builds an equal PendingIntent, with the
     * same receiver class, action and request code, as the one the alarm was set with.
     */
    public final void cancelAlarms(final ActiveTimer activeTimer) {
        alarmManager.cancel(createTimerBroadcast(activeTimer.getId(),
                "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_ACTIVITY"));
        alarmManager.cancel(createTimerBroadcast(activeTimer.getId(),
                "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_BREAK"));
    }

    /**
     * Builds the broadcast to TrackingActionReceiver with the timer id under "timerId".
     * FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
     */
    public final PendingIntent createTimerBroadcast(Long timerId, String action) {
        Intent receiverIntent = new Intent(context, TrackingActionReceiver.class);
        receiverIntent.setAction(action);
        receiverIntent.putExtra("timerId", timerId);
        receiverIntent.setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        int requestCode = 22;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(
                    context, requestCode, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getBroadcast(context, requestCode, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the main activity on the timer tracking screen for this timer; it serves as the
     * content intent shown for the alarm clock.
     */
    public final PendingIntent createTimerActivityIntent(Long timerId) {
        Intent contentIntent = AppUtils.createMainActivityIntent(context);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent.putExtra("TIMER_ID", timerId);
        contentIntent.putExtra("INITIAL_FRAGMENT", TimerTrackingFragment.class);
        return PendingIntent.getActivity(context, -1, contentIntent, 0);
    }

    public final void scheduleActivityEnd(Long timerId, Duration endsInDuration) {
        // getStandardMinutes truncates, so a 90-second duration is logged as 1.
        Logger.debug(ChannelId.TRACKING, "Scheduling end of activity in mins: " + endsInDuration.getStandardMinutes());
        // The duration becomes a wall-clock time to match the RTC-based alarm calls: 15 minutes
        // left gives the current time plus 900000 ms.
        long endsAtMillis = endsInDuration.getMillis() + System.currentTimeMillis();
        PendingIntent contentIntent = createTimerActivityIntent(timerId);
        PendingIntent receiverIntent = createTimerBroadcast(timerId,
                "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_ACTIVITY");
        // From Lollipop on, setAlarmClock fires at the exact time, wakes the device and links back
        // to the timer screen. Older versions use setExact with RTC_WAKEUP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(endsAtMillis, contentIntent), receiverIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, endsAtMillis, receiverIntent);
        }
    }

    /**
     * Works like scheduleActivityEnd apart from the break-end action, which is why cancelAlarms
     * cancels both actions.
     */
    public final void scheduleBreakEnd(Long timerId, Duration endsInDuration) {
        Logger.debug(ChannelId.TRACKING, "Scheduling end of break in mins: " + endsInDuration.getStandardMinutes());
        long endsAtMillis = endsInDuration.getMillis() + System.currentTimeMillis();
        PendingIntent contentIntent = createTimerActivityIntent(timerId);
        PendingIntent receiverIntent = createTimerBroadcast(timerId,
                "com.boostedproductivity.app.timer.action.ACTION_END_TIMER_BREAK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(endsAtMillis, contentIntent), receiverIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, endsAtMillis, receiverIntent);
        }
    }

    /**
     * Uses the timer's current project and task ids, so callers that change those ids must call
     * this first, as updateTrackedActivity does.
     */
    public final void stopTracking(ActiveTimer activeTimer) {
        timelineRepository.updateRecord(activeTimer.getCurrentProjectId(), activeTimer.getCurrentTaskId(), false, "timer");
    }

    /**
     * Opens a timeline record tied to this timer id; every caller does this only for a timer that
     * is in ACTIVITY.
     */
    public final void startTracking(ActiveTimer activeTimer) {
        timelineRepository.insertRecord(activeTimer.getCurrentProjectId(), activeTimer.getCurrentTaskId(), activeTimer.getId(), "timer");
    }

    @Override
    public void update(Timer timer) {
        // Every state change this class saves goes through here, so both the base class and the
        // DAO see each saved timer.
        super.update(timer);
        timerDao.updateTimers(timer);
    }

    @Override
    public Long getActiveTimerId() {
        // Synchronous query on the calling thread; observeActiveTimerId is the observable form.
        return timerDao.getActiveTimerId();
    }

    private void createTimer(Long schemeId, Long projectId, Long taskId, MutableLiveData<Long> liveData) {
        // Runs on the background thread started by the public createTimer and copies the scheme's
        // settings into a new timer.
        final TimerScheme scheme = schemeDao.getTimerScheme(schemeId);
        Timer timer = new Timer();
        timer.setName(scheme.getName());
        timer.setActivityDuration(scheme.getActivityDuration());
        timer.setShortBreakDuration(scheme.getShortBreakDuration());
        timer.setLongBreakDuration(scheme.getLongBreakDuration());
        timer.setTotalRounds(scheme.getTotalRounds());
        timer.setAutoStartActivities(scheme.isAutoStartActivities());
        timer.setAutoStartBreaks(scheme.isAutoStartBreaks());
        // A new timer starts at round 1, idle before its first activity, with zero completed time.
        // startTimer then takes the activity path and keeps round 1.
        timer.setCurrentRound(1);
        timer.setCurrentState(TimerState.IDLE_ACTIVITY);
        timer.setCurrentProjectId(projectId);
        timer.setCurrentTaskId(taskId);
        timer.setCurrentActionCompletedMillis(Duration.ZERO.getMillis());
        // The id posted below is read from the timer that insert returns.
        timer = insert(timer);
        timelineRepository.refresh();
        TrackingForegroundService.startTracking(context, timer.getId(), null);
        // postValue is used because this runs off the main thread, where setValue cannot be
        // called.
        liveData.postValue(timer.getId());
    }

    @Override
    public LiveData<TaskWithProject> observeTimerWithProjectAndTask(Long timerId) {
        return timerDao.getTimerWithProjectAndTask(timerId);
    }

    @Override
    public LiveData<TimerStateRow> observeTimerState(Long timerId) {
        return timerDao.getTimerStatus(timerId);
    }

}
