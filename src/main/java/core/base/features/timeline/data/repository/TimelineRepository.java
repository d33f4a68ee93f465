package core.base.features.timeline.data.repository;

import shared.model.values.DayRange;
import shared.model.values.Duration;
import shared.model.values.RecordAttribute;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Record;

import java.util.List;

import core.base.common.repository.BaseRepository;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TimelineEntry;
import core.base.features.timeline.model.rows.TimelineSummary;
import app.data.local.database.room.model.TrackedTaskRow;
import app.data.local.database.room.model.TrackingDetail;
import core.base.features.timeline.model.rows.RecordGroup.CombinedRecord;

/**
 * Repository for timeline records; each insert, update and remove works on Record rows, and the
 * observe methods return LiveData that emits again when the data changes.
 */
public interface TimelineRepository extends BaseRepository<Record> {

    void insertRecord(Long projectId, Long taskId, Long seconds, String runningRecordId);

    /**
     * Inserts a record with date, duration and attributes set at once, where insertRecord takes
     * only a seconds count and the running record id.
     */
    void insertRecordDetailed(Long projectId, Long taskId, Long seconds, Duration duration, DayRange date, RecordAttribute attribute, RecordAttribute exclude, String text);

    LiveData<PagedList<CombinedRecord>> observePagedRecords();

    LiveData<TrackedTaskRow> observeRecord(Long id);

    /**
     * The allWeeks flag switches between summaries for every week and summaries limited to the
     * given range.
     */
    List<TimelineSummary> getSummaries(DayRange from, DayRange to, boolean allWeeks);

    /**
     * The duration is passed as a String here, unlike the Duration value taken by
     * updateRecordDetailed.
     */
    void updateRecord(Long recordId, Long projectId, boolean resetAttributes, String duration);

    void updateRecordDetailed(Long id, Long projectId, Duration duration, DayRange date, RecordAttribute attribute, RecordAttribute exclude);

    void removeRecord(Long recordId);

    LiveData<TrackingDetail> observeTrackingDetail(Long id);

    /**
     * Pages the task entries for the given selected id.
     */
    LiveData<PagedList<TimelineEntry>> observePagedTasks(Long selectedId);

    void refresh();

    LiveData<DayRange> observeSummary();

    /**
     * Like getSummaries, but only for the given ids.
     */
    List<TimelineSummary> getSummariesByIds(DayRange minSummary, DayRange maxSummary, long[] ids);

    LiveData<TaskRecordRow> observeItem(long id);

    Long getSelectedId();
}
