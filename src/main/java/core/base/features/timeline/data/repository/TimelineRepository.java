package core.base.features.timeline.data.repository;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Record;

import java.util.List;

import app.common.core.repository.Repository;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TimelineEntry;
import app.data.local.database.room.model.TaskTimeRow;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;
import com.jalravia.data.local.model.common.query.CombinedRecord;

/**
 * Repository for timeline records; each insert, update and remove works on Record rows, and the
 * observe methods return LiveData that emits again when the data changes.
 */
public interface TimelineRepository extends Repository<Record> {

    void insertRecord(Long projectId, Long taskId, Long timerId, String searchText);

    /**
     * Adds a record by hand with its date, duration and start and end times, where insertRecord
     * starts tracking one.
     */
    void addManualRecord(Long projectId, Long taskId, Duration elapsed, LocalDate date, LocalTime startTime, LocalTime endTime);

    LiveData<PagedList<CombinedRecord>> observePagedRecords();

    LiveData<TrackedTaskRow> observeRecord(Long id);

    /**
     * The allWeeks flag also keeps the rows of completed projects.
     */
    List<TaskTimeRow> getSummaries(LocalDate from, LocalDate to, boolean allWeeks);

    /**
     * Stops tracking the record of the project and task; with stopAll, a record tied to a timer
     * ends by removing the timer.
     */
    void updateRecord(Long projectId, Long taskId, boolean stopAll, String searchText);

    void editRecord(Long recordId, Long projectId, Long taskId, Duration duration, LocalDate date, LocalTime startTime, LocalTime endTime, String searchText);

    void removeRecord(Long recordId);

    LiveData<TrackingDetail> observeTrackingDetail(Long id);

    /**
     * Pages the task entries for the given selected id.
     */
    LiveData<PagedList<TimelineEntry>> observePagedTasks(Long selectedId);

    void refresh();

    LiveData<LocalDate> observeSummary();

    /**
     * Like getSummaries, but only for the given ids.
     */
    List<TaskTimeRow> getSummariesByIds(LocalDate minSummary, LocalDate maxSummary, long[] ids);

    LiveData<TaskRecordRow> observeItem(long id);

    Long getSelectedId();

    Long getCurrentTimerId();
}
