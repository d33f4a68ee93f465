package app.core.data.local.repository.timer;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Timer;

import app.core.common.base.BaseDao;
import app.core.data.local.database.model.view.TimerDetailView;
import app.core.data.local.database.model.view.TimerLatestView;
import app.core.data.local.database.model.view.TimerListItem;
import app.core.data.local.database.model.view.TimerRangeView;
import app.core.data.local.database.model.view.TimerWithRecords;

/**
 * Data access for Timer rows beyond the base CRUD; methods returning LiveData are observed, the
 * others return or act directly.
 */
public interface TimerDao extends BaseDao<Timer> {

    LiveData<TimerDetailView> findStateById(Long time);

    Timer findLatest();

    void removeById(Long timerId);

    void clearByLane(Long laneId);

    LiveData<Long> countBetween(Long start, Long end, Long lane);

    LiveData<Long> countAll();

    void deleteByTimer(Long time);

    void saveTimer(TimerWithRecords timer);

    /**
     * Parameter order is previous scheme, then to, then from; callers must pass the target before
     * the source.
     */
    void updateRange(Long previousScheme, Long to, Long from);

    LiveData<PagedList<TimerListItem>> findPagedByLane(Long laneId);

    TimerWithRecords findLatestByScheme(Long schemeId);

    Timer getLastTimer();

    void deleteByScheme(Long schemeId);

    void deleteRecord(Long time);

    LiveData<TimerRangeView> findRangeByScheme(Long schemeId);

    void deleteExpired(Long time);

    /**
     * Meant to be read right after an insert, to learn the id just assigned.
     */
    Long lastInsertedId();

    LiveData<TimerLatestView> findLiveForScheme(Long schemeId);
}
