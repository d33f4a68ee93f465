/*
 * Declares the repository contract for timer schemes: besides the generic Repository operations,
 * callers can observe one scheme's entry by id or page through all scheme configurations.
 */
package app.core.data.local.repository.timerscheme;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.TimerScheme;

import app.common.core.repository.Repository;
import com.jalravia.data.local.model.common.query.TimerConfig;
import tracker.core.data.local.model.query.timer.TimerSchemeEntry;

public interface TimerSchemeDao extends Repository<TimerScheme> {

    LiveData<TimerSchemeEntry> findStateById(Long id);

    LiveData<PagedList<TimerConfig>> getTimerSchemesPaged();
}
