package app.core.data.local.repository.timerscheme;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.TimerScheme;

import app.core.common.base.BaseDao;
import com.jalravia.data.local.model.common.query.TimerConfig;
import app.core.data.local.database.model.view.TimerStateView;

/**
 * Scheme data access; both reads are observable, so callers get updates as the table changes.
 */
public interface TimerSchemeDao extends BaseDao<TimerScheme> {

    LiveData<TimerStateView> findStateById(Long id);

    /**
     * Returned as a paged, live list rather than a plain list.
     */
    LiveData<PagedList<TimerConfig>> getTimerSchemesPaged();
}
