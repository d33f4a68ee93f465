package app.core.data.source.repository.stats;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;
import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.local.database.room.model.TaskCounts;
import app.core.data.source.local.model.query.ProjectMonthTotal;
import app.core.data.source.local.model.query.DayProductivity;
import app.core.data.source.local.model.query.DailyTotal;
import app.core.data.source.local.model.query.ProjectDurationSummary;
import app.core.data.source.local.model.query.ProjectStatsItem;
import app.core.data.source.local.model.query.StartDateProjectTotal;
import app.core.data.source.local.model.query.TimeEntry;
import app.core.data.source.local.model.query.TimeRecord;
import app.core.data.source.local.model.query.TimeEntryDetail;

/**
 * Statistics queries over tracked time. Every method returns LiveData, so callers observe the
 * result rather than read it at once, and a changed value arrives as a new emission.
 */
public interface TimeEntryRepository {
    /**
     * The completed flag narrows the record to projects in that state, within the given start and
     * end dates.
     */
    LiveData<O0Oo0u169O0Oo0uc92u169_2> getProjectRecord(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate,
            boolean completed);

    LiveData<O0Oo0u169O0Oo0uc92u169_2> getProjectRecordById(Long projectId);

    LiveData<List<ProjectDurationSummary>> getProjectDurationSummaries(O0ooou177O0ooou640u177 startDate,
            O0ooou177O0ooou640u177 endDate);

    LiveData<List<TimeEntryDetail>> getTimeEntryDetails(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate);

    LiveData<Integer> getTaskCount(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate);

    LiveData<TaskCounts> getTaskCounts(Long projectId);

    LiveData<List<DailyTotal>> getDailyTotals(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate,
            Long projectId);

    LiveData<List<TimeEntry>> getTimeEntries(O0ooou177O0ooou640u177 date);

    LiveData<List<ProjectStatsItem>> getProjectListItems(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate);

    /**
     * Takes two date ranges rather than one, so a count can span a pair of windows, such as a
     * current and an earlier period.
     */
    LiveData<Integer> countTasks(O0ooou177O0ooou640u177 firstStart, O0ooou177O0ooou640u177 firstEnd,
            O0ooou177O0ooou640u177 secondStart, O0ooou177O0ooou640u177 secondEnd);

    LiveData<TimeRecord> getTimeRecord(Long projectId);

    LiveData<Integer> getCompletedTaskCount(O0ooou177O0ooou640u177 firstStart, O0ooou177O0ooou640u177 firstEnd,
            O0ooou177O0ooou640u177 secondStart, O0ooou177O0ooou640u177 secondEnd);

    LiveData<Integer> getTotalTaskCount(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate);

    LiveData<List<DayProductivity>> getDayProductivity(Long projectId);

    LiveData<List<StartDateProjectTotal>> getStartDateTotals(Long projectId);

    LiveData<List<ProjectMonthTotal>> getProjectMonthTotals(O0ooou177O0ooou640u177 startDate, O0ooou177O0ooou640u177 endDate);

    LiveData<List<StartDateProjectTotal>> getStartDateTotalsInRange(O0ooou177O0ooou640u177 startDate,
            O0ooou177O0ooou640u177 endDate);

    /**
     * Uses a start date plus a day count instead of an end date; days gives the width of the
     * window.
     */
    LiveData<List<StartDateProjectTotal>> getDayStartTotals(O0ooou177O0ooou640u177 date, int days, Long projectId);

    /**
     * Counts with the same two-range shape as countTasks, limited to tasks whose completed state
     * matches the flag.
     */
    LiveData<Integer> getTaskCountByStatus(O0ooou177O0ooou640u177 firstStart, O0ooou177O0ooou640u177 firstEnd,
            O0ooou177O0ooou640u177 secondStart, O0ooou177O0ooou640u177 secondEnd, boolean completed);
}
