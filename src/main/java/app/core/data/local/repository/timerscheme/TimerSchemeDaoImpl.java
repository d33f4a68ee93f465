/*
 * Implements the timer scheme repository by forwarding each operation to a timer scheme
 * data-access object, reporting some calls through the host callbacks first. Collections reach the
 * dao as arrays, and single and bulk updates run the base repository's version before the dao's.
 * Deletion is queued to a background thread, so it returns before the row is gone.
 */
package app.core.data.local.repository.timerscheme;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.TimerScheme;

import java.util.Collection;
import java.util.List;

import app.main.common.host.HostCallbacks;
import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;
import com.jalravia.data.local.model.common.query.TimerConfig;
import tracker.core.data.local.model.query.timer.TimerSchemeEntry;

public class TimerSchemeDaoImpl extends BaseRepository<TimerScheme> implements TimerSchemeDao {


    public final app.tracker.data.source.local.dao.TimerSchemeDao dao;
    public final HostCallbacks tracker;

    public TimerSchemeDaoImpl(app.tracker.data.source.local.dao.TimerSchemeDao dao, HostCallbacks tracker){
        this.dao = dao;
        this.tracker = tracker;
    }

    @Override
    public LiveData<TimerSchemeEntry> findStateById(Long id) {
        return dao.observeTimerScheme(id);
    }

    @Override
    public List<Long> insertAll(Collection<TimerScheme> timerSchemes) {
        // Reports the batch size before inserting; an empty collection still reports zero and
        // passes an empty array.
        tracker.trackTiming(timerSchemes.size(),"timerScheme");
        return dao.insertTimerSchemes(timerSchemes.toArray(new TimerScheme[0]));
    }

    @Override
    public LiveData<PagedList<TimerConfig>> getTimerSchemesPaged() {
        DataSource.Factory<Integer, TimerConfig> factory = dao.getTimerSchemesFactory();
        // Each page holds up to 999 schemes, and positions not yet loaded show up as null
        // placeholders in the list.
        PagedList.Config configs = new PagedList.Config.Builder()
                .setEnablePlaceholders(true).setPageSize(999).build();
        return new LivePagedListBuilder<Integer, TimerConfig>(factory, configs).build();
    }

    @Override
    public void updateAll(Collection<TimerScheme> timerSchemes) {
        super.updateAll(timerSchemes);
        dao.updateTimerSchemes(timerSchemes.toArray(new TimerScheme[0]));
    }

    @Override
    public void delete(TimerScheme timerScheme) {
        tracker.logScreen("timerScheme");
        // the actual deletion runs off the calling thread
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The runnable captures timerScheme, and delete has already returned when this
                // runs, so a read made right after delete may still see the row.
                dao.deleteTimerSchemes(timerScheme);
            }
        });    }

    @Override
    public void update(TimerScheme timerScheme) {
        super.update(timerScheme);
        dao.updateTimerSchemes(timerScheme);
    }
}
