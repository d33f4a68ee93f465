/*
 * Shows logged time records in a multi-day week view and lets the user change how many day columns
 * are visible. onCreate reads the view models and the stored day count, and onCreateView binds the
 * layout. onViewCreated must run after that binding because it configures the bound week view,
 * bottom bar and action bar. Whenever the week view asks for a month, loadEvents keys it as year *
 * 100 + month, fetches and caches its LiveData in the calendar view model the first time, and on
 * later calls splits the cached records into per-day events. Choices from the options dialog come
 * back through onActivityResult, which keeps the first visible day while changing the column
 * count.
 */
package com.valnotor.app.fragment.calendar;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.DateTime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alamkanak.weekview.WeekView;
import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.viewmodel.CalendarViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.fragment.bottompopup.SimpleOptionsBottomDialogFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.core.base.common.navigation.route.RouteIdProvider;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.DateTimeInterpreter;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.SortPreferences.TimeRecordSummary;

public class CalendarFragment extends BoostedFragment implements DateTimeInterpreter, RouteIdProvider {

    public SettingsViewModel settingsViewModel;
    public CalendarViewModel calendarViewModel;

    /**
     * Current column count of the week view; only applyDayCount changes it after onCreate, and
     * scrollToToday and onActivityResult read it.
     */
    public int numberOfVisibleDays;

    /**
     * Kept in a field so that repeated loadEvents calls for a cached month pass the same instance,
     * which LiveData ignores when it is already registered for this owner.
     */
    private final Observer<List<TimeRecordSummary>> recordsObserver = this::refreshCalendar;

    @BindView(R.id.action_bar) public DefaultActionBar actionBar;
    @BindView(R.id.wv_calendar) public WeekView vCalendar;
    @BindView(R.id.bottom_menu) public SimpleBottomBar simpleBottomBar;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        calendarViewModel = getViewModel(CalendarViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);

        // Read before the view exists, so onViewCreated can apply it to the week view through
        // applyDayCount.
        numberOfVisibleDays = calendarViewModel.preferences.get(PreferenceKeys.calendarNumberOfDays);
    }

    @Nullable
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_calendar_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself receives bottom menu item events.
        simpleBottomBar.setBottomMenuItemListener(this);

        // Clears whatever buttons the bar already holds, so the inflated today button below is the
        // only one.
        simpleBottomBar.llButtonsContainer.removeAllViews();

        // The actionbar_button layout's root is cast to ImageView, so that layout must have an
        // ImageView as its root.
        ImageView imageView = (ImageView) FrameLayout.inflate(simpleBottomBar.getContext(), R.layout.actionbar_button, null);
        imageView.setImageResource(R.drawable.ic_marker_bell);
        imageView.setId(R.id.action_today);
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                scrollToToday();
            }
        });

        simpleBottomBar.llButtonsContainer.addView(imageView);

        applyDayCount(numberOfVisibleDays);
        vCalendar.setShowNowLine(true);
        // The stored first day of the week, as a Calendar day constant (Sunday 1 ... Saturday 7).
        vCalendar.setFirstDayOfWeek(settingsViewModel.getSelectedSortOption().dayOfWeek % 7 + 1);
        vCalendar.setDateTimeInterpreter(this);

        // A fresh start takes the first visible day from the fragment arguments, and a recreation
        // takes it from the bundle written by onSaveInstanceState; both fall back to the current
        // time.
        if (savedInstanceState == null) {
            long date = getArgsOrEmpty().getLong("KEY_FIRST_VISIBLE_DAY", DateTime.now().getMillis());

            // A stored day equal to today goes through scrollToToday, so today gets the same
            // column offset as the today button; any other day becomes the first visible column.
            if (LocalDate.now().compareTo(new LocalDate(new DateTime(date))) == 0) {
                scrollToToday();
            } else {
                vCalendar.goToDate(new DateTime(date).toGregorianCalendar());
            }
        } else {
            long date = savedInstanceState.getLong("KEY_FIRST_VISIBLE_DAY", DateTime.now().getMillis());

            if (LocalDate.now().compareTo(new LocalDate(new DateTime(date))) == 0) {
                scrollToToday();
            } else {
                vCalendar.goToDate(new DateTime(date).toGregorianCalendar());
            }
        }

        // The listener's month is 1-based, so it is lowered by one for GregorianCalendar, and
        // loadEvents adds it back. For March 2024: 3 becomes 2 here, loadEvents reads 3 and the
        // key is 202403. The list loadEvents returns becomes the month's events.
        vCalendar.setMonthChangeListener((newYear, newMonth) -> loadEvents(new GregorianCalendar(newYear, newMonth - 1, 1), null));
        // The clicked event's id is the record id set in EventProvider.toWeekViewEvent.
        vCalendar.setOnEventClickListener((currentEvent, rect) -> showRecordDialog(currentEvent, rect));

        actionBar.setOnOptionsClickListener(new DebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                ArrayList<OptionItem> items = new ArrayList<>();
                items.add(OptionItem.headerItem(R.string.calendar_preview));
                items.add(OptionItem.item(R.id.action_view_one_day, R.string.calendar_one_day));
                items.add(OptionItem.item(R.id.action_view_three_days, R.string.calendar_three_days));
                items.add(OptionItem.item(R.id.action_view_five_days, R.string.calendar_five_days));
                items.add(OptionItem.item(R.id.action_view_seven_days, R.string.calendar_seven_days));
                SimpleOptionsBottomDialogFragment fragment = SimpleOptionsBottomDialogFragment.newInstance(items);
                // Request code 14 is the one onActivityResult checks for when the dialog reports
                // the chosen option.
                fragment.setTargetFragment(CalendarFragment.this, 14);
                fragment.show(getParentFragmentManager(), null);
            }
        });
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // vCalendar is null until ButterKnife has bound the view, so nothing is saved in that case
        // and onViewCreated falls back to the current time.
        Calendar firstVisibleDay = vCalendar != null ? vCalendar.getFirstVisibleDay() : null;

        if (firstVisibleDay != null) {
            outState.putLong("KEY_FIRST_VISIBLE_DAY", firstVisibleDay.getTimeInMillis());
        }
    }

    /**
     * Column headers use the shared date pattern. Hour labels follow a setting passed to
     * DatePatterns.formatTime.
     */
    @Override public String interpretDate(Calendar date) {
        return new LocalDate(date).toString(DatePatterns.DATE_FORMAT);
    }

    /**
     * The week view passes the hour as 0..23, which becomes a whole-hour LocalTime for formatting.
     */
    @Override public String interpretTime(int hour) {
        return DatePatterns.formatTime(new LocalTime(hour, 0), settingsViewModel.isEnabledSetting());
    }

    /**
     * Route id for this screen, taken from the calendar menu item's id.
     */
    @Override public int getCode() {
        return R.id.menu_calendar;
    }

    /**
     * endDate is not read; only the year and month of startDate select the data. When the month
     * has no cache entry yet, the first branch starts its load and the returned list is empty.
     * Events for the month come back only from the else branch on a later call.
     */
    private List loadEvents(Calendar startDate, Calendar endDate) {
        int startYear = startDate.get(Calendar.YEAR);
        int startMonthOfYear = startDate.get(Calendar.MONTH) + 1; // because weekView returned month as 0 value

        ArrayList<EventProvider> events = new ArrayList<>();

        if (calendarViewModel.cachedRecords.get(startYear * 100 + startMonthOfYear) == null) {
            LocalDate a = new LocalDate(startYear, startMonthOfYear, 1);
            // Any instant inside the month yields the month's last day, e.g. February 2024 gives
            // 29, so b is the month's final date.
            LocalDate b = new LocalDate(startYear, startMonthOfYear, new DateTime(startYear, startMonthOfYear, 14, 12, 0, 0, 0).dayOfMonth().getMaximumValue());

            int intDate = a.getYear() * 100 + a.getMonthOfYear();
            LiveData<List<TimeRecordSummary>> records = calendarViewModel.cachedRecords.get(intDate);

            if (records == null) {
                records = calendarViewModel.recordRepository.getTimeEntryDetails(a, b);

                calendarViewModel.cachedRecords.put(intDate, records);

                // keep at most three months cached, evicting the one farthest away
                if (!calendarViewModel.dayHistory.contains(intDate)) {
                    // dayHistory stays sorted: smaller keys go to the front and larger to the
                    // back. With [202401, 202402, 202403], requesting 202404 appends it, and the
                    // fourth entry pushes out 202401 together with its cached LiveData.
                    if (calendarViewModel.dayHistory.isEmpty()) {
                        calendarViewModel.dayHistory.add(intDate);
                    } else {
                        // A key below the first is added at the front, so when the size passes
                        // three the key farthest ahead, the last one, is evicted.
                        if (calendarViewModel.dayHistory.getFirst() > intDate) {
                            calendarViewModel.dayHistory.addFirst(intDate);

                            if (calendarViewModel.dayHistory.size() > 3) {
                                calendarViewModel.cachedRecords.remove(calendarViewModel.dayHistory.removeLast());
                            }
                        } else if (calendarViewModel.dayHistory.getLast() < intDate) {
                            calendarViewModel.dayHistory.addLast(intDate);

                            if (calendarViewModel.dayHistory.size() > 3) {
                                calendarViewModel.cachedRecords.remove(calendarViewModel.dayHistory.removeFirst());
                            }
                        }
                    }
                }
            }

            // Each emission of the month's data runs refreshCalendar, which moves the view to its
            // current first visible day.
            records.observe(this, this::refreshCalendar);
        } else {
            LiveData<List<TimeRecordSummary>> entities = calendarViewModel.cachedRecords.get(startYear * 100 + startMonthOfYear);

            if (entities != null) {
                // Re-observes on every request so the cached month's later updates still reach
                // refreshCalendar.
                entities.observe(this, recordsObserver);
            }

            // getValue is null until the LiveData has delivered data, and in that case no events
            // are returned for the month.
            List<TimeRecordSummary> updatedEntities = entities != null ? entities.getValue() : null;

            if (updatedEntities != null) {
                ArrayList<EventProvider> result = new ArrayList<>();
                ArrayList<TimeRecordSummary> splitEntities = new ArrayList<>();

                for (TimeRecordSummary entity : updatedEntities) {
                    // A temporary Record carries the summary's time fields so splitIntoDays can
                    // cut the span into per-day pieces. Each piece becomes its own summary with
                    // the same record id, names and color.
                    Record record = new Record();
                    record.setDate(entity.date);
                    record.setStartDateTime(entity.startDateTime);
                    record.setTimeZoneOffset(entity.timeZoneOffset);
                    record.setDuration(entity.duration);

                    ArrayList<TimeRecordSummary> entitiesList = new ArrayList<>();

                    for (Record split : record.splitIntoDays()) {
                        TimeRecordSummary splitEntity = new TimeRecordSummary();
                        splitEntity.recordId = entity.recordId;
                        splitEntity.taskName = entity.taskName;
                        splitEntity.projectColor = entity.projectColor;
                        splitEntity.projectName = entity.projectName;
                        splitEntity.date = split.getDate();
                        splitEntity.startDateTime = split.getStartDateTime();
                        splitEntity.timeZoneOffset = split.getTimeZoneOffset();
                        splitEntity.duration = split.getDuration();

                        entitiesList.add(splitEntity);
                    }
                    splitEntities.addAll(entitiesList);
                }

                for (TimeRecordSummary entity : splitEntities) {
                    // Pieces without a start time are skipped, so every event built below gets a
                    // start time.
                    if (entity.startDateTime != null) {
                        result.add(new EventProvider(entity));
                    }
                }

                events.addAll(result);
            }
        }

        List<WeekViewEvent> newEvents = new ArrayList<>(AppUtils.sizeOrDefault(events, 10));

        for (EventProvider provider : events) {
            newEvents.add(provider.toWeekViewEvent());
        }

        return newEvents;
    }

    private void refreshCalendar(List<TimeRecordSummary> entities) {
        if (entities != null) {
            // Only a non-null list triggers the refresh; it moves the view to the day already
            // first on screen, so the visible range does not change.
            vCalendar.goToDate(vCalendar.getFirstVisibleDay());
        }
    }

    private void showRecordDialog(WeekViewEvent event, RectF rect) {
        CalendarRecordDialogFragment f = new CalendarRecordDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog looks up the record through this id, which toWeekViewEvent took from the
        // summary's recordId.
        bundle.putLong("KEY_RECORD_ID", event.getId());
        f.setArguments(bundle);
        f.show(getParentFragmentManager(), null);
    }

    public final void scrollToToday() {
        // For more than two columns the view starts count - 2 days back, placing today second to
        // last. With 7 columns it starts 5 days back, so today is the sixth column; with 3 it
        // starts yesterday and today is in the middle. With 1 or 2 columns today is first.
        if (numberOfVisibleDays > 2) {
            vCalendar.goToDate(DateTime.now().minusDays(numberOfVisibleDays - 2).toGregorianCalendar());
        } else {
            vCalendar.goToDate(DateTime.now().toGregorianCalendar());
        }
    }

    public final void applyDayCount(int count) {
        numberOfVisibleDays = count;
        vCalendar.setNumberOfVisibleDays(numberOfVisibleDays);

        // Below seven columns the gap is 4dp and the text 12sp; at seven or more they shrink to
        // 2dp and 10sp. Each value is converted to pixels with the display metrics and truncated
        // to int.
        if (numberOfVisibleDays < 7) {
            vCalendar.setColumnGap((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            vCalendar.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            vCalendar.setEventTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        } else {
            vCalendar.setColumnGap((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            vCalendar.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            vCalendar.setEventTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            // The dialog returns the clicked option's id under KEY_ID_CLICKED, and -1 when it is
            // absent, which falls to the default case.
            @IdRes int actionId = data.getIntExtra("KEY_ID_CLICKED", -1);

            // Captured before the day count changes and restored afterwards, so switching between
            // 1, 3, 5 and 7 columns keeps the same first day.
            Calendar firstVisibleDay = vCalendar.getFirstVisibleDay();

            switch (actionId) {
                case R.id.action_view_one_day:
                    // Each case changes the view and saves the mode only when the count actually
                    // differs, so choosing the current count does not save the mode again.
                    if (numberOfVisibleDays != 1) {
                        applyDayCount(1);
                        calendarViewModel.setCalendarMode(1);
                    }
                    break;
                case R.id.action_view_three_days:
                    if (numberOfVisibleDays != 3) {
                        applyDayCount(3);
                        calendarViewModel.setCalendarMode(3);
                    }
                    break;
                case R.id.action_view_five_days:
                    if (numberOfVisibleDays != 5) {
                        applyDayCount(5);
                        calendarViewModel.setCalendarMode(5);
                    }
                    break;
                case R.id.action_view_seven_days:
                    if (numberOfVisibleDays != 7) {
                        applyDayCount(7);
                        calendarViewModel.setCalendarMode(7);
                    }
                    break;
                default:
                    break;
            }

            vCalendar.goToDate(firstVisibleDay);
        }
    }

    /**
     * Wraps one per-day record summary so it can be turned into a week view event.
     */
    public static final class EventProvider {

        public final TimeRecordSummary entity;

        public EventProvider(TimeRecordSummary entity) {
            this.entity = entity;
        }

        public WeekViewEvent toWeekViewEvent() {
            WeekViewEvent eventBuilder = new WeekViewEvent();
            eventBuilder.setId(entity.recordId);

            // The event title is the task name, or the project name when the record has no task.
            if (entity.taskName == null) {
                eventBuilder.setName(entity.projectName);
            } else {
                eventBuilder.setName(entity.taskName);
            }

            // Start and end are moved into the fixed zone given by the stored timeZoneOffset in
            // milliseconds, so events show at the offset stored with each record. A missing time
            // is passed on as null.
            eventBuilder.setStartTime(entity.startDateTime != null
                    ? entity.startDateTime.withZone(DateTimeZone.forOffsetMillis(entity.timeZoneOffset)).toGregorianCalendar()
                    : null);
            eventBuilder.setEndTime(entity.endDateTime() != null
                    ? entity.endDateTime().withZone(DateTimeZone.forOffsetMillis(entity.timeZoneOffset)).toGregorianCalendar()
                    : null);

            eventBuilder.setColor(entity.projectColor);

            return eventBuilder;
        }

    }

}
