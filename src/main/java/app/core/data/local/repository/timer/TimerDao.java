/*
 * Declares the repository contract for timers on top of the generic Repository for Timer rows.
 * Methods returning LiveData let callers observe a timer's details, state, history or linked task
 * and project as they change, while the plain getters and void commands act on a timer directly by
 * its id.
 */
package app.core.data.local.repository.timer;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Timer;

import app.common.core.repository.Repository;
import app.core.domain.data.model.tracking.timer.TimerInfo;
import com.jalravia.data.local.model.common.query.TaskWithProject;
import tracker.core.data.local.model.query.timer.TimerRecord;
import com.jalravia.data.local.model.common.query.TimerStateRow;
import com.jalravia.data.local.model.common.query.ActiveTimer;

public interface TimerDao extends Repository<Timer> {

    LiveData<TimerInfo> observeTimerDetails(Long timerId);

    Timer getFirstActiveTimer();

    void stopTimer(Long timerId);

    void skipTimer(Long timerId);

    /**
     * The new timer's id comes back as LiveData rather than a plain Long, so callers observe it
     * instead of reading it at once.
     */
    LiveData<Long> createTimer(Long schemeId, Long projectId, Long taskId);

    LiveData<Long> observeActiveTimerId();

    void refreshTimer(Long timerId);

    /**
     * Takes the ActiveTimer row type that findById returns, not a bare id.
     */
    void moveToNextState(ActiveTimer activeTimer);

    /**
     * Moves the timer to the given project and task.
     */
    void updateTrackedActivity(Long timerId, Long projectId, Long taskId);

    LiveData<PagedList<TimerRecord>> observeTimerHistory(Long timerId);

    ActiveTimer findById(Long id);

    Timer getCurrentTimer();

    void startTimer(Long timerId);

    void pauseTimer(Long timerId);

    LiveData<TimerStateRow> observeTimerState(Long timerId);

    void resumeTimer(Long timerId);

    /**
     * The id of a timer that is not stopped, or null when there is none.
     */
    Long getActiveTimerId();

    LiveData<TaskWithProject> observeTimerWithProjectAndTask(Long timerId);
}
