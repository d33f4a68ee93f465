/*
 * Read-only contract for time statistics, with every method returning LiveData so callers observe
 * totals, counts and per-day, per-week or per-month rows instead of waiting for them. Ranges come
 * as Joda LocalDate start and end pairs, a single project as a boxed Long id, and summed time as a
 * Joda Duration. No method here writes data.
 */
package app.core.data.source.repository.stats;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.local.database.room.model.TaskCounts;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.DayProductivity;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.data.local.database.room.model.SortPreferences.TimeRecord;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;

public interface TimeEntryRepository {
    /**
     * Gives one Duration for the range, with the completed flag passed along as a further filter.
     */
    LiveData<Duration> getProjectRecord(LocalDate startDate, LocalDate endDate,
            boolean completed);

    LiveData<Duration> getProjectRecordById(Long projectId);

    LiveData<List<ProjectDurationSummary>> getProjectDurationSummaries(LocalDate startDate,
            LocalDate endDate);

    LiveData<List<TimeRecordSummary>> getTimeEntryDetails(LocalDate startDate, LocalDate endDate);

    LiveData<Integer> getTaskCount(LocalDate startDate, LocalDate endDate);

    LiveData<TaskCounts> getTaskCounts(Long projectId);

    LiveData<List<DailyDuration>> getDailyTotals(LocalDate startDate, LocalDate endDate,
            Long projectId);

    LiveData<List<TimeEntry>> getTimeEntries(LocalDate date);

    LiveData<List<ProjectDailyDuration>> getProjectListItems(LocalDate startDate, LocalDate endDate);

    /**
     * Takes two separate date ranges, each as a start and end; getCompletedTaskCount and
     * getTaskCountByStatus share this four-date shape.
     */
    LiveData<Integer> countTasks(LocalDate firstStart, LocalDate firstEnd,
            LocalDate secondStart, LocalDate secondEnd);

    LiveData<TimeRecord> getTimeRecord(Long projectId);

    LiveData<Integer> getCompletedTaskCount(LocalDate firstStart, LocalDate firstEnd,
            LocalDate secondStart, LocalDate secondEnd);

    LiveData<Integer> getTotalTaskCount(LocalDate startDate, LocalDate endDate);

    LiveData<List<DayProductivity>> getDayProductivity(Long projectId);

    LiveData<List<StartDateProjectTotal>> getStartDateTotals(Long projectId);

    LiveData<List<ProjectMonthTotal>> getProjectMonthTotals(LocalDate startDate, LocalDate endDate);

    LiveData<List<StartDateProjectTotal>> getStartDateTotalsInRange(LocalDate startDate,
            LocalDate endDate);

    /**
     * The range is a start date and a number of days rather than two dates, together with a
     * project id.
     */
    LiveData<List<StartDateProjectTotal>> getDayStartTotals(LocalDate date, int days, Long projectId);

    /**
     * The project's weekly totals over the given number of weeks up to the week holding endDate,
     * each row dated with its week's first day.
     */
    LiveData<List<DailyDuration>> getWorkDurationPerWeek(LocalDate endDate, int weeks, Long projectId);

    /** The project's weekly totals over all its weeks, each row dated with its week's first day. */
    LiveData<List<DailyDuration>> getAllWorkDurationPerWeek(Long projectId);

    /**
     * The same two ranges as countTasks plus a completed flag, giving a single Integer.
     */
    LiveData<Integer> getTaskCountByStatus(LocalDate firstStart, LocalDate firstEnd,
            LocalDate secondStart, LocalDate secondEnd, boolean completed);
}
