/*
 * Answers time-tracking statistics queries for screens by handing date ranges and ids to three
 * DAOs and returning their LiveData results. Most methods pass their arguments straight through to
 * one query. The rest derive something first: an inclusive day count for per-day averages,
 * week-aligned ranges built from the first-day-of-week preference, a percentage comparison of two
 * periods merged through a MediatorLiveData, or week totals mapped into dated duration rows. The
 * only state is the four injected final fields, and the preference is read again on every
 * week-based call.
 */
package app.core.data.local.repository.timeline;

import org.joda.time.Duration;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.core.base.common.storage.AppPreferences;
import app.core.data.source.repository.stats.TimeEntryRepository;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.DayProductivity;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.TimeEntry;
import app.data.local.database.room.model.SortPreferences.TimeRecord;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.TaskCounts;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.ProjectDao;

public class TimelineRepositoryImpl implements TimeEntryRepository {

    public final RecordDao2 recordDao2;
    public final ProjectDao projectDao;
    public final RecordDao recordDao;
    public final AppPreferences preferenceStore;

    public TimelineRepositoryImpl(RecordDao2 recordDao2, ProjectDao projectDao, RecordDao recordDao, AppPreferences preferenceStore) {
        this.recordDao2 = recordDao2;
        this.projectDao = projectDao;
        this.recordDao = recordDao;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public LiveData<Duration> getProjectRecord(LocalDate startDate, LocalDate endDate, boolean byDay) {

        // Without byDay, the DAO averages over the range on its own and no day count is passed.
        if (!byDay) {
            return recordDao2.getAverageDailyDuration(startDate, endDate);
        }
        // daysBetween excludes the end day, so adding one makes the count inclusive: the 1st to
        // the 7th gives 6 + 1 = 7 days.
        int dayCount = Days.daysBetween(startDate, endDate).getDays() + 1;
        return recordDao2.getAverageDurationPerDay(startDate, endDate, dayCount);

    }

    @Override
    public LiveData<Duration> getProjectRecordById(Long projectId) {
        return recordDao2.getTotalDuration(projectId, null);
    }

    @Override
    public LiveData<List<ProjectDurationSummary>> getProjectDurationSummaries(LocalDate from, LocalDate to) {
        return recordDao.getProjectTotalsInRange(from, to);
    }

    @Override
    public LiveData<List<TimeRecordSummary>> getTimeEntryDetails(LocalDate from, LocalDate to) {
        return recordDao.getRecordsInRange(from, to, null);
    }

    @Override
    public LiveData<Integer> getTaskCount(LocalDate from, LocalDate to) {
        return recordDao.countTasksInRange(from, to);
    }

    @Override
    public LiveData<TaskCounts> getTaskCounts(Long projectId) {
        return projectDao.getTaskCounts(projectId);
    }

    @Override
    public LiveData<List<DailyDuration>> getDailyTotals(LocalDate startDate, LocalDate endDate, Long projectId) {
        return recordDao2.getDailyTotals(startDate, endDate, projectId);
    }

    @Override
    public LiveData<List<TimeEntry>> getTimeEntries(LocalDate day) {
        return recordDao.getTimeEntries(day);
    }

    @Override
    public LiveData<List<ProjectDailyDuration>> getProjectListItems(LocalDate startDate, LocalDate endDate) {
        return recordDao2.getProjectTotals(startDate, endDate);
    }

    @Override
    public LiveData<Integer> countTasks(LocalDate startA, LocalDate endA, LocalDate startB,
                                                           LocalDate endB) {
        // Percentage change of period A's task count against period B's. For example, 15 tasks
        // against 10 gives 1500 / 10 - 100 = 50. The Integer values are unboxed into
        // BigDecimal::valueOf(long).
        return toPercentage(
                recordDao.countTasksInRange(startA, endA),
                recordDao.countTasksInRange(startB, endB),
                BigDecimal::valueOf);
    }

    @Override
    public LiveData<TimeRecord> getTimeRecord(Long id) {
        return recordDao.getRecordDetail(id);
    }

    @Override
    public LiveData<Integer> getCompletedTaskCount(LocalDate currentStart, LocalDate currentEnd,
                                                    LocalDate previousStart, LocalDate previousEnd) {
        // Same comparison as countTasks, but it uses project counts for the current period against
        // the previous one.
        return toPercentage(
                recordDao.countProjectsInRange(currentStart, currentEnd),
                recordDao.countProjectsInRange(previousStart, previousEnd),
                BigDecimal::valueOf);
    }

    @Override
    public LiveData<Integer> getTotalTaskCount(LocalDate from, LocalDate to) {
        return recordDao.countProjectsInRange(from, to);
    }

    @Override
    public LiveData<List<DayProductivity>> getDayProductivity(Long maxProjectCount) {
        return recordDao2.getDayProductivity(maxProjectCount);
    }

    @Override
    public LiveData<List<StartDateProjectTotal>> getStartDateTotals(Long maxProjectCount) {
        WeekDay weekDay = getWeekDay();
        // The end is the week boundary that WeekDay.toLocalDate derives from today. The start
        // argument is null, and maxProjectCount goes through as the third query argument.
        LocalDate endDate = WeekDay.toLocalDate(LocalDate.now(), weekDay);
        return recordDao2.getWeeklyProjectTotals(null, endDate, maxProjectCount, weekDay.weekday);
    }

    public final WeekDay getWeekDay() {
        // The setting is read on every call, so a changed first day of week applies to the next
        // query built from it.
        return WeekDay.valueOf(preferenceStore.get(PreferenceKeys.firstDayOfWeek));
    }

    // Emits the percentage change of the first source relative to the second once both have values
    // and the second one is positive.
    public final <T> LiveData<Integer> toPercentage(LiveData<T> pa, LiveData<T> pb, Function<T, BigDecimal> func) {

        MediatorLiveData<Integer> result = new MediatorLiveData<>();

        // One observer serves both sources and ignores the emitted value. It reads the current
        // values of both, so a change on either side recomputes the result from the latest pair.
        Observer<T> observer = value -> {
            T a = pa.getValue();
            T b = pb.getValue();
            if (a != null && b != null) {
                BigDecimal aNum = func.apply(a);
                BigDecimal bNum = func.apply(b);
                // Nothing is posted when the second value is zero or negative, which avoids
                // dividing by zero. The result then keeps whatever it last emitted.
                if (bNum.compareTo(BigDecimal.ZERO) > 0) {
                    // divide(divisor, HALF_UP) keeps the dividend's scale, which is 0 for values
                    // from valueOf(long). The quotient is therefore rounded to a whole number: a =
                    // 7 and b = 3 give 700 / 3 = 233.33, rounded to 233, minus 100, giving 133.
                    int percent = aNum.multiply(BigDecimal.valueOf(100L)).divide(bNum, RoundingMode.HALF_UP)
                            .subtract(BigDecimal.valueOf(100L)).intValue();
                    // postValue hands the value to the main thread later. If several posts arrive
                    // before it runs, only the last one is delivered.
                    result.postValue(percent);
                }
            }
        };

        // MediatorLiveData only observes its sources while it has an active observer, so nothing
        // is computed until the result itself is observed.
        result.addSource(pa, observer);
        result.addSource(pb, observer);
        return result;
    }

    @Override
    public LiveData<List<ProjectMonthTotal>> getProjectMonthTotals(LocalDate from, LocalDate to) {
        return recordDao2.getProjectMonthTotals(from, to);
    }

    @Override
    public LiveData<List<StartDateProjectTotal>> getStartDateTotalsInRange(LocalDate startDate, LocalDate endDate) {
        WeekDay weekDay = getWeekDay();
        // Both ends are snapped to week boundaries for the configured first day. No limit is
        // passed, so every week in the range can appear.
        LocalDate startDate2 = WeekDay.toStartDate(startDate, weekDay);
        LocalDate endDate2 = WeekDay.toLocalDate(endDate, weekDay);
        return recordDao2.getWeeklyProjectTotals(startDate2, endDate2, null, weekDay.weekday);
    }

    @Override
    public LiveData<List<StartDateProjectTotal>> getDayStartTotals(LocalDate startDate, int startDateOffset,
                                                                           Long maxProjectCount) {
        WeekDay weekDay = getWeekDay();
        LocalDate endDate = WeekDay.toLocalDate(startDate, weekDay);
        // minusWeeks(startDateOffset - 1) counts the current week as one of the offset weeks. With
        // an offset of 4 the range starts in the week three weeks before startDate and ends at the
        // boundary of startDate's week. An offset of 1 gives a single week.
        LocalDate startDate2 = WeekDay.toStartDate(startDate.minusWeeks(startDateOffset - 1), weekDay);
        return recordDao2.getWeeklyProjectTotals(startDate2, endDate, maxProjectCount, weekDay.weekday);
    }

    @Override
    public LiveData<Integer> getTaskCountByStatus(LocalDate aStart, LocalDate aEnd, LocalDate bStart, LocalDate bEnd,
                                       boolean byDay) {
        return toPercentage(
                getProjectRecord(aStart, aEnd, byDay),
                getProjectRecord(bStart, bEnd, byDay),
                it -> BigDecimal.valueOf(it.getMillis()));
    }

    @Override
    public LiveData<List<DailyDuration>> getWorkDurationPerWeek(LocalDate endDate, int weeks, Long projectId) {
        // endDate becomes the anchor week, weeks becomes the week offset, and projectId is passed
        // in the maxProjectCount position.
        return toWeekDurations(getDayStartTotals(endDate, weeks, projectId));
    }

    @Override
    public LiveData<List<DailyDuration>> getAllWorkDurationPerWeek(Long projectId) {
        // projectId is passed through to getStartDateTotals as its only argument.
        return toWeekDurations(getStartDateTotals(projectId));
    }

    // Turns per-week project totals into duration rows dated with each week's first day.
    public final LiveData<List<DailyDuration>> toWeekDurations(LiveData<List<StartDateProjectTotal>> weekTotals) {
        // The mapping runs again each time the week totals emit. It builds a new list each time
        // rather than changing the previous one.
        return Transformations.map(weekTotals, totals -> {
            List<DailyDuration> durations = new ArrayList<>();
            for (StartDateProjectTotal total : totals) {
                DailyDuration duration = new DailyDuration();
                // Each week's total becomes one row dated with that week's start date, in the same
                // order the query returned them.
                duration.date = total.startDate;
                duration.totalDuration = total.totalDuration;
                durations.add(duration);
            }
            return durations;
        });
    }

}
