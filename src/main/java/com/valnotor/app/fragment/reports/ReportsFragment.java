/*
 * Shows tracked-time reports for one date range and lets the user change that range. onCreate gets
 * the view models and waits for the first record date. Its first arrival runs initPeriod, which
 * restores the range from the saved bundle or from the preset stored in preferences, then hands it
 * to onRangeSelected. onRangeSelected, which the period popup also calls back, updates the action
 * bar, stores the preset and calls observeDuration to query the tracked duration for the range.
 * Each result reaches showDuration, which shows either the empty layout or the report components,
 * all filled with the same start and end dates. The period, startDate and endDate fields are
 * shared by these steps and by the click handlers that open the calendar and projects report
 * screens.
 */
package com.valnotor.app.fragment.reports;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.components.view.reports.AverageDurationComponent;
import com.valnotor.app.components.view.reports.DailyCalendarComponent;
import com.valnotor.app.components.view.reports.ProjectsCalendarComponent;
import com.valnotor.app.components.view.reports.ProjectsReportComponent;
import com.valnotor.app.components.view.reports.ProjectsTrackedComponent;
import com.valnotor.app.components.view.reports.TasksTrackedComponent;
import com.valnotor.app.domain.viewmodel.FirstRecordViewModel;
import com.valnotor.app.domain.viewmodel.ReportsViewModel;
import com.valnotor.app.domain.viewmodel.TrackedDurationViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.ReportsActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;

import app.core.base.common.navigation.route.RouteIdProvider;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.app.core.common.datetime.UiHelpers;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.main.ui.screens.reports.filter.RangePreset;
import app.main.ui.screens.reports.filter.popup.ReportFilterListener;

@SuppressLint("NonConstantResourceId")
public class ReportsFragment extends BoostedFragment implements ReportFilterListener,
        RouteIdProvider {

    @BindView(R.id.actionBar)
    public ReportsActionBar actionBar;

    @BindView(R.id.averageDurationComponent)
    public AverageDurationComponent averageDurationComponent;

    @BindView(R.id.dailyCalendarComponent)
    public DailyCalendarComponent dailyCalendarComponent;

    @BindView(R.id.projectsCalendarComponent)
    public ProjectsCalendarComponent projectsCalendarComponent;

    @BindView(R.id.projectsReportComponent)
    public ProjectsReportComponent projectsReportComponent;

    @BindView(R.id.projectsTrackedComponent)
    public ProjectsTrackedComponent projectsTrackedComponent;

    @BindView(R.id.tasksTrackedComponent)
    public TasksTrackedComponent tasksTrackedComponent;

    @BindView(R.id.vgEmptyRecordsLayout)
    public ViewGroup vgEmptyRecordsLayout;

    @BindView(R.id.simpleBottomBar)
    public SimpleBottomBar simpleBottomBar;

    public TrackedDurationViewModel trackedDurationViewModel;
    public FirstRecordViewModel firstRecordViewModel;
    public ReportsViewModel reportsViewModel;

    public NavController navController;

    /**
     * The current preset and the inclusive range it covers. initPeriod leaves startDate null for
     * any preset its switch does not list.
     */
    public RangePreset period;
    public LocalDate firstRecordDate;
    public LocalDate startDate, endDate;
    /**
     * Bounds last rendered by showDuration; observeDuration compares the current range against
     * them to skip a query when the range is unchanged. Both stay null until the first result
     * arrives.
     */
    public LocalDate lastStartDate, lastEndDate;
    private LiveData<Duration> durationData;
    /**
     * Kept as one instance so that removeObserver in observeDuration detaches exactly this
     * observer from the previous query's LiveData.
     */
    private final Observer<Duration> durationObserver = this::showDuration;

    public ReportsFragment() {
    }

    /**
     * Static accessor used by the click handlers; it returns null until onViewCreated has set
     * navController.
     */
    public static NavController getNavController(ReportsFragment fragment) {
        return fragment.navController;
    }

    /**
     * period is null only before initPeriod has run, so the first emission sets up the range and
     * later emissions only refresh firstRecordDate. For example, with a lifetime range a new first
     * record date restarts the range at that date and keeps the current end.
     */
    private void onFirstRecordDate(Bundle savedInstanceState, LocalDate firstRecordDate) {
        if (period != null) {
            this.firstRecordDate = firstRecordDate;
            // A lifetime range starts at the first record, so it follows that date.
            if (period == RangePreset.LIFETIME && firstRecordDate != null)
                onRangeSelected(period, firstRecordDate, endDate);
            return;
        }
        initPeriod(savedInstanceState, firstRecordDate);
    }

    /**
     * Runs for each duration emitted for the current range. The bounds are saved first, even on
     * the empty path, so selecting the same range again does not trigger a new query.
     */
    private void showDuration(Duration duration) {
        this.lastStartDate = startDate;
        this.lastEndDate = endDate;

        // A null, zero or negative total means nothing was tracked in the range, so only the empty
        // layout is shown.
        if (duration == null || duration.getMillis() <= 0) {
            hideComponents();
            setEmptyStateVisible(true);
            return;
        }

        // Each component receives the range through its public fields before attach runs, so it
        // holds the current bounds when attached.
        averageDurationComponent.setVisibility(View.VISIBLE);
        averageDurationComponent.startDate = startDate;
        averageDurationComponent.endDate = endDate;
        averageDurationComponent.attach(this, averageDurationComponent.getId());

        // A single-day range, such as TODAY where both bounds are today, gets the day calendar;
        // any longer range gets the projects calendar, so only one of the two is visible.
        if (endDate.equals(startDate)) {
            projectsCalendarComponent.setVisibility(View.GONE);

            dailyCalendarComponent.setVisibility(View.VISIBLE);
            dailyCalendarComponent.date = endDate;
            dailyCalendarComponent.attach(this, dailyCalendarComponent.getId());
        } else {
            dailyCalendarComponent.setVisibility(View.GONE);

            projectsCalendarComponent.setVisibility(View.VISIBLE);
            projectsCalendarComponent.startDate = startDate;
            projectsCalendarComponent.endDate = endDate;
            projectsCalendarComponent.attach(this, projectsCalendarComponent.getId());
        }

        projectsReportComponent.setVisibility(View.VISIBLE);
        projectsReportComponent.startDate = startDate;
        projectsReportComponent.endDate = endDate;
        projectsReportComponent.attach(this, projectsReportComponent.getId());

        projectsTrackedComponent.setVisibility(View.VISIBLE);
        projectsTrackedComponent.startDate = startDate;
        projectsTrackedComponent.endDate = endDate;
        projectsTrackedComponent.attach(this, projectsTrackedComponent.getId());

        tasksTrackedComponent.setVisibility(View.VISIBLE);
        tasksTrackedComponent.startDate = startDate;
        tasksTrackedComponent.endDate = endDate;
        tasksTrackedComponent.attach(this, tasksTrackedComponent.getId());

        setEmptyStateVisible(false);
    }

    @Override
    public int getCode() {
        // Route id this screen reports through RouteIdProvider.
        return R.id.ReportsController;
    }

    @Override
    public void onRangeSelected(RangePreset range, LocalDate startDate, LocalDate endDate) {
        this.period = range;
        this.startDate = startDate;
        this.endDate = endDate;

        actionBar.setPeriodSelectorText(DatePatterns.formatDateRange(startDate, endDate));

        String periodTitle = AppUtils.getPeriodTitle(range, actionBar.getContext());

        if (AppUtils.isNullOrEmpty(periodTitle)) {
            actionBar.getPeriodLabel().setVisibility(View.GONE);
        } else {
            actionBar.setPeriodLabelText(periodTitle);
            actionBar.getPeriodLabel().setVisibility(View.VISIBLE);
        }

        observeDuration();

        // The preset name is stored so that a fresh start reopens it. initPeriod turns a stored
        // CUSTOM into LAST_7_DAYS, because only the name is stored here and not the custom bounds.
        reportsViewModel.repository.put(PreferenceKeys.reportsDatePeriod, period.name);
    }

    @Override
    public void onDismiss() {
        // The custom-range promo row of the period dialog leads to the premium page.
        navController.navigate(R.id.premiumFragment, null, AppUtils.createNavOptions());
    }

    /**
     * Sets the starting range once. A restore needs all three keys, which onSaveInstanceState
     * writes together; otherwise the preset comes from preferences and the range ends today.
     */
    public final void initPeriod(@Nullable Bundle savedInstanceState, LocalDate firstRecordDate) {
        this.firstRecordDate = firstRecordDate;

        if (savedInstanceState != null
                && savedInstanceState.containsKey("KEY_REPORT_PERIOD")
                && savedInstanceState.containsKey("KEY_START_DATE")
                && savedInstanceState.containsKey("KEY_END_DATE")) {

            String rangeName = savedInstanceState.getString("KEY_REPORT_PERIOD");
            this.period = RangePreset.toValueOf(rangeName);
            // The saved values are start-of-day millis, so converting them back in the default
            // time zone gives the same local dates.
            this.startDate = new LocalDate(savedInstanceState.getLong("KEY_START_DATE"));
            this.endDate = new LocalDate(savedInstanceState.getLong("KEY_END_DATE"));
        } else {
            period = RangePreset.toValueOf(reportsViewModel.repository.get(PreferenceKeys.reportsDatePeriod));

            // Falls back to LAST_7_DAYS when nothing usable is stored: no preset or an unknown
            // one, a lifetime range before any record exists, or a custom range whose bounds were
            // not kept.
            if (period == null
                    || (period == RangePreset.LIFETIME && firstRecordDate == null)
                    || period == RangePreset.CUSTOM) {
                period = RangePreset.LAST_7_DAYS;
            }

            if (period == RangePreset.LIFETIME) {
                startDate = firstRecordDate;
            } else {
                // Today, then ranges of 7, 30, 180 and 365 days ending today
                switch (period) {
                    case TODAY:
                        startDate = new LocalDate();
                        break;
                    case LAST_7_DAYS:
                        // Each count is one less than the span because today is included: 6 days
                        // ago through today makes 7 days, so with today as day 10 the range is day
                        // 4 to day 10.
                        startDate = UiHelpers.getDateDaysAgo(6);
                        break;
                    case LAST_30_DAYS:
                        startDate = UiHelpers.getDateDaysAgo(29);
                        break;
                    case LAST_180_DAYS:
                        startDate = UiHelpers.getDateDaysAgo(179);
                        break;
                    case LAST_365_DAYS:
                        startDate = UiHelpers.getDateDaysAgo(364);
                        break;
                    default:
                        startDate = null;
                        break;
                }
            }
            endDate = new LocalDate();
        }

        observeDuration();

        onRangeSelected(period, startDate, endDate);
    }

    /**
     * Hides only the six report components; callers set the empty layout separately through
     * setEmptyStateVisible.
     */
    public final void hideComponents() {
        averageDurationComponent.setVisibility(View.GONE);
        dailyCalendarComponent.setVisibility(View.GONE);
        projectsReportComponent.setVisibility(View.GONE);
        projectsCalendarComponent.setVisibility(View.GONE);
        projectsTrackedComponent.setVisibility(View.GONE);
        tasksTrackedComponent.setVisibility(View.GONE);
    }

    public final void setEmptyStateVisible(boolean state) {
        vgEmptyRecordsLayout.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public final void observeDuration() {
        // Only re-queries when the range differs from the one last rendered; if either last bound
        // is null, nothing has rendered yet, so it always queries. The observer leaves the data of
        // the range before, so only the current range is shown.
        if (lastStartDate == null || lastEndDate == null || !lastStartDate.equals(startDate) || !lastEndDate.equals(endDate)) {
            if (durationData != null)
                durationData.removeObserver(durationObserver);
            // Each range gets its own LiveData, observed with the fragment as lifecycle owner, so
            // delivery stops once the fragment is destroyed.
            durationData = trackedDurationViewModel.queryDuration(startDate, endDate);
            durationData.observe(this, durationObserver);
        }
    }

    // Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These view models must exist before the first record date arrives, because initPeriod
        // and onRangeSelected read reportsViewModel and observeDuration reads
        // trackedDurationViewModel.
        trackedDurationViewModel = getViewModel(TrackedDurationViewModel.class);
        reportsViewModel = getViewModel(ReportsViewModel.class);
        firstRecordViewModel = getViewModel(FirstRecordViewModel.class);
        // The first record date arrives asynchronously, and initPeriod runs on its first emission,
        // reusing the bundle captured here at creation; later emissions only update the date (and a
        // lifetime range's start).
        firstRecordViewModel.getFirstRecord().observe(this, firstRecordDate ->
                onFirstRecordDate(savedInstanceState, firstRecordDate));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment's
        // view is added by the fragment manager. ButterKnife.bind then fills every @BindView
        // field, and all later view access depends on that.
        View fragmentView = inflater.inflate(R.layout.controller_reports, container, false);

        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The three keys are written only together, matching the all-or-nothing check in
        // initPeriod. Dates are saved as local-midnight millis.
        if (startDate != null && endDate != null && period != null) {
            outState.putLong("KEY_START_DATE", startDate.toDateTimeAtStartOfDay().getMillis());
            outState.putLong("KEY_END_DATE", endDate.toDateTimeAtStartOfDay().getMillis());
            outState.putString("KEY_REPORT_PERIOD", period.name);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is found from this view, so navigation works only after this point; both
        // click handlers depend on it.
        navController = Navigation.findNavController(view);

        simpleBottomBar.setBottomMenuItemListener(this);
        simpleBottomBar.llButtonsContainer.removeAllViews();

        // On a fresh start everything stays hidden, the empty layout included, until the first
        // duration arrives and showDuration decides what to show.
        if (savedInstanceState == null) {
            hideComponents();
            setEmptyStateVisible(false);
        }

        actionBar.setBackButtonVisibility(View.GONE);
        actionBar.setOnPeriodButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Gives the popup the first record date, the current bounds and the premium
                // status. This fragment is passed in as the popup's listener.
                AppUtils.showDatePeriodPopUp(
                        actionBar,
                        getActivity(),
                        ReportsFragment.this,
                        firstRecordDate,
                        startDate,
                        endDate,
                        getPremiumStatus(),
                        ReportsFragment.this);
            }
        });
        dailyCalendarComponent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (getNavController(ReportsFragment.this) != null) {
                    LocalDate endDate = ReportsFragment.this.endDate;
                    Bundle args = new Bundle();
                    // Opens the calendar at the range's end day, given as local-midnight millis,
                    // or at today when no end date is set yet.
                    long endDateMillis = endDate == null
                            ? LocalDate.now().toDateTimeAtStartOfDay().getMillis()
                            : endDate.toDateTimeAtStartOfDay().getMillis();

                    args.putLong("KEY_FIRST_VISIBLE_DAY", endDateMillis);
                    AppUtils.navigateSingleTop(R.id.calendarFragment, getNavController(ReportsFragment.this), args);
                }
            }
        });
        projectsReportComponent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                //opens projectsReportController
                final RangePreset range = ReportsFragment.this.period;
                final LocalDate start = ReportsFragment.this.startDate;
                final LocalDate end = ReportsFragment.this.endDate;
                // Passes the range with the same keys and millis format as the saved state, so the
                // report screen receives the preset and bounds shown here.
                Bundle args = new Bundle();
                args.putString("KEY_REPORT_PERIOD", range.name);
                args.putLong("KEY_START_DATE", start.toDateTimeAtStartOfDay().getMillis());
                args.putLong("KEY_END_DATE", end.toDateTimeAtStartOfDay().getMillis());

                getNavController(ReportsFragment.this).navigate(R.id.projectsReportFragment, args, AppUtils.createNavOptions());
            }
        });
    }
}
