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

/**
 * Data access for Timer rows beyond the base CRUD; methods returning LiveData are observed, the
 * others return or act directly.
 */
public interface TimerDao extends Repository<Timer> {

    LiveData<TimerInfo> observeTimerDetails(Long timerId);

    Timer findLatest();

    void removeById(Long timerId);

    void clearByScheme(Long timerId);

    LiveData<Long> countBetween(Long schemeId, Long projectId, Long taskId);

    LiveData<Long> countAll();

    void refreshTimer(Long timerId);

    void saveTimer(ActiveTimer activeTimer);

    /**
     * Moves the timer to the given project and task.
     */
    void updateRange(Long timerId, Long projectId, Long taskId);

    LiveData<PagedList<TimerRecord>> findPagedByScheme(Long schemeId);

    ActiveTimer findById(Long id);

    Timer getCurrentTimer();

    void stopOtherTimers(Long timerId);

    void pauseTimer(Long schemeId);

    LiveData<TimerStateRow> observeTimerState(Long schemeId);

    void deleteExpired(Long schemeId);

    /**
     * Meant to be read right after an insert, to learn the id just assigned.
     */
    Long lastInsertedId();

    LiveData<TaskWithProject> findLiveForScheme(Long schemeId);
}
