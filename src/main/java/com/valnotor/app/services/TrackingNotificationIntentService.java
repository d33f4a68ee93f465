/*
 * Performs the notification button actions on the JobIntentService worker thread, choosing by
 * intent action between TimerManager for the five timer actions and TimelineRepository for
 * starting or stopping tracking. Ids come from getters that turn the -1 default into null, and
 * each case checks its required id before calling anything.
 */
package com.valnotor.app.services;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.valnotor.framework.dagger.factory.DaggerJobIntentService;

import app.core.data.source.repository.timer.TimerManager;
import core.base.features.timeline.data.repository.TimelineRepository;

public class TrackingNotificationIntentService extends DaggerJobIntentService {

    /**
     * Both fields are used in onHandleWork without null checks, so they must be set before any
     * work is handled.
     */
    public TimelineRepository timelineRepository;
    public TimerManager timerManager;

    // Each id getter returns null when the extra is missing (-1).
    public final Long getTimerId(Intent intent) {
        // An id really equal to -1 cannot be told apart from a missing one.
        long timerId = intent.getLongExtra("timerId", -1);
        if(timerId != -1) {
            return timerId;
        }
        else {
            return null;
        }
    }

    public final Long getProjectId(Intent intent) {
        long projectId = intent.getLongExtra("projectId", -1);
        if(projectId != -1) {
            return projectId;
        }
        else {
            return null;
        }
    }

    public final Long getTaskId(Intent intent) {
        long taskId = intent.getLongExtra("taskId", -1);
        if(taskId != -1) {
            return taskId;
        }
        else {
            return null;
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Work with no action, or an action matching no case, does nothing.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.boostedproductivity.app.tracking.action.START_TIMER":
                    // Each timer action needs a timer id; without one the request is dropped.
                    if(getTimerId(intent) != null){
                        timerManager.startTimer(getTimerId(intent));
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.PAUSE_TIMER":
                    if(getTimerId(intent) != null){
                        timerManager.pauseTimer(getTimerId(intent));
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.RESUME_TIMER":
                    if(getTimerId(intent) != null){
                        timerManager.resumeTimer(getTimerId(intent));
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.STOP_TIMER":
                    if(getTimerId(intent) != null){
                        timerManager.stopTimer(getTimerId(intent));
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.SKIP_TIMER":
                    if(getTimerId(intent) != null) {
                        timerManager.skipTimer(getTimerId(intent));
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.START_TRACKING":
                    // A project id is required but the task id may be null; for example, projectId
                    // 5 with no taskId inserts a record for project 5 and a null task, labelled
                    // with "tracking_notification".
                    if(getProjectId(intent) != null) {
                        timelineRepository.insertRecord(getProjectId(intent), getTaskId(intent), null, "tracking_notification");
                    }
                    break;
                case "com.boostedproductivity.app.tracking.action.STOP_TRACKING":
                    // Stopping follows the same id rules as starting: no project id means no
                    // update.
                    if(getProjectId(intent) != null) {
                        timelineRepository.updateRecord(getProjectId(intent), getTaskId(intent), true, "tracking_notification");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
