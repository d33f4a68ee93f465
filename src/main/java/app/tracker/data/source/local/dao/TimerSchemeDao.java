/*
 * Stores timer schemes, the saved activity and break durations with round counts, and reads them
 * one at a time, observed, or as a paging list sorted by name.
 */
package app.tracker.data.source.local.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valnotor.app.domain.datasource.table.TimerScheme;

import java.util.List;

import com.jalravia.data.local.model.common.query.TimerConfig;
import tracker.core.data.local.model.query.timer.TimerSchemeEntry;

@Dao
public interface TimerSchemeDao {
    @Insert
    List<Long> insertTimerSchemes(TimerScheme... timerSchemes);

    @Delete
    void deleteTimerSchemes(TimerScheme... timerSchemes);

    @Query("SELECT * FROM TimerScheme")
    List<TimerScheme> getAllTimerSchemes();

    @Update
    void updateTimerSchemes(TimerScheme... timerSchemes);

    /**
     * The timerId argument is matched against the scheme's own id; the LiveData emits null while
     * no scheme has it.
     */
    @Query("SELECT * FROM TimerScheme WHERE id = :timerId")
    LiveData<TimerSchemeEntry> observeTimerScheme(Long timerId);

    /**
     * Synchronous counterpart of observeTimerScheme, returning null for an unknown id.
     */
    @Query("SELECT * FROM TimerScheme WHERE id = :timerId")
    TimerSchemeEntry getTimerScheme(Long timerId);

    /**
     * Pages schemes alphabetically by name, selecting only the columns that TimerConfig receives.
     */
    @Query(" SELECT timerScheme.id AS id," +
            " timerScheme.name AS name," +
            " timerScheme.activityDuration AS activityDuration," +
            " timerScheme.longBreakDuration AS longBreakDuration," +
            " timerScheme.shortBreakDuration AS shortBreakDuration," +
            " timerScheme.totalRounds AS totalRounds" +
            " FROM TimerScheme timerScheme" +
            " ORDER BY timerScheme.name ASC")
    DataSource.Factory<Integer, TimerConfig> getTimerSchemesFactory();

}
