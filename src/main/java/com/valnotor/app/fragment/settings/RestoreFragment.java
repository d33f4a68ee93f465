/*
 * Lists the signed-in account's backups and restores the one the user picks. onCreate gets the
 * view models, builds the adapter and observes the sign-in account. A known account makes the
 * repository's backup list flow into onBackupsLoaded and then the adapter, while no account shows
 * a toast and leaves the screen. Tapping a row asks for confirmation, downloads that backup with
 * OkHttp and hands the body text to restoreBackup, reporting the outcome by toast. OkHttp calls
 * back off the main thread, so every view update is posted with ThreadUtils.runOnMain.
 */
package com.valnotor.app.fragment.settings;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.RestoreBackupAdapter;
import com.valnotor.app.domain.viewmodel.BackupRestoreViewModel;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.observer.OneTimeObserver;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import timer.core.core.core.util.AppUtils;
import com.jalravia.android.app.threading.ThreadUtils;
import core.base.features.timeline.listeners.Callback;
import app.core.data.source.repository.BackupRepository;

@SuppressLint("NonConstantResourceId")
public class RestoreFragment extends BoostedFragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.actionBar)
    public DefaultActionBar actionBar;
    @BindView(R.id.pbRestoreProgress)
    public ContentLoadingProgressBar pbRestoreProgress;
    @BindView(R.id.clpLoader)
    public ContentLoadingProgressBar clpLoader;
    @BindView(R.id.rvRestore)
    public RecyclerViewContainer rvRestore;
    public LoginAccountViewModel loginAccountViewModel;
    public BackupRestoreViewModel backupRestoreViewModel;
    public BackupRepository backupRepository;
    public SettingsViewModel settingsViewModel;
    /**
     * Created in onCreate, before any view exists; its data and click listener are attached later,
     * once the list loads and in onViewCreated.
     */
    public RestoreBackupAdapter restoreBackupAdapter;

    /**
     * Receives the raw list emitted by the backup list observable and always hides the loader,
     * whether or not any backups came back.
     */
    private void onBackupsLoaded(List backupNames) {
        // Reverses in place, so the list object the observable delivered is itself changed; [a, b,
        // c] is shown as [c, b, a].
        Collections.reverse(backupNames);
        clpLoader.setVisibility(View.GONE);
        if (backupNames.isEmpty()) {
            AppUtils.showCustomToast(getContext(), R.string.no_backups, R.drawable.ic_checkbox_checked);
        } else {
            // The adapter keeps this same list reference rather than a copy; on an empty result
            // its previous contents stay as they were.
            restoreBackupAdapter.backups = backupNames;
            restoreBackupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every emission of the sign-in account. Each non-null account starts a new
     * observation of getBackupList, and null shows a sign-in toast and backs out of the screen.
     */
    public final void onAccountChanged(SignInAccount signInAccount) {
        if (signInAccount != null) {
            // Observers here use the fragment as lifecycle owner, so they stay registered until
            // the fragment itself is destroyed, not just its view.
            backupRestoreViewModel.backupRepository.getBackupList(signInAccount).observe(this, this::onBackupsLoaded);
        } else {
            AppUtils.showCustomToast(getContext(), R.string.toast_sign_in_required, R.drawable.ic_toast_error);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginAccountViewModel = getViewModel(LoginAccountViewModel.class);
        backupRestoreViewModel = getViewModel(BackupRestoreViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        // The setting is read once here, so later changes to it do not reach this adapter
        // instance.
        restoreBackupAdapter = new RestoreBackupAdapter(settingsViewModel.isEnabledSetting());
        // Observed from onCreate, but observable data with this owner delivers only once the
        // fragment is at least started, which comes after onViewCreated, so clpLoader and the list
        // are already bound when onAccountChanged runs.
        loginAccountViewModel.signInAccount.observe(this, this::onAccountChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restore, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvRestore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRestore.setAdapter(restoreBackupAdapter);
        rvRestore.setOnReachTopListener(actionBar);
        // The loader tint is applied only on API 21 and above; older devices keep the default
        // indeterminate drawable colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clpLoader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(clpLoader.getContext(), R.color.loader), PorterDuff.Mode.SRC_IN);
        }
        // Row clicks deliver the backup name, which is also what gets appended to the download URL
        // below.
        restoreBackupAdapter.clickListener = new Callback<String>() {
            @Override
            public void accept(String backupName) {
                if (backupName == null) {
                    return;
                }
                Context context = rvRestore.getContext();
                // Empty names are also ignored, so no dialog opens for them.
                if (AppUtils.isNullOrEmpty(backupName)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.restore_confirm);
                // A null listener means declining just closes the dialog with no further action.
                builder.setNegativeButton(R.string.button_decline, null);
                builder.setPositiveButton(R.string.restore, (dialog, which) -> {
                    confirmRestore(backupName, dialog, which);
                });
                builder.create().show();
            }

            // Downloads the chosen backup file and restores its content
            private void confirmRestore(String backupName, DialogInterface dialog, int which) {
                pbRestoreProgress.setVisibility(View.VISIBLE);

                // Without a signed-in account no request is sent.
                SignInAccount signInAccount = loginAccountViewModel.getSignInAccount();
                if (signInAccount == null) {
                    return;
                }
                OkHttpClient client = new OkHttpClient();
                // The base comes from the app.storage.url system property, then app.server.url,
                // then a default. The name is appended with no separator, so the base must end in
                // a slash: base ".../" and name "b1" give ".../b1".
                String backupUrl = System.getProperty("app.storage.url", System.getProperty("app.server.url", "https://storage.example/")) + backupName;
                // enqueue returns at once; onFailure or onResponse runs later on an OkHttp worker
                // thread.
                client.newCall(new Request.Builder()
                        .url(backupUrl)
                        .build())
                        .enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                // The view update must be posted to the main thread because this
                                // callback is not on it.
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        pbRestoreProgress.setVisibility(View.GONE);
                                        AppUtils.showCustomToast(getContext(), R.string.toast_sign_in_required, R.drawable.ic_toast_error);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                // The whole body is read here on the worker thread, before the
                                // switch to main. onResponse also fires for non-success HTTP
                                // statuses, so whatever body comes back is passed on unchanged.
                                final String json = response.body().string();
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // restoreBackup gets the downloaded text, and the lambda
                                        // receives its Boolean outcome; the progress bar is hidden
                                        // on both outcomes.
                                        new OneTimeObserver<>(backupRepository.restoreBackup(json), (Consumer<Boolean>) success -> {
                                            pbRestoreProgress.setVisibility(View.GONE);

                                            if (success) {
                                                AppUtils.showCustomToast(getContext(), R.string.restore_done, R.drawable.ic_checkbox_checked);
                                                // The screen is popped only if the fragment is still
                                                // attached and visible, so a result that arrives
                                                // after the user has left does not close some other
                                                // screen.
                                                if (isAdded() && isVisible()) {
                                                    requireActivity().onBackPressed();
                                                }
                                            } else {
                                                AppUtils.showCustomToast(getContext(), R.string.toast_sign_in_required, R.drawable.ic_toast_error);
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        };
    }
}
