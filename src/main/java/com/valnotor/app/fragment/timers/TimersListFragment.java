/*
 * Shows a paged list of timer schemes and moves the user elsewhere when state requires it. It
 * sends the user to a premium screen when premium status turns false, to a tracking screen when an
 * active timer id appears, and to detail or tracking screens on button and item clicks. onCreate
 * fetches four view models and observes two LiveData streams with the fragment as owner. The
 * active-timer stream decides whether the list is hidden or fed from a paged repository query. The
 * NavController field is set only in onViewCreated, so navigation code checks it for null first.
 */
package com.valnotor.app.fragment.timers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedTimerSchemeListAdapter;
import com.valnotor.app.domain.viewmodel.BatteryOptimizationViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.domain.viewmodel.TimerSchemeViewModel;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.FloatingButtonBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import app.core.base.common.navigation.route.RouteIdProvider;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.jalravia.data.local.model.common.query.TimerConfig;

@SuppressLint("NonConstantResourceId")
public class TimersListFragment extends BoostedFragment implements RouteIdProvider {

    /**
     * Bundle keys for ids passed to other screens; KEY_TIMER_ID carries both a clicked item's
     * configId and the active timer id.
     */
    private static final String KEY_TIMER_ID = "KEY_TIMER_ID";
    private static final String KEY_SCHEME_ID = "KEY_SCHEME_ID";
    // region Members

    @BindView(R.id.abActionBar)
    public DefaultActionBar abActionBar;
    @BindView(R.id.fbbFloatingBar)
    public FloatingButtonBar floatingButtonBar;

    @BindView(R.id.rvTimers)
    public RecyclerViewContainer rvTimers;

    public NavController navController;
    public PagedTimerSchemeListAdapter adapter;
    public TimerViewModel timerViewModel;
    public TimerSchemeViewModel timerSchemeViewModel;
    public SettingsViewModel settingsViewModel;
    public BatteryOptimizationViewModel batteryOptimizationViewModel;
    /**
     * Kept so onDestroy can close it if still showing and so the negative button handler can
     * dismiss it.
     */
    public AlertDialog batteryDialog;
    // endregion

    // region Lifecycle
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created here, before onCreate, so it already exists when onViewCreated attaches it and
        // when submitSchemeList hands it a paged list.
        adapter = new PagedTimerSchemeListAdapter(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsViewModel = getViewModel(SettingsViewModel.class);
        timerViewModel = getViewModel(TimerViewModel.class);
        timerSchemeViewModel = getViewModel(TimerSchemeViewModel.class);
        batteryOptimizationViewModel = getViewModel(BatteryOptimizationViewModel.class);

        // The view models must be assigned first, since observeActiveTimer reads timerViewModel
        // and its repository.
        observeActiveTimer();

        getPremiumStatus().observe(this, this::onPremiumStatusChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timers_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes a still-open battery prompt so it does not stay on screen once the fragment is
        // gone.
        if (batteryDialog != null && batteryDialog.isShowing()) {
            batteryDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the change back to visible is handled.
        if (hidden) {
            return;
        }

        // On becoming visible again, back navigation runs when premium status is known to be false
        // or an active timer id is present; a null status or null id leaves the list shown.
        if (getPremiumStatus() != null && getPremiumStatus().getValue() != null && !getPremiumStatus().getValue()) {
            requireActivity().onBackPressed();
        }
        else if (timerViewModel.remainingTime != null && timerViewModel.remainingTime.getValue() != null) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        floatingButtonBar.getFloatingBottomButton().setColor(R.color.colorPrimary);
        floatingButtonBar.getFloatingBottomButton().setText(R.string.text_add_timer);
        floatingButtonBar.getFloatingBottomButton().setIcon(R.drawable.ic_new_timer);
        floatingButtonBar.getFloatingBottomButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // navController stays null until onViewCreated; no bundle is passed, so the detail
                // screen opens without a timer id, unlike openTimerDetail.
                if (getNavController(TimersListFragment.this) != null) {
                    getNavController(TimersListFragment.this).navigate(R.id.timerDetailFragment, null, AppUtils.createNavOptions());
                }
            }
        });
        floatingButtonBar.setBottomMenuItemListener(this);


        navController = Navigation.findNavController(view);

        rvTimers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTimers.setAdapter(adapter);

        rvTimers.setOnReachTopListener(abActionBar);
        // The start control opens tracking for a scheme (KEY_SCHEME_ID), while a click on the item
        // opens its detail screen (KEY_TIMER_ID).
        adapter.startClickListener = this::openSchemeDetail;
        adapter.itemClickListener = this::openTimerDetail;
    }
    // endregion

    public static NavController getNavController(TimersListFragment fragment) {
        // Returns the field as is, so the result is null before onViewCreated has run.
        return fragment.navController;
    }

    private void dismissBatteryDialog(DialogInterface dialog, int which) {
        batteryDialog.dismiss();
    }

    private void openBatterySettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // Opens the system list of battery optimization exemptions rather than a request naming
        // this package.
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivity(intent);
    }

    private void openSchemeDetail(TimerConfig scheme) {
        if (scheme == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SCHEME_ID, scheme.configId);

        if (navController != null) {
            navController.navigate(R.id.timerTrackingFragment, bundle, AppUtils.createNavOptions());
        }
    }

    private void onPremiumStatusChanged(Boolean status) {
        // A false status goes to the premium screen and skips the battery prompt entirely.
        if (!status) {
            if (navController != null) {
                navController.navigate(R.id.premiumFragment);
            }

            return;
        }

        // A hidden fragment does not prompt; the check runs again only on a later status emission.
        if (isHidden()) {
            return;
        }

        long epoch = System.currentTimeMillis();
        // isIgnoringBatteryOptimizations exists from API 23, so older devices never see the
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The week is 86400 * 1000 * 7 = 604,800,000 ms, within int range; a last request
            // stored eight days ago passes the time test, one stored six days ago does not.
            if (!batteryOptimizationViewModel.powerManager.isIgnoringBatteryOptimizations(batteryOptimizationViewModel.getApplication().getPackageName())) {
                // Ask at most three times, and no more than once a week
                if (batteryOptimizationViewModel.preferences.get(PreferenceKeys.batteryOptimizationRequestTimestamp) < (epoch - (86400 * 1000 * 7))
                    && batteryOptimizationViewModel.preferences.get(PreferenceKeys.batteryOptimizationRequestCount) < 3) {
                    // Checked only after both limits pass, so a detached fragment neither shows
                    // the prompt nor uses up an attempt.
                    if (getContext() == null) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.text_optimize_battery);
                    builder.setMessage(R.string.msg_optimize_battery);
                    builder.setPositiveButton(R.string.title_settings, this::openBatterySettings);
                    builder.setNegativeButton(R.string.title_dismiss, this::dismissBatteryDialog);

                    batteryDialog = builder.create();
                    batteryDialog.show();
                    // Count and timestamp are stored when the dialog is shown, not on a button
                    // press, so an ignored prompt still counts; after the third showing the count
                    // is 3 and the prompt stops.
                    batteryOptimizationViewModel.preferences.put(PreferenceKeys.batteryOptimizationRequestCount, batteryOptimizationViewModel.preferences.get(PreferenceKeys.batteryOptimizationRequestCount) + 1);
                    batteryOptimizationViewModel.preferences.put(PreferenceKeys.batteryOptimizationRequestTimestamp, System.currentTimeMillis());
                }
            }
        }
    }

    private void submitSchemeList(PagedList<TimerConfig> list) {
        adapter.submitList(list);
    }

    private void openTimerDetail(TimerConfig timer) {
        if (timer == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TIMER_ID, timer.configId);

        if (navController != null) {
            navController.navigate(R.id.timerDetailFragment, bundle, AppUtils.createNavOptions());
        }
    }

    /**
     * A non-null id while visible hides the list and opens tracking; a null id, or any id while
     * hidden, shows the list and subscribes it to the paged schemes.
     */
    private void onActiveTimerChanged(@Nullable Long id){
        if (id != null && !isHidden()) {
            rvTimers.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_TIMER_ID, id);
            if (navController != null) {
                navController.navigate(R.id.timerTrackingFragment, bundle);
            }

            return;
        }

        rvTimers.setVisibility(View.VISIBLE);
        // The paged query is created once and cached on the view model, so later calls reuse the
        // same LiveData.
        if (timerSchemeViewModel.timers == null) {
            timerSchemeViewModel.timers = timerSchemeViewModel.repository.getTimerSchemesPaged();
        }

        timerSchemeViewModel.timers.observe(this, this::submitSchemeList);
    }

    public final void observeActiveTimer(){
        // Same caching as the scheme list: the repository stream is created once per view model.
        if (timerViewModel.remainingTime == null) {
            timerViewModel.remainingTime = timerViewModel.repository.observeActiveTimerId();
        }

        timerViewModel.remainingTime.observe(this, this::onActiveTimerChanged);
    }

    @Override
    public int getCode() {
        // Route id reported through RouteIdProvider, matching this screen's navigation
        // destination.
        return R.id.nav_timers_list;
    }
}
