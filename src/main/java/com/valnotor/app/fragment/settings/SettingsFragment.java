/*
 * Builds the settings screen, shows the stored settings and turns each row into an action.
 * onCreate gets the view model and watches the premium status. onCreateView binds the annotated
 * views. onViewCreated sets the navigation controller, the bottom bar, the scroll threshold, the
 * hour-format switch and the theme label, then calls setupRows to attach the click handlers. Rows
 * either navigate with the saved controller, open a link, or show a picker dialog whose result
 * comes back through onFragmentResult under request code 23 or 27. A changed hour format, first
 * weekday or theme is written to the view model's repository and the activity is recreated.
 */
package com.valnotor.app.fragment.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.SettingsActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.umeng.analytics.MobclickAgent;

import core.framework.core.logging.Logger;
import app.core.base.common.navigation.route.RouteIdProvider;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ThemeMode;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import shared.widgets.dialogs.MaterialDialog;
import shared.widgets.dialogs.DialogAction;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.feature.model.channel.ChannelId;

/**
 * Settings panel.
 */
@SuppressLint("NonConstantResourceId")
public class SettingsFragment extends BoostedFragment implements RouteIdProvider {
    // ViewModel
    public SettingsViewModel viewModel;
    /**
     * Stays null until onViewCreated assigns it, so each navigation click checks it first.
     */
    public NavController navController;

    @BindView(R.id.action_bar)
    public SettingsActionBar actionBar;
    @BindView(R.id.simpleBottomBar)
    public SimpleBottomBar simpleBottomBar;

    @BindView(R.id.svInfoPanel)
    public ScrollViewContainer scInfoPanel;

    @BindView(R.id.rrBackupRestoreRow)
    public RelativeLayout rrBackupRestoreRow;
    @BindView(R.id.rrTermsOfUse)
    public RelativeLayout rrTermsOfUse;
    @BindView(R.id.rrPrivacyPolicy)
    public RelativeLayout rrPrivacyPolicy;
    @BindView(R.id.rrAppIntroduction)
    public RelativeLayout rrAppIntroduction;


    @BindView(R.id.rrUsageRow)
    public RelativeLayout rrUsageRow;

    @BindView(R.id.rrThirdSoftRow)
    public RelativeLayout rrThirdSoftRow;

    @BindView(R.id.vgFirstDayOfWeekRow)
    public ViewGroup vgFirstDayOfWeekRow;
    @BindView(R.id.tvFirstDayOfWeek)
    public TextView tvFirstDayOfWeek;

    @BindView(R.id.rrExportDataRow)
    public RelativeLayout rrExportDataRow;
    @BindView(R.id.switchHourFormat)
    public SwitchCompat switchHourFormat;
    @BindView(R.id.tvHourFormatExample)
    public TextView tvHourFormatExample;
    @BindView(R.id.vgTheme)
    public ViewGroup vgTheme;
    @BindView(R.id.tvTheme)
    public TextView tvTheme;
    @BindView(R.id.rrAppVersionRow)
    public RelativeLayout rrAppVersionRow;
    @BindView(R.id.tvAppVersion)
    public TextView tvAppVersion;
    @BindView(R.id.rrContactAuthor)
    public RelativeLayout rrContactAuthor;
    /**
     * The field name differs from the layout id ivLogo, and updateBoostedIcon picks its drawable
     * from the premium flag.
     */
    @BindView(R.id.ivLogo)
    public ImageView ivBoostedIcon;
    @BindView(R.id.rrShareToFriends)
    public RelativeLayout rrShareToFriends;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is fetched in onCreate, so it exists before onViewCreated and the click
        // handlers read from it.
        viewModel = getViewModel(SettingsViewModel.class);

        // The observer's owner is the fragment, so LiveData delivers values only once the fragment
        // is started, after onCreateView has bound ivBoostedIcon.
        getPremiumStatus().observe(this, this::updateBoostedIcon);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        // Fills every @BindView field from the inflated root, and it must run before any of them
        // is used in onViewCreated.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved here so the click handlers and getNavController can reach it later, and it stays
        // null before this point.
        navController = Navigation.findNavController(view);

        // The fragment acts as the bottom bar's item listener, and getCode supplies the id of this
        // route.
        simpleBottomBar.setBottomMenuItemListener(this);
        // Empties the bar's button container, so no buttons are shown on this screen.
        simpleBottomBar.llButtonsContainer.removeAllViews();

        // The 160 dp threshold goes through AppUtils.dpToPx and is cast to int, which drops any
        // fraction, and the action bar is told when the top is reached.
        scInfoPanel.setScrollTopReachedThreshold((int) AppUtils.dpToPx(160, requireContext()));
        scInfoPanel.setOnScrollTopListener(actionBar);

        // The switch is set before setupRows attaches its listener, so this first setChecked does
        // not run onHourFormatChanged or recreate the activity.
        switchHourFormat.setChecked(viewModel.isEnabledSetting());
        tvHourFormatExample.setText(viewModel.isEnabledSetting() ? R.string.settings_example_24_hour_format : R.string.settings_example_12_hour_format);

        // Maps the stored theme to its label, where DARK, LIGHT and AUTO each have a string and
        // any other value gets -1.
        int themeStringRes;
        switch (viewModel.getThemeMode()) {
            case DARK:
                themeStringRes = R.string.settings_theme_dark;
                break;
            case LIGHT:
                themeStringRes = R.string.settings_theme_light;
                break;
            case AUTO:
                themeStringRes = R.string.settings_theme_system;
                break;
            default:
                themeStringRes = -1;
        }
        tvTheme.setText(themeStringRes);

        setupRows();
    }

    /**
     * Reads the app version, sets the first-day label and attaches every row's handler, all in one
     * try block. An exception at any step is logged under the version message and skips the steps
     * after it, so later rows are left without listeners.
     */
    public final void setupRows() {
        try {
            if (getActivity() == null)
                throw new IllegalStateException("Cannot initialize SettingsFragment when Activity is null.");

            // Fetches the package info for this app's own package with no extra flags and shows
            // its versionName.
            final String appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            tvAppVersion.setText(appVersion);

            // Show the correct text for the first day of week preference.
            tvFirstDayOfWeek.setText(getFirstDayOfWeekLabelRes());

            rrBackupRestoreRow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // getNavController returns this fragment's navController field, so the
                    // navigate call runs only after onViewCreated has set it.
                    if (getNavController(SettingsFragment.this) != null) {
                        navController.navigate(R.id.backupRestoreFragment, null, AppUtils.createNavOptions());
                    }
                }
            });

            rrExportDataRow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (getNavController(SettingsFragment.this) != null) {
                        navController.navigate(R.id.exportDataFragment, null, AppUtils.createNavOptions());
                    }
                }
            });

            switchHourFormat.setOnCheckedChangeListener(this::onHourFormatChanged);

            vgFirstDayOfWeekRow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    final SelectDayOfWeekFragment selectDayOfWeekFragment = new SelectDayOfWeekFragment();
                    // Code 23 marks the weekday picker, and onFragmentResult matches it to store
                    // the chosen day.
                    selectDayOfWeekFragment.setTargetFragment(SettingsFragment.this, 23);
                    selectDayOfWeekFragment.show(getParentFragmentManager(), null);
                }
            });

            vgTheme.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    final SelectThemeFragment selectThemeFragment = new SelectThemeFragment();
                    // Code 27 marks the theme picker, and onFragmentResult reads the chosen
                    // ThemeMode under this code.
                    selectThemeFragment.setTargetFragment(SettingsFragment.this, 27);
                    selectThemeFragment.show(getParentFragmentManager(), null);
                }
            });

            rrAppIntroduction.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Opens the fixed address with ACTION_VIEW, leaving it to the system to choose
                    // the handling app.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/")));
                }
            });

            rrShareToFriends.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    AppUtils.shareApp(requireContext());
                }
            });


            rrTermsOfUse.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://legal.example/service.html")));
                }
            });

            rrPrivacyPolicy.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://legal.example/privacy2.html")));
                }
            });


            rrUsageRow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getNavController(SettingsFragment.this) != null) {
                        navController.navigate(R.id.usageAndCrashReportingFragment, null, AppUtils.createNavOptions());
                    }
                }
            });

            rrThirdSoftRow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getNavController(SettingsFragment.this) != null) {
                        navController.navigate(R.id.customerCareFragment, null, AppUtils.createNavOptions());
                    }
                }
            });


            // These two rows use method references rather than DebouncedClickListener.
            rrAppVersionRow.setOnClickListener(this::onAppVersionClick);
            rrContactAuthor.setOnClickListener(this::onContactAuthorClick);

        } catch (Exception e) {
            Logger.errorWithMessage(ChannelId.GENERAL, "Cannot get app version", e);
        }
    }

    /**
     * Static accessor for the navController field, which returns null before onViewCreated has
     * run.
     */
    public static NavController getNavController(SettingsFragment settingsFragment) {
        return settingsFragment.navController;
    }

    /**
     * Stores the new flag, updates the example text, then recreates the activity so its views are
     * built again from the stored value.
     */
    private void onHourFormatChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.repository.put(PreferenceKeys.use24HourFormat, isChecked);
        tvHourFormatExample.setText(isChecked ? R.string.settings_example_24_hour_format : R.string.settings_example_12_hour_format);

        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    /**
     * Converts the view model's weekday into a label resource, e.g. SATURDAY gives
     * best_day_saturday, and any value outside the seven cases gives -1.
     */
    public final int getFirstDayOfWeekLabelRes() {
        int weekLabel;
        switch (viewModel.getSelectedSortOption()) {
            case MONDAY:
                weekLabel = R.string.best_day_monday;
                break;
            case TUESDAY:
                weekLabel = R.string.best_day_tuesday;
                break;
            case WEDNESDAY:
                weekLabel = R.string.best_day_wednesday;
                break;
            case THURSDAY:
                weekLabel = R.string.best_day_thursday;
                break;
            case FRIDAY:
                weekLabel = R.string.best_day_friday;
                break;
            case SATURDAY:
                weekLabel = R.string.best_day_saturday;
                break;
            case SUNDAY:
                weekLabel = R.string.best_day_sunday;
                break;
            default:
                weekLabel = -1;
                break;
        }
        return weekLabel;
    }

    private void onAppVersionClick(View view) {
        // Tapping the version row opens the developer menu once the controller is set.
        if (navController != null) {
            navController.navigate(R.id.developerMenuFragment, null, AppUtils.createNavOptions());
        }
    }


    private void onContactAuthorClick(View view) {
        // Only the positive button has an action set here, and it runs onWeChatAddConfirmed.
        new MaterialDialog.Builder(requireActivity()).title("欢迎小伙伴一起探讨～").positiveText("微信联系我").negativeText("马上联系").onPositive((dlg, action) -> {
            onWeChatAddConfirmed(dlg, action);
        }).show();
    }

    private void onWeChatAddConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The analytics event is logged first, before the clipboard write and the app launch.
        MobclickAgent.onEvent(requireContext(), "ADD_WECHAT");
        String nickname = "demo-user-1";
        // Copies the fixed contact string so the user can paste it in the other app.
        AppUtils.copyToClipboard(requireActivity(), nickname);
        try {
            // Asks the package manager for the launch intent of one fixed package. Any exception
            // from getting or starting it is caught and printed, and the toast below still shows.
            Intent intent = requireActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(requireActivity(), "打开微信加我好友吧！~", Toast.LENGTH_LONG).show();
    }

    private void updateBoostedIcon(Boolean isBoosted) {
        // Shows ic_boosted2 when the flag is true and ic_boosted otherwise.
        ivBoostedIcon.setImageResource(isBoosted ? R.drawable.ic_boosted2 : R.drawable.ic_boosted);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // A result is handled only when data is present and resultCode is RESULT_OK, so a
        // cancelled picker changes nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                final String selectedDayOfWeekString = data.getString("KEY_SELECTED_DAY_OF_WEEK");

                WeekDay selectedDayOfWeek;
                // A missing or empty value falls back to MONDAY, while e.g. "FRIDAY" becomes
                // WeekDay.FRIDAY through valueOf.
                if (selectedDayOfWeekString != null && selectedDayOfWeekString.length() > 0) {
                    selectedDayOfWeek = WeekDay.valueOf(selectedDayOfWeekString);
                } else {
                    selectedDayOfWeek = WeekDay.MONDAY; // By default
                }

                // Stored as the enum name, the same form valueOf reads back.
                viewModel.repository.put(PreferenceKeys.firstDayOfWeek, selectedDayOfWeek.name());
                // The label is refreshed from the stored value before the activity is recreated.
                tvFirstDayOfWeek.setText(getFirstDayOfWeekLabelRes());

                if (getActivity() != null) {
                    getActivity().recreate();
                }
            } else if (requestCode == 27) {
                // The theme comes back as a Serializable and is cast to ThemeMode, then saved by
                // its name.
                final ThemeMode selectedMode = (ThemeMode) data.getSerializable("KEY_SELECTED_THEME");

                viewModel.repository.put(PreferenceKeys.theme, selectedMode.name());

                if (getActivity() != null) {
                    getActivity().recreate();
                }
            }
        }
    }

    @Override
    public int getCode() {
        // Returns the bottom-menu item id as this screen's route id.
        return R.id.bottom_menu_settings;
    }


}
