/*
 * Customer-care settings screen that shows the stored crash-reporting and billing ids and copies
 * either one to the clipboard when its row is tapped. The send-logs button asks the view model's
 * logs source for a log file. When the file arrives, the fragment shares it as an email attachment
 * through a chooser. Views are bound in onCreateView, so every field is set before onViewCreated
 * wires up the listeners. The ids are read from preferences both for display and again on each
 * copy.
 */
package com.valnotor.app.fragment.settings.customercare;

import org.joda.time.DateTime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.CustomerCareViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import java.io.File;
import java.util.ArrayList;

import app.core.base.common.data.result.Result;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.app.core.common.datetime.DatePatterns;
import com.app.core.common.datetime.UiHelpers;
import timer.core.core.core.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class CustomerCareFragment extends BoostedFragment {
	@BindView(R.id.action_bar)
	public DefaultActionBar actionBar;

	@BindView(R.id.svScrollContainer)
	public ScrollViewContainer svScrollContainer;

	@BindView(R.id.fbSendLogs)
	public FloatingBottomButton fbSendLogs;

	@BindView(R.id.vgDiagnosticIdRow)
	public ViewGroup vgDiagnosticIdRow;
	@BindView(R.id.tvCrashReportingId)
	public TextView tvCrashReportingId;

	@BindView(R.id.vgFirebaseTokenRow)
	public ViewGroup vgFirebaseTokenRow;
	@BindView(R.id.tvFirebaseToken)
	public TextView tvFirebaseToken;

	@BindView(R.id.vgBillingIdRow)
	public ViewGroup vgBillingIdRow;
	@BindView(R.id.tvBillingId)
	public TextView tvBillingId;

	@BindView(R.id.vgIncludeDataRow)
	public ViewGroup vgIncludeDataRow;
	@BindView(R.id.tvIncludeData)
	public TextView tvIncludeData;

	public CustomerCareViewModel customerCareViewModel;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customerCareViewModel = getViewModel(CustomerCareViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_customer_care, container, false);
		// Binding here, rather than in onViewCreated, means the fields are already filled when
		// onViewCreated runs.
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		svScrollContainer.setOnScrollTopListener(actionBar);
		// Both ids are read once per view creation, so the text is not refreshed if the
		// preferences change while the screen is open.
		tvCrashReportingId.setText(customerCareViewModel.preferences.get(PreferenceKeys.crashReportingId));
		tvBillingId.setText(customerCareViewModel.preferences.get(PreferenceKeys.billingId));
		fbSendLogs.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Preparing the file is asynchronous, so the toast is shown first and the share
				// happens later in sendLogs.
				Toast.makeText(vgDiagnosticIdRow.getContext(), getResources().getString(R.string.customerCare_logs_prepareLogsFile), Toast.LENGTH_SHORT).show();
				// The observer is tied to the view's lifecycle, so results stop arriving once the
				// view is destroyed.
				customerCareViewModel.logsSource.getLogs().observe(getViewLifecycleOwner(), result -> sendLogs(result));
			}

			// A null result or a result with no file shows an error toast and returns. With no
			// attached activity, nothing is shared.
			private void sendLogs(Result<File> result) {
				if (result == null || result.data == null) {
					AppUtils.showCustomToast(getContext(), R.string.customerCare_errorPreparingLogs, R.drawable.ic_error_outline_black_24dp);
					return;
				}
				if (getActivity() != null) {
					final Activity source = getActivity();
					final ComponentName curActivityName = source.getComponentName();
					Intent intent=new Intent().setAction(Intent.ACTION_SEND);
					/** Extra identifying the package which started the share. */
					intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", source.getPackageName());
					/** Extra identifying the package which started the share. Inserted for backward compatibility. */
					intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", source.getPackageName());
					/** Extra identifying the activity which started the share. */
					intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", curActivityName);
					/** Extra identifying the activity which started the share. Inserted for backward compatibility. */
					intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", curActivityName);

					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// These recipients are merged into EXTRA_EMAIL further down, ahead of any
					// addresses the intent already carries.
					ArrayList<String> target = new ArrayList<>();
					// Add recipient email
					target.add("logs@support.example");
					// Intent subject
					intent.putExtra(Intent.EXTRA_SUBJECT, UiHelpers.newBuilder("Boosted Log ").append(DatePatterns.formatDateTime(DateTime.now(), true)).toString());
					if (!"android.intent.action.SEND".equals(intent.getAction()))
						intent.setAction(Intent.ACTION_SEND);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
							requireActivity(),
							"com.valnotor.app.sharefileprovider",
							result.data));
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
					} else {
						// Below API 24, a plain file URI is still accepted.
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(result.data));
					}
					intent.setType("text/plain");
					CharSequence title = source.getText(R.string.log);
					// Merging example: one new address and no existing extra gives an array of 1;
					// with two existing addresses the array has 3, the new one at index 0 and the
					// old ones at 1 and 2.
					String[] oldTarget = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
					int oldCount = (oldTarget != null) ? oldTarget.length : 0;
					String[] newTarget = new String[oldCount + target.size()];
					target.toArray(newTarget);
					if (oldTarget != null) {
						System.arraycopy(oldTarget, 0, newTarget, target.size(), oldCount);
					}
					intent.putExtra(Intent.EXTRA_EMAIL, newTarget);
					if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
						intent.setAction(Intent.ACTION_SEND);
						intent.removeExtra(Intent.EXTRA_STREAM);
					}
					// createChooser lets the user pick the receiving app, and the chooser title
					// comes from the R.string.log text.
					CustomerCareFragment.this.startActivity(Intent.createChooser(intent, title));
				}
			}
		});
		// Tapping a row copies the value read from preferences, not the text shown in the
		// TextView.
		vgDiagnosticIdRow.setOnClickListener(v -> copyDiagnosticId(v));
		vgBillingIdRow.setOnClickListener(v -> copyBillingId(v));
	}

	private void copyDiagnosticId(View v) {
		copyToClipboard(getResources().getString(R.string.crashReporting_id), customerCareViewModel.preferences.get(PreferenceKeys.crashReportingId));
		Toast.makeText(vgDiagnosticIdRow.getContext(), getResources().getString(R.string.crashReporting_data_copiedToClipboard), Toast.LENGTH_SHORT).show();
	}

	private void copyBillingId(View v) {
		copyToClipboard(getResources().getString(R.string.accountSettings_data_billingId), customerCareViewModel.preferences.get(PreferenceKeys.billingId));
		Toast.makeText(vgDiagnosticIdRow.getContext(), getResources().getString(R.string.accountSettings_billing_copiedToClipboard), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The clip is plain text with key as its label. The clipboard service is taken from the scroll
	 * container's context, so this only works while the view is bound.
	 */
	public final void copyToClipboard(CharSequence key, CharSequence value) {
		ClipboardManager clipboard = (ClipboardManager) svScrollContainer.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(key, value);
		clipboard.setPrimaryClip(clip);
	}
}
