/*
 * Keeps per-period duration settings and caches of per-day duration lists. Durations and work
 * durations live in two SparseIntArrays keyed by period, which fall back to 31 and 27 when a
 * period has no entry. Each setter drops the cached list for the matching period and id. The list
 * getters read those caches and give an empty list on a miss.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;
import android.util.SparseIntArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import com.app.core.common.datetime.UiHelpers;

public class ProjectDurationPerPeriodViewModel extends AndroidViewModel {
    public TimeEntryRepository repository;
    public int defaultDuration = 31;
    public int defaultWorkDuration = 27;

    public SparseIntArray durations = new SparseIntArray();
    public SparseIntArray workDurations = new SparseIntArray();

    public Map<String,LiveData<List<DailyDuration>>> durationCache = new HashMap<>( );
    public Map<String,LiveData<List<DailyDuration>>> workDurationCache = new HashMap<>( );

    public ProjectDurationPerPeriodViewModel(Application application, TimeEntryRepository repository) {
        super(application);
        this.repository = repository;
    }

    public int getWorkDuration(int period) {
        return workDurations.get(period, defaultWorkDuration);
    }

    /**
     * Durations of zero or less, and unchanged ones, are ignored. For example, with period 3 unset
     * the old value is 31, so setDuration(id, 3, 31) changes nothing, while 14 stores 14 and
     * clears the cache entry. The value is keyed by period alone and so applies to every id, while
     * the cache removal targets only this id's entry.
     */
    public void setDuration(long id, int period, int duration) {
        int oldDuration = durations.get(period, defaultDuration);
        if (duration > 0 && duration != oldDuration) {
            durations.put(period, duration);
            durationCache.remove(cacheKey(period, id));
        }
    }
    
    public void setWorkDuration(long id, int period, int duration) {
        int oldDuration = workDurations.get(period, defaultWorkDuration);
        if (duration > 0 && duration != oldDuration) {
            workDurations.put(period, duration);
            workDurationCache.remove(cacheKey(period, id));
        }
    }

    public int getDuration(int period) {
        return durations.get(period, defaultDuration);
    }

    /**
     * On a hit this returns the LiveData's current value, which is null until that LiveData has
     * emitted; on a miss it returns a new empty list.
     */
    public List<? extends DailyDuration> getWorkDurationList(long id, int period) {
        LiveData<List<DailyDuration>> duration = workDurationCache.get(cacheKey(period, id));
                
        if (duration != null) {
            return duration.getValue();
        } else {
            return new ArrayList<>();
        }
    }

    public final String cacheKey(int period, long id) {
       return UiHelpers.newBuilder("id")
                .append(period)
                .append(id).toString();
    }

    public List<DailyDuration> getDurationList(long id, int period) {
        LiveData<List<DailyDuration>> duration = durationCache.get(cacheKey(period, id));

        if (duration != null) {
            return duration.getValue();
        } else {
            return new ArrayList<>();
        }
    }
}
