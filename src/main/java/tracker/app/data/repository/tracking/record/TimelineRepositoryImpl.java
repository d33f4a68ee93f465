/*
 * Backs the timeline and tracking screens with Room records. Read methods hand back DAO LiveData,
 * paged lists or row lists directly. Write methods first make a host call (a stored value,
 * preference, navigation or screen log) on the calling thread, then queue the database work
 * through ThreadUtils. Starting tracking either inserts a fresh tracking record and starts the
 * foreground service, or redirects a different current timer. Stopping, editing and manual entry
 * all mark records and pass the list from splitIntoDays to saveAll.
 */
package tracker.app.data.repository.tracking.record;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import org.joda.time.Duration;
import org.joda.time.IllegalInstantException;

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
import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;
import com.app.core.common.datetime.DatePatterns;
import core.base.feature.model.channel.ChannelId;
import app.tracker.data.source.local.dao.RecordDao2;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TimelineEntry;
import com.jalravia.data.local.model.common.query.CombinedRecord;
import app.data.local.database.room.model.TaskTimeRow;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;
import app.core.data.local.repository.timer.TimerDao;
import core.base.features.timeline.data.repository.TimelineRepository;
import core.framework.core.logging.Logger;

/**
 * Persistence mixes inherited BaseRepository calls (insert, saveAll, update, updateAll) with
 * direct RecordDao2 calls, while timers are reached through TimerDao.
 */
public class TimelineRepositoryImpl extends BaseRepository<Record> implements TimelineRepository {
    /**
     * Receives stored values, preferences, navigation and screen-log calls, each made on the
     * calling thread before any background work is queued.
     */
    public final HostCallbacks hostCallbacks;
    public final RecordDao2 recordDao;
    public final Provider<TimerDao> timerDaoProvider;
    public final Context context;

    public TimelineRepositoryImpl(Context context, RecordDao2 recordDao,
                                  Provider<TimerDao> timerDaoProvider,
                                  HostCallbacks hostCallbacks) {
        this.recordDao = recordDao;
        this.context = context;
        this.timerDaoProvider = timerDaoProvider;
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public LiveData<TrackedTaskRow> observeRecord(Long recordId) {
        return recordDao.getTrackedTaskRow(recordId);
    }

    @Override
    public Long getSelectedId() {
        return recordDao.getTrackingRecordId();
    }

    @Override
    public Long getCurrentTimerId() {
        Timer timer = getTimerDao().getCurrentTimer();
        // Returns null when no timer is current, instead of failing on the missing timer.
        return timer == null ? null : timer.getId();
    }

    @Override
    public LiveData<PagedList<CombinedRecord>> observePagedRecords() {
        // Placeholders are enabled and each page holds 999 items, so a timeline of up to 999
        // records loads in a single page.
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(999).build();
        return new LivePagedListBuilder<>(recordDao.getCombinedRecords(), config).build();
    }

    @Override
    public List<TaskTimeRow> getSummaries(LocalDate start, LocalDate end, boolean split) {
        // Unlike getSummariesByIds, this passes no id filter: an empty id array with true as the
        // fourth argument.
        return recordDao.getRecordRows(start, end, new long[0], true, split);
    }

    @Override public void refresh() {
        // stopAllTracking reads and writes the database, so it is moved off the calling thread
        // here.
        ThreadUtils.runInBackground(this::stopAllTracking);
    }

    @Override
    public LiveData<LocalDate> observeSummary() {
        return recordDao.getFirstRecordDate();
    }

    @Override public LiveData<TaskRecordRow> observeItem(long id) {
        return recordDao.getTaskRecordRow(id);
    }

    @Override public LiveData<PagedList<TimelineEntry>> observePagedTasks(Long id) {
        // A null task filter and Integer.MAX_VALUE as the limit page through every entry for the project id.
        DataSource.Factory<Integer, TimelineEntry> factory = recordDao.getTimelineEntries(null,
            id, Integer.MAX_VALUE);
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(999).build();
        return new LivePagedListBuilder<>(factory, config).build();
    }

    @Override
    public void insertRecord(Long projectId, Long taskId, Long timerId, String searchText) {
        // The key is "task" when a task is given and "project" otherwise. The value is stored
        // before the insert is queued, so it is written even when tracking later takes the
        // other-timer branch.
        hostCallbacks.storeValue(taskId != null ? "task" : "project", searchText);
        ThreadUtils.runInBackground(() ->
            startTrackingRecord(timerId, projectId, taskId));
    }

    @Override
    public void updateRecord(Long projectId, Long taskId, boolean stopAll, String searchText) {
        Logger.info(ChannelId.TRACKING,
            "Stopping record");
        hostCallbacks.putPreference(taskId != null ? "task" : "project", searchText);
        ThreadUtils.runInBackground(() ->
            stopRecordTracking(projectId, taskId, stopAll));
    }

    @Override public void editRecord(Long recordId, Long projectId, Long taskId,
                                     Duration duration, LocalDate date, LocalTime startTime,
                                     LocalTime endTime, String searchText) {
        ThreadUtils.runInBackground(() ->
            applyRecordUpdate(recordId, startTime, endTime, searchText, projectId, taskId, duration,
                date));
    }

    @Override public void addManualRecord(Long projectId, Long taskId, Duration elapsed,
                                          LocalDate date, LocalTime startTime,
                                          LocalTime endTime) {
        // Stays null when no start time is given, and createRecord then takes the offset at the
        // current instant.
        DateTime startDateTime = null;
        if (startTime != null) {
            DateTimeZone timeZone = DatePatterns.defaultZone();
            // On a day whose clocks jump from 02:00 to 03:00, a start of 02:30 throws
            // IllegalInstantException and is retried below as 03:30.
            try {
                startDateTime = date.toDateTime(startTime, timeZone);
            } catch (IllegalInstantException exception) {
                Logger
                    .errorWithMessage(ChannelId.GENERAL,
                        "Tried to manually create record with an invalid time (DST gap).", exception
                    );
                // The start time falls into a DST gap, so move it one hour forward.
                startDateTime = date.toDateTime(startTime.plusHours(1), timeZone);
            }
        }

        // The record is tracking only when a start is given without an end, for example start
        // 09:00 and no end. No timer id is set.
        Record record = createRecord(projectId, taskId, null, date, startDateTime, startTime != null
            && endTime == null, elapsed);
        // Navigation is requested before the save is queued, so the screen changes without waiting
        // for the write.
        hostCallbacks.navigateTo("record");
        // The split is computed on the calling thread, and only saveAll runs in the background.
        final List<Record> recordsToSave = record.splitIntoDays();
        ThreadUtils.runInBackground(() -> saveAll(recordsToSave));
    }

    @Override
    public LiveData<TrackingDetail> observeTrackingDetail(Long id) {
        return recordDao.getTrackingDetail(id);
    }

    @Override
    public List<TaskTimeRow> getSummariesByIds(LocalDate start, LocalDate end, long[] ids) {
        // Null or empty ids return a new empty list, so the DAO is never queried without an id
        // filter here.
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }

        return recordDao.getRecordRows(start, end, ids, false, true);
    }

    @Override public List<Long> insertAll(Collection<Record> records) {
        // Returns the ids that the DAO reports for the inserted rows.
        return recordDao.insertRecords(records.toArray(new Record[0]));
    }

    @Override public void updateAll(Collection<Record> records) {
        // The inherited bookkeeping runs before the DAO update. update does the same for a single
        // record.
        super.updateAll(records);
        recordDao.updateRecords(records.toArray(new Record[0]));
    }

    @Override public void update(Record item) {
        super.update(item);
        recordDao.updateRecords(item);
    }

    private void applyRecordUpdate(Long recordId, LocalTime startTime, LocalTime endTime,
                                   String attribute, Long projectId, Long taskId, Duration duration, LocalDate date) {
        Record record = recordDao.getRecordById(recordId);
        // A start with no end means the edited record keeps or takes the tracking state. endTime
        // is used only for this test.
        boolean tracking = startTime != null && endTime == null;
        // When an edit ends a running record, the search text is stored under a key taken from the
        // record's old task id, which is read before it is overwritten below.
        if (record.isTracking() && !tracking) {
            hostCallbacks.putPreference(record.getTaskId() != null
                ? "task" : "project", attribute);
        }
        record.setId(recordId);
        record.setProjectId(projectId);
        record.setTaskId(taskId);

        if (tracking) {
            // A tracking record carries no fixed duration, so any duration that was passed in is
            // dropped.
            record.setDuration(null);
        } else {
            record.setDuration(duration);
        }
        record.setDate(date);
        record.setTracking(tracking);

        if (startTime != null) {
            // The start is built in the record's stored time zone, not the default zone used for
            // new records.
            record.setStartDateTime(date.toDateTime(startTime, record.getTimeZone()));
        } else {
            record.setStartDateTime(null);
        }

        final List<Record> records = record.splitIntoDays();
        saveAll(records);
    }

    @Override public void delete(Record record) {
        // Deletes directly through the DAO and does not call the superclass delete.
        recordDao.deleteRecords(record);
    }

    @Override public void removeRecord(Long id) {
        // The screen log happens on the calling thread. The lookup and the removal follow in the
        // background.
        hostCallbacks.logScreen("record");
        ThreadUtils.runInBackground(() -> saveRecordById(id));
    }

    public final Record createRecord(Long projectId, Long taskId, Long timerId, LocalDate date,
                                     DateTime startDateTime, boolean tracking, Duration duration) {
        DateTimeZone timeZone = DatePatterns.defaultZone();
        Record record = new Record();
        record.setProjectId(projectId);
        record.setTaskId(taskId);
        record.setTimerId(timerId);
        record.setDate(date);
        record.setDuration(duration);
        record.setStartDateTime(startDateTime);

        // With a start, the offset is the zone's offset at that instant, so a summer start in a
        // zone switching between +01:00 and +02:00 gets +02:00 even if entered in winter. Without
        // a start, the current offset is used.
        record.setTimeZoneOffset(timeZone.getOffset(startDateTime != null ? startDateTime :
            new DateTime(timeZone)));
        record.setTracking(tracking);
        return record;
    }

    /**
     * Sets the same fields as createRecord. startTrackingRecord calls it with the current whole
     * second and tracking set to true.
     */
    public final Record createTrackingRecord(Long projectId, Long taskId, Long timerId, LocalDate date,
                                             DateTime startDateTime, boolean tracking, Duration duration) {
        DateTimeZone timeZone = DatePatterns.defaultZone();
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
       // Removes the record through delete rather than writing it.
       delete(record);
    }

    private void startTrackingRecord(Long timerId, Long projectId, Long taskId) {
        TimerDao timerDao;
        Timer timer = getTimerDao().getCurrentTimer();
        // The record path runs when no timer is current or the current timer is the requested one.
        // Any other current timer is redirected in the else branch and gets no new record.
        if (timer == null || timer.getId().equals(timerId)) {
            boolean recordExists = false;
            Logger.info(
                ChannelId.TRACKING,
                "Beginning to track record.");
            final List<Record> records = recordDao.getTrackingRecords();
            // Nothing to do when a record for this project, task and timer is already tracking.
            for (Record runnable : records) {
                // Objects.equals treats two nulls as equal, so a request with no task and no timer
                // matches a tracking record that also has neither.
                if (Objects.equals(projectId, runnable.getProjectId())
                    && Objects.equals(taskId, runnable.getTaskId())
                    && Objects.equals(timerId, runnable.getTimerId())) {
                    recordExists = true;
                    break;
                }
            }

            if (!recordExists) {
                // Every other tracking record is stopped first, so this path leaves the new record
                // as the only one tracking.
                stopAllTracking();
                LocalDate today = LocalDate.now();
                // Milliseconds are cut off so the stored start falls on a whole second.
                DateTime now = DateTime.now().withMillisOfSecond(0);
                ChannelId channel =
                    ChannelId.TRACKING;
                Logger.info(channel, "Started tracking record");
                Record activeRecord = createTrackingRecord(projectId, taskId, timerId, today, now,
                    true, null);
                // The foreground service is started with the id of the row that was just inserted.
                Long recordId = insert(activeRecord).getId();
                TrackingForegroundService.startTracking(context, timerId, recordId);
                Logger.info(channel, "Started foreground service");
            }
        } else {
            timerDao = getTimerDao();
            // Project and task are rewritten only when either one differs. The state check below
            // runs in both cases: it resumes a paused timer, starts an idle one and leaves other
            // states alone.
            if (!Objects.equals(projectId, timer.getCurrentProjectId()) ||
                !Objects.equals(taskId, timer.getCurrentTaskId())) {
                timerDao.updateTrackedActivity(timer.getId(), projectId, taskId);
            }
            if (timer.getCurrentState() == TimerState.PAUSED_ACTIVITY) {
                timerDao.resumeTimer(timer.getId());
            } else if (timer.getCurrentState() == TimerState.IDLE_ACTIVITY) {
                timerDao.startTimer(timer.getId());
            }
        }
        Logger.info(
            ChannelId.TRACKING, "Started tracking");
    }

    private void stopRecordTracking(Long projectId, Long taskId, boolean stopAll) {
        Logger.info(
            ChannelId.TRACKING, "Stopping record AsyncTask");
        // When no tracking record matches the project and task, nothing is changed.
        Record record = recordDao.getTrackingRecord(projectId, taskId);
        if (record != null) {
            // With stopAll set and a timer on the record, only the timer is stopped and the record
            // is left as it is. Otherwise the record is ended and its split list is saved.
            if (stopAll && record.getTimerId() != null) {
                getTimerDao().stopTimer(record.getTimerId());
            } else {
                record.setTracking(false);
                final List<Record> records = record.splitIntoDays();
                saveAll(records);
            }
        }

        Logger.info(
            ChannelId.TRACKING, "Stopped all records");
    }

    private void saveRecordById(Long id) {
        Record record = recordDao.getRecordById(id);
        // An id with no matching record is ignored.
        if (record != null) {
            saveRecordInBackground(record);
        }
    }

    /**
     * The delete always runs on the background executor, even when it is called from there already.
     */
    public void saveRecordInBackground(Record record) {
        ThreadUtils.runInBackground(() ->
            persistRecord(record));
    }

    /**
     * The DAO is resolved through the provider on each call instead of being held in a field.
     */
    public final TimerDao getTimerDao() {
        return timerDaoProvider.get();
    }

    public final void stopAllTracking() {
        // Runs on the caller's thread. Each tracking record is ended and saved through its own
        // saveAll call.
        for (Record record : recordDao.getTrackingRecords()) {
            record.setTracking(false);
            saveAll(record.splitIntoDays());
        }
    }
}
