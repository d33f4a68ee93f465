/*
 * Shows one day's time entries as bars. onCreate binds the views, dims the layout, styles the
 * calendar view and points the shared view model at this component's date. Each emission of the
 * records reaches updateEntries, which hands them with the date to DailyCalendarView, redraws it
 * and fades the layout in on the first delivery. The date field must be set before onCreate,
 * because it drives both the query and the drawing.
 */
package com.valnotor.app.components.view.reports;

import org.joda.time.LocalDate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.DailyCalendarViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.data.local.database.room.model.SortPreferences.TimeEntry;
import timer.core.core.core.util.AppUtils;

public class DailyCalendarComponent extends FragmentComponent {
    //region Fields
    @BindView(R.id.dailyCalendarView)
    public DailyCalendarView dailyCalendarView;
    @BindView(R.id.vgLayout)
    public ViewGroup vgLayout;

    public DailyCalendarViewModel dailyCalendarViewModel;

    public LocalDate date;
    //endregion

    //region Public Constructors
    public DailyCalendarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion

    //region Private Methods
    private void updateEntries(List<TimeEntry> entries) {
        // A null emission is drawn as an empty day instead of being passed on, because onDraw
        // iterates the list directly.
        if (entries == null)
            entries = new ArrayList<>();

        dailyCalendarView.date = date;
        dailyCalendarView.entries = entries;
        dailyCalendarView.invalidate();
        // The layout holds the alpha set in onCreate only until the first fade starts, so later
        // updates redraw without repeating the one-second fade.
        if (vgLayout.getAlpha() == Utils.FLOAT_EPSILON) {
            AppUtils.fadeInView(vgLayout, 1000L).start();
        }
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        ButterKnife.bind(this, this);

        dailyCalendarViewModel = getViewModel(DailyCalendarViewModel.class);

        // Nearly invisible until the first records arrive; updateEntries checks for this exact
        // value.
        vgLayout.setAlpha(Utils.FLOAT_EPSILON);

        dailyCalendarView.setBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.calendar_bar_background));
        dailyCalendarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.calendar_border));
        dailyCalendarView.setLabelColor(ContextCompat.getColor(getContext(), R.color.text_secondary));

        //region Set Record List Properties
        if (dailyCalendarViewModel.dailyRecords == null || date != dailyCalendarViewModel.dateRange) {
            dailyCalendarViewModel.dateRange = date;
            dailyCalendarViewModel.dailyRecords = dailyCalendarViewModel.recordRepository.getTimeEntries(date);
        }

        observeRange(dailyCalendarViewModel.dailyRecords, getParentFragment(), this::updateEntries);
        //endregion
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
    //endregion

    //region Base Class Methods
    @Override
    public int getLayout() {
        return R.layout.component_daily_calendar;
    }
    //endregion
}
