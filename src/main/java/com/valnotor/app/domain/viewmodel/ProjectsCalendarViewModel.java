/*
 * Serves weekly, daily and monthly project totals for a date range, caching one LiveData per
 * frequency. All three share the startDate, endDate and timeFrequency fields. A cached result is
 * reused only when both the range and the frequency match the last request of any kind. Switching
 * frequency, even back to one that is already cached, queries the repository again.
 */
package com.valnotor.app.domain.viewmodel;

import org.joda.time.LocalDate;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.core.data.source.repository.stats.TimeEntryRepository;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.main.ui.screens.reports.filter.TimeFrequency;

public class ProjectsCalendarViewModel extends AndroidViewModel {
    public TimeEntryRepository repository;
    public LiveData<List<StartDateProjectTotal>> weeklyData;
    public LocalDate startDate;
    public LocalDate endDate;
    public TimeFrequency timeFrequency;
    public LiveData<List<ProjectDailyDuration>> dailyData;
    public LiveData<List<ProjectMonthTotal>> monthlyData;

    public ProjectsCalendarViewModel(Application application,
                                     TimeEntryRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<StartDateProjectTotal>> getWeeklyData(LocalDate startDate, LocalDate endDate, WeekDay firstDay) {
        TimeFrequency weekly = TimeFrequency.WEEKLY;

        // The null check comes first and short-circuits, so on the first call the null startDate
        // and endDate are never compared. The stored dates are the raw arguments, while the query
        // uses them after the WeekDay conversions with firstDay. firstDay itself plays no part in
        // the comparison.
        if (weeklyData == null || !this.startDate.equals(startDate) || !this.endDate.equals(endDate) || timeFrequency != weekly) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.timeFrequency = weekly;
            weeklyData = repository.getStartDateTotalsInRange(WeekDay.toStartDate(startDate, firstDay), WeekDay.toLocalDate(endDate, firstDay));
        }
        return weeklyData;
    }

    public LiveData<List<ProjectDailyDuration>> getDailyData(LocalDate startDate, LocalDate endDate) {
        TimeFrequency daily = TimeFrequency.DAILY;

        if (dailyData == null || !this.startDate.equals(startDate) || !this.endDate.equals(endDate) || timeFrequency != daily) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.timeFrequency = daily;
            dailyData = repository.getProjectListItems(startDate, endDate);
        }
        return dailyData;
    }

    public LiveData<List<ProjectMonthTotal>> getMonthlyData(LocalDate startDate, LocalDate endDate) {
        TimeFrequency monthly = TimeFrequency.MONTHLY;

        if (monthlyData == null || !this.startDate.equals(startDate) || !this.endDate.equals(endDate) || timeFrequency != monthly) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.timeFrequency = monthly;
            // Widens the range to whole months: a start on day 15 becomes day 1 of its month, and
            // the end becomes the last day of its month, such as 30 or 31.
            monthlyData = repository.getProjectMonthTotals(startDate.withDayOfMonth(1),
                    endDate.dayOfMonth().withMaximumValue());
        }
        return monthlyData;
    }
}
