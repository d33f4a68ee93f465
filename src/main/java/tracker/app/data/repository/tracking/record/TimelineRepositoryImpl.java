package tracker.app.data.repository.tracking.record;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;
import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0oOOu172O0oOOu8b2u172;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerState;
import com.valnotor.app.services.TrackingForegroundService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.main.common.host.HostCallbacks;
import core.base.features.timeline.data.repository.BaseRepository;
import tracker.app.common.util.concurrent.BackgroundExecutor;
import tracker.app.common.util.time.TimeZones;
import tracker.app.data.logging.model.LogCategory;
import tracker.app.data.repository.database.dao.RecordDao;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TimelineEntry;
import tracker.app.data.repository.database.model.TimelineRecords;
import tracker.app.data.repository.database.model.TimelineRow;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;
import core.base.features.timeline.data.repository.TimerRepository;
import core.framework.core.logging.Logger;

public class TimelineRepositoryImpl extends BaseRepository<Record> implements TimelineRepository {
    public final HostCallbacks hostCallbacks;
    public final RecordDao recordDao;
    public final Provider<TimerRepository> timerDaoProvider;
    public final Context context;

    public TimelineRepositoryImpl(Context context, RecordDao recordDao,
                                  Provider<TimerRepository> timerDaoProvider,
                                  HostCallbacks hostCallbacks) {
        this.recordDao = recordDao;
        this.context = context;
        this.timerDaoProvider = timerDaoProvider;
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public LiveData<TrackedTaskRow> observeRecord(Long recordId) {
        return recordDao.observeRecord(recordId);
    }

    @Override
    public Long getSelectedId() {
        return recordDao.findSelectedId();
    }

    @Override
    public LiveData<PagedList<TimelineRecords.CombinedRecord>> observePagedRecords() {
        // With placeholders on and pages of 999 rows, most timelines load in a single page while
        // the list still knows its full size.
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(999).build();
        return new LivePagedListBuilder<>(recordDao.pagedRecords(), config).build();
    }

    @Override
    public List<TimelineRow> getRows(LocalDate start, LocalDate end, boolean split) {
        // The empty id array together with a true flag selects rows without restricting them by
        // id.
        return recordDao.findRows(start, end, new long[0], true, split);
    }

    @Override public void refresh() {
        // Refresh ends every running record on a background thread and does not reload any data.
        BackgroundExecutor.execute(this::stopAllTracking);
    }

    @Override
    public LiveData<LocalDate> observeSummary() {
        return recordDao.observeLatestDate();
    }

    @Override public LiveData<TaskRecordRow> observeItem(long id) {
        return recordDao.observeItemRow(id);
    }

    @Override public LiveData<PagedList<TimelineEntry>> observePagedTasks(Long id) {
        // A null filter and Integer.MAX_VALUE as the limit page through every entry for the id.
        DataSource.Factory<Integer, TimelineEntry> factory = recordDao.pagedTasks(id,
            null, Integer.MAX_VALUE);
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(999).build();
        return new LivePagedListBuilder<>(factory, config).build();
    }

    @Override
    public void insertRecord(Long projectId, Long taskId, Long timerId, String searchText) {
        hostCallbacks.storeValue(taskId != null ? "task" : "project", searchText);
        BackgroundExecutor.execute(() ->
            startTrackingRecord(timerId, projectId, taskId));
    }

    @Override
    public void updateRecord(Long projectId, Long taskId, boolean stopAll, String searchText) {
        Logger.info(LogCategory.TRACKING,
            "Stopping record");
        hostCallbacks.putPreference(taskId != null ? "task" : "project", searchText);
        BackgroundExecutor.execute(() ->
            stopRecordTracking(projectId, taskId, stopAll));
    }

    @Override public void editRecord(Long recordId, Long projectId, Long taskId,
                                     O0Oo0u169O0Oo0uc92u169_2 duration, LocalDate date, LocalTime startTime,
                                     LocalTime endTime, String searchText) {
        BackgroundExecutor.execute(() ->
            applyRecordUpdate(recordId, startTime, endTime, searchText, projectId, taskId, duration,
                date));
    }

    @Override public void addManualRecord(Long projectId, Long taskId, O0Oo0u169O0Oo0uc92u169_2 elapsed,
                                          LocalDate date, LocalTime startTime,
                                          LocalTime endTime) {
        DateTime startDateTime = null;
        if (startTime != null) {
            DateTimeZone timeZone = TimeZones.getTimeZone();
            try {
                // Joda throws when the local start time does not exist in the zone, as inside a
                // DST gap; the catch retries one hour later. The retry assumes a one-hour gap and
                // is not itself guarded, so a wider gap would still throw here.
                startDateTime = date.toDateTime(startTime, timeZone);
            } catch (O0oOOu172O0oOOu8b2u172 exception) {
                Logger
                    .error(LogCategory.GENERAL,
                        "Tried to manually create record with an invalid time (DST gap).", exception
                    );
                // The start time falls into a DST gap, so move it one hour forward.
                startDateTime = date.toDateTime(startTime.plusHours(1), timeZone);
            }
        }

        // The record counts as running only when a start time is given without an end time; in
        // that case the elapsed value is still stored as passed in.
        Record record = createRecord(projectId, taskId, null, date, startDateTime, startTime != null
            && endTime == null, elapsed);
        hostCallbacks.navigateTo("record");
        // A record may cross midnight, so it is split into per-day records before saving, and
        // every piece returned is saved.
        final List<Record> recordsToSave = record.splitIntoDays();
        saveRecords(recordsToSave);
    }

    @Override
    public LiveData<TrackingDetail> observeTrackingDetail(Long id) {
        return recordDao.observeDetail(id);
    }

    @Override
    public List<TimelineRow> getRowsByIds(LocalDate start, LocalDate end, long[] ids) {
        // A null or empty id array returns an empty list without querying, because passing no ids
        // to findRows with a false flag would change the query's meaning.
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }

        return recordDao.findRows(start, end, ids, false, true);
    }

    @Override public List<Long> insertAll(Collection<Record> records) {
        return recordDao.insertRecords(records.toArray(new Record[0]));
    }

    @Override public void updateAll(Collection<Record> records) {
        // The base bookkeeping runs before the DAO write; both must stay in this order for each
        // batch.
        super.updateAll(records);
        recordDao.updateRecords(records.toArray(new Record[0]));
    }

    @Override public void update(Record item) {
        super.update(item);
        recordDao.updateRecords(item);
    }

    private void applyRecordUpdate(Long recordId, LocalTime startTime, LocalTime endTime,
                                   String attribute, Long projectId, Long taskId, O0Oo0u169O0Oo0uc92u169_2 duration, LocalDate date) {
        Record record = recordDao.findRecord(recordId);
        // The edited record is tracking exactly when a start time is given without an end time; a
        // tracking record has its duration cleared.
        boolean tracking = startTime != null && endTime == null;
        // The preference is written only when a running record is being stopped by this edit,
        // keyed by the stored record's task and not the new one.
        if (record.isTracking() && !tracking) {
            hostCallbacks.putPreference(record.getTaskId() != null
                ? "task" : "project", attribute);
        }
        record.setId(recordId);
        record.setProjectId(projectId);
        record.setTaskId(taskId);

        if (tracking) {
            record.setDuration(null);
        } else {
            record.setDuration(duration);
        }
        record.setDate(date);
        record.setTracking(tracking);

        if (startTime != null) {
            // The start is rebuilt in the record's own stored zone and not the current device
            // zone, unlike addManualRecord; this call has no DST-gap handling.
            record.setStartDateTime(date.toDateTime(startTime, record.getTimeZone()));
        } else {
            record.setStartDateTime(null);
        }

        // An edit can move the record across midnight, so it is split again before saving.
        final List<Record> records = record.splitIntoDays();
        saveRecords(records);
    }

    @Override public void removeRecord(Long id) {
        hostCallbacks.logScreen("record");
        BackgroundExecutor.execute(() -> saveRecordById(id));
    }

    public final Record createRecord(Long projectId, Long taskId, Long timerId, LocalDate date,
                                     DateTime startDateTime, boolean tracking, O0Oo0u169O0Oo0uc92u169_2 duration) {
        DateTimeZone timeZone = TimeZones.getTimeZone();
        Record record = new Record();
        record.setProjectId(projectId);
        record.setTaskId(taskId);
        record.setTimerId(timerId);
        record.setDate(date);
        record.setDuration(duration);
        record.setStartDateTime(startDateTime);

        // The offset is taken at the start time when one is known, and otherwise at the current
        // instant, so DST changes give the offset that was in effect at the start.
        record.setTimeZoneOffset(timeZone.getOffset(startDateTime != null ? startDateTime :
            new DateTime(timeZone)));
        record.setTracking(tracking);
        return record;
    }

    public final Record createTrackingRecord(Long projectId, Long taskId, Long timerId, LocalDate date,
                                             DateTime startDateTime, boolean tracking, O0Oo0u169O0Oo0uc92u169_2 duration) {
        DateTimeZone timeZone = TimeZones.getTimeZone();
        Record record = new Record();
        record.setProjectId(projectId);
        record.setTaskId(taskId);
        record.setTimerId(timerId);
        record.setDate(date);
        record.setDuration(duration);
        record.setStartDateTime(startDateTime);

        record.setTimeZoneOffset(timeZone.getOffset(startDateTime != null ? startDateTime :
            new DateTime(timeZone)));
        record.setTracking(tracking);
        return record;
    }

    private void persistRecord(Record record) {
       recordDao.save(record);
    }

    private void startTrackingRecord(Long timerId, Long projectId, Long taskId) {
        TimerRepository timerDao;
        Timer timer = getTimerDao().getCurrentTimer();
        // Only with no current timer, or when the current timer is the one being started, is a
        // plain record started; any other timer is retargeted instead.
        if (timer == null || timer.getId().equals(timerId)) {
            boolean recordExists = false;
            Logger.info(
                LogCategory.TRACKING,
                "Beginning to track record.");
            // Nothing happens when a record for the same project, task and timer is already
            // tracking, so a repeated start keeps the running record and does not restart it.
            final List<Record> records = recordDao.findTracking();
            // Nothing to do when a record for this project, task and timer is already tracking.
            for (Record runnable : records) {
                if (Objects.equals(projectId, runnable.getProjectId())
                    && Objects.equals(taskId, runnable.getTaskId())
                    && Objects.equals(timerId, runnable.getTimerId())) {
                    recordExists = true;
                    break;
                }
            }

            if (!recordExists) {
                // All other tracking records are stopped first, so at most one record stays
                // tracking after this call.
                stopAllTracking();
                LocalDate today = LocalDate.now();
                // Milliseconds are dropped, so a start at 10:15:42.873 is stored as 10:15:42.000.
                DateTime now = DateTime.now().withMillisOfSecond(0);
                LogCategory channel =
                    LogCategory.TRACKING;
                Logger.info(channel, "Started tracking record");
                Record activeRecord = createTrackingRecord(projectId, taskId, timerId, today, now,
                    true, null);
                // The record is inserted before the foreground service starts, because the service
                // is handed the id produced by the insert.
                Long recordId = insert(activeRecord).getId();
                TrackingForegroundService.startTracking(context, timerId, recordId);
                Logger.info(channel, "Started foreground service");
            }
        } else {
            timerDao = getTimerDao();
            // The timer's project and task are updated only when either one differs;
            // Objects.equals treats two nulls as equal.
            if (!Objects.equals(projectId, timer.getCurrentProjectId()) ||
                !Objects.equals(taskId, timer.getCurrentTaskId())) {
                timerDao.updateRange(timer.getId(), projectId, taskId);
            }
            // A paused or idle timer has the matching state cleared so that it resumes; any other
            // state is left as it is.
            if (timer.getCurrentState() == TimerState.PAUSED_ACTIVITY) {
                timerDao.deleteExpired(timer.getId());
            } else if (timer.getCurrentState() == TimerState.IDLE_ACTIVITY) {
                timerDao.deleteIdle(timer.getId());
            }
        }
        Logger.info(
            LogCategory.TRACKING, "Started tracking");
    }

    private void stopRecordTracking(Long projectId, Long taskId, boolean stopAll) {
        Logger.info(
            LogCategory.TRACKING, "Stopping record AsyncTask");
        // When no record matches the project and task, nothing is stopped and only the log lines
        // are written.
        Record record = recordDao.findRecordByIds(projectId, taskId);
        if (record != null) {
            // With stopAll, a record tied to a timer is ended by removing the timer instead of
            // changing the record; without stopAll, or without a timer, the record is marked
            // stopped and saved per day.
            if (stopAll && record.getTimerId() != null) {
                getTimerDao().removeById(record.getTimerId());
            } else {
                record.setTracking(false);
                final List<Record> records = record.splitIntoDays();
                saveRecords(records);
            }
        }

        Logger.info(
            LogCategory.TRACKING, "Stopped all records");
    }

    private void saveRecordById(Long id) {
        Record record = recordDao.findRecord(id);
        if (record != null) {
            saveRecordInBackground(record);
        }
    }

    /**
     * The save always runs on the background executor, even when it is called from there already.
     */
    public void saveRecordInBackground(Record record) {
        BackgroundExecutor.execute(() ->
            persistRecord(record));
    }

    public final TimerRepository getTimerDao() {
        return timerDaoProvider.get();
    }

    public final void stopAllTracking() {
        // Each tracking record is stopped and split per day, so a session that ran past midnight
        // is stored as one record for each day it covered.
        for (Record record : recordDao.findTracking()) {
            record.setTracking(false);
            saveRecords(record.splitIntoDays());
        }
    }
}
