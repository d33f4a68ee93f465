/*
 * Runs the backup and restore settings screen: it shows the signed-in account, starts a manual
 * backup with a spinning button icon, shows the date of the newest backup and labels the
 * auto-backup frequency. When no account is signed in, tapping the account row sends a WeChat
 * login request. The restore and auto-backup rows open their pages only when premium status is
 * true and otherwise go to the main screen. onCreate gets the view models, restores the error flag
 * and permission intent, and ties the sign-in account to updateAccountUi. onViewCreated then wires
 * every click handler, and onResume refreshes the frequency label.
 */
package com.valnotor.app.fragment.settings;

import org.joda.time.DateTime;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import com.valnotor.app.domain.viewmodel.BackupRestoreViewModel;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.observer.OneTimeObserver;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import app.core.base.common.navigation.route.RouteIdProvider;
import app.core.base.common.data.result.Result;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.data.source.repository.BackupRepository;
import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.UiHelpers;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

@SuppressLint("NonConstantResourceId")
public class BackupRestoreFragment extends BoostedFragment implements RouteIdProvider {

    /**
     * Route id that getCode returns for RouteIdProvider.
     */
    public static final int CODE = R.id.nav_backup_restore;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String KEY_ERROR_STATE = "KEY_ERROR_STATE";
    private static final String KEY_PERMISSION_INTENT = "KEY_PERMISSION_INTENT";
    /**
     * Request code sent with permissionIntent; onActivityResult only forwards to super.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 25;

    @BindView(R.id.action_bar)
    public DefaultActionBar actionBar;

    @BindView(R.id.sv_error_container)
    public ScrollViewContainer svMainContainer, svErrorContainer;
    @BindView(R.id.rl_error_container)
    public ViewGroup rlErrorContainer;

    @BindView(R.id.vg_auto_backup_row)
    public ViewGroup vgAutoBackupRow;
    @BindView(R.id.tv_auto_backup_frequency)
    public TextView tvPremiumAutoBackup, tvAutoBackupFrequency;
    @BindView(R.id.iv_auto_backup_arrow)
    public ImageView ivAutoBackupArrow;
    @BindView(R.id.tv_last_backup)
    public TextView tvLastBackup;
    @BindView(R.id.vg_restore_row)
    public ViewGroup vgRestoreRow;
    @BindView(R.id.vg_account_row)
    public ViewGroup vgAccountRow;
    @BindView(R.id.tv_account_button)
    public TextView tvAccountEmail, tvAccountButton;
    @BindView(R.id.vg_account_cancel_row)
    public ViewGroup vgAccountCancelRow;
    @BindView(R.id.vg_backup_restore_buttons)
    public ViewGroup vgBackupRestoreButtons;
    @BindView(R.id.fb_log_out)
    public FloatingBottomButton fbBackupButton, fbGrantPermissions, fbLogOut;

    /**
     * All three view models are obtained in onCreate; loginViewModel is the source of the sign-in
     * account used throughout.
     */
    public LoginAccountViewModel loginViewModel;
    public BackupRestoreViewModel backupRestoreViewModel;
    public SettingsViewModel settingsViewModel;

    /**
     * True while the error container replaces the main one; written by setErrorState and kept
     * across recreation through the bundle.
     */
    public boolean errorState;
    /**
     * Restored from the bundle and launched by the grant-permissions button; while null, that
     * button goes back instead.
     */
    public Intent permissionIntent;

    /**
     * Spins the backup button icon; a new one is made per click, and handleBackupResult sets its
     * repeat count to 0 so it stops repeating.
     */
    public ObjectAnimator iconAnimator;
    /**
     * Used to request a WeChat login when no account is signed in.
     */
    public IWXAPI wxApi;

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginViewModel = getViewModel(LoginAccountViewModel.class);
        backupRestoreViewModel = getViewModel(BackupRestoreViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        // Each key is read only if present, so a missing key leaves errorState false and
        // permissionIntent null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_ERROR_STATE)) {
                errorState = savedInstanceState.getBoolean(KEY_ERROR_STATE, false);
            }
            if (savedInstanceState.containsKey(KEY_PERMISSION_INTENT)) {
                permissionIntent = savedInstanceState.getParcelable(KEY_PERMISSION_INTENT);
            }
        }
        // Bound to the fragment lifecycle, so every account change, including sign-out to null,
        // redraws the account rows.
        loginViewModel.signInAccount.observe(this, this::updateAccountUi);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup_restore, container, false);
        // Binds the @BindView fields to the inflated view; all view access below depends on this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a frequency chosen on the auto-backup page shows
        // here.
        updateAutoBackupFrequency();
    }

    /**
     * The navigator hides this page while another is shown and shows it again on return, so the
     * backups are listed again here for the last-backup text.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateAccountUi(loginViewModel.getSignInAccount());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_ERROR_STATE, errorState);
        // Written only when set; onCreate checks containsKey, so an absent key restores as null.
        if (permissionIntent != null) {
            outState.putParcelable(KEY_PERMISSION_INTENT, permissionIntent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);
        // Both scroll containers report reaching the top to the action bar.
        svMainContainer.setOnScrollTopListener(actionBar);
        svErrorContainer.setOnScrollTopListener(actionBar);
        // Placeholder until updateAccountUi receives the backup list.
        tvLastBackup.setText(R.string.last_backup_loading);
        // Applies the flag restored in onCreate to the two containers.
        setErrorState(errorState);
        // With premium the arrow shows and the premium label hides; without it, the reverse.
        getPremiumStatus().observe(getViewLifecycleOwner(),
                hasPremium -> {
                    ivAutoBackupArrow.setVisibility(hasPremium ? View.VISIBLE : View.GONE);
                    tvPremiumAutoBackup.setVisibility(hasPremium ? View.GONE : View.VISIBLE);
                });
        fbBackupButton.setOnClickListener(new DebouncedClickListener() {
            private void handleBackupResult(Result result) {
                // An error shows the failure toast; otherwise data is read as a boolean, true
                // giving the success toast and false the failure toast. Both paths then re-enable
                // the button and stop the spin.
                if (result.error != null) {
                    AppUtils.showCustomToast(getContext(), R.string.toast_backup_failed, R.drawable.ic_toast_error);
                } else if ((boolean) result.data) {
                    AppUtils.showCustomToast(getContext(), R.string.toast_backup_done, R.drawable.ic_toast_success);
                } else {
                    AppUtils.showCustomToast(getContext(), R.string.toast_backup_failed, R.drawable.ic_toast_error);
                }
                fbBackupButton.setEnabled(true);
                if (iconAnimator != null) {
                    iconAnimator.setRepeatCount(0);
                }
            }

            @Override
            public void onDebouncedClick(View v) {
                // Disabled so a second backup cannot start while one runs; handleBackupResult
                // enables it again.
                fbBackupButton.setEnabled(false);
                // One counterclockwise full turn every 500 ms at constant speed, repeating until
                // the result arrives.
                iconAnimator = ObjectAnimator.ofFloat(fbBackupButton.getIcon(), "rotation", 0F, -360F);
                iconAnimator.setDuration(500);
                iconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                iconAnimator.setInterpolator(new LinearInterpolator());
                iconAnimator.start();
                SignInAccount account = loginViewModel.getSignInAccount();
                BackupRepository backupRepository = backupRestoreViewModel.backupRepository;
                // A backup is requested only for a signed-in account, and its result LiveData goes
                // to OneTimeObserver with handleBackupResult as the callback.
                if (account != null) {
                    new OneTimeObserver<>(backupRepository.createBackup(account),
                            this::handleBackupResult);
                }
            }
        });
        vgRestoreRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Only a status value of exactly true opens the page; a null status or null value
                // counts as no premium and leads to the main screen.
                if (getPremiumStatus() != null && getPremiumStatus().getValue() != null && getPremiumStatus().getValue()) {
                    navController.navigate(2131362417,
                            null,
                            AppUtils.createNavOptions());
                } else {
                    UiHelpers.navigateToMain(requireActivity());
                }
            }
        });
        vgAutoBackupRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same premium rule as the restore row.
                if (getPremiumStatus() != null && getPremiumStatus().getValue() != null && getPremiumStatus().getValue()) {
                    navController.navigate(2131362399,
                            null,
                            AppUtils.createNavOptions());
                } else {
                    UiHelpers.navigateToMain(requireActivity());
                }
            }
        });
        vgAccountRow.setOnClickListener(new DebouncedClickListener() {
            // Dialog and button index are ignored; confirming just signs out.
            private void onSignOutConfirmed(DialogInterface dialog, int which) {
                signOut();
            }

            @Override
            public void onDebouncedClick(View v) {
                // Signed in: ask for confirmation before signing out, where the decline button has
                // no listener and only closes the dialog. Signed out: start a WeChat login.
                if (loginViewModel.getSignInAccount() != null) {
                    Context context = getContext();
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.sign_out_confirm);
                        builder.setNegativeButton(R.string.button_decline, null);
                        builder.setPositiveButton(R.string.sign_out, (dialog, which) -> onSignOutConfirmed(dialog, which));
                        builder.create().show();
                    }
                } else {
                    // Without the WeChat app installed, only a short toast is shown.
                    if (!wxApi.isWXAppInstalled()) {
                        Toast.makeText(requireContext(), getString(R.string.wechat_not_installed), Toast.LENGTH_SHORT).show();
                    } else {
                        SendAuth.Req req = new SendAuth.Req();
                        // Asks for the user-info scope; the state string is fixed and sent with
                        // the request.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_boosted";
                        wxApi.sendReq(req);
                    }
                }
            }
        });
        // Unlike the account row, the cancel row and the log-out button sign out at once with no
        // confirmation.
        vgAccountCancelRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                signOut();
            }
        });
        fbGrantPermissions.setOnClickListener(this::launchPermissionIntent);
        fbLogOut.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                signOut();
            }
        });
    }

    private void launchPermissionIntent(View view) {
        // Without a permission intent there is nothing to grant, so the screen is left through the
        // activity back action.
        if (permissionIntent != null) {
            startActivityForResult(permissionIntent, REQUEST_CODE_PERMISSIONS);
        } else {
            navigateBack();
        }
    }

    public final void updateAutoBackupFrequency() {
        // The stored value is a day count: 1, 3, 5 and 7 get their own labels, and any other
        // value, such as 0 or 2, shows the off label.
        int index = backupRestoreViewModel.preferences.get(PreferenceKeys.autoBackupFrequency).intValue();
        switch (index) {
            case 1:
                tvAutoBackupFrequency.setText(R.string.auto_backup_daily);
                break;
            case 3:
                tvAutoBackupFrequency.setText(R.string.auto_backup_every_3_days);
                break;
            case 5:
                tvAutoBackupFrequency.setText(R.string.auto_backup_every_5_days);
                break;
            case 7:
                tvAutoBackupFrequency.setText(R.string.auto_backup_weekly);
                break;
            default:
                tvAutoBackupFrequency.setText(R.string.auto_backup_off);
                break;
        }
    }

    public void navigateBack() {
        // Goes back only while the fragment is at least CREATED and still attached to an activity.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    public final void signOut() {
        loginViewModel.signOut();
    }

    public final void setErrorState(boolean error) {
        // Stored first so onSaveInstanceState saves the current flag; exactly one of the two
        // containers is then visible.
        errorState = error;
        if (error) {
            rlErrorContainer.setVisibility(View.VISIBLE);
            svMainContainer.setVisibility(View.GONE);
        } else {
            svMainContainer.setVisibility(View.VISIBLE);
            rlErrorContainer.setVisibility(View.GONE);
        }
    }

    public final void updateAccountUi(SignInAccount account) {
        // Signed in: show the backup buttons, relabel the account button as sign out, show the
        // nickname and the cancel row, then load the backup list for the last-backup text.
        if (account != null) {
            vgBackupRestoreButtons.setVisibility(View.VISIBLE);
            tvAccountButton.setText(R.string.sign_out);
            tvAccountEmail.setText(account.getUserInfo().nickname);
            tvAccountEmail.setVisibility(View.VISIBLE);
            vgAccountCancelRow.setVisibility(View.VISIBLE);

            // Check last backup
            backupRestoreViewModel.backupRepository
                    .getBackupList(account)
                    .observe(BackupRestoreFragment.this, new Observer<List<String>>() {
                        @Override
                        public void onChanged(List<String> backups) {
                            // An empty list shows the no-backups text instead of a date.
                            if (backups.isEmpty()) {
                                tvLastBackup.setText(R.string.no_backups);
                            } else {
                                // The third path segment of the newest (last listed) backup holds
                                // its timestamp
                                String[] path = backups.get(backups.size() - 1).split("/");
                                // Long.valueOf throws if that segment is not a plain number. The
                                // value is passed to DateTime as is.
                                Long value = Long.valueOf(path[2]);
                                // Joda reads the number as milliseconds since the epoch; for an
                                // entry "a/b/1500", path is ["a", "b", "1500"] and value is 1500.
                                DateTime updatedAt = new DateTime(value);
                                // The formatted date fills last_backup_date;
                                // settingsViewModel.isEnabledSetting() is passed to formatDateTime
                                // as its second argument.
                                tvLastBackup.setText(getString(R.string.last_backup_date, DatePatterns.formatDateTime(updatedAt, settingsViewModel.isEnabledSetting())));
                            }
                        }
                    });
        } else {
            // Signed out: hide the backup buttons, nickname and cancel row, and relabel the
            // account button as sign in.
            vgBackupRestoreButtons.setVisibility(View.GONE);
            tvAccountButton.setText(R.string.sign_in);
            tvAccountEmail.setVisibility(View.GONE);
            vgAccountCancelRow.setVisibility(View.GONE);
        }
    }

}
