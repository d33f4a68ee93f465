/*
 * Shows the analytics opt-in switch and writes the user's choice back to the tracker and
 * preferences. When the view is created, the views are bound and the switch's first state is
 * chosen. Once startup has finished, that state comes from the live tracker and the description
 * gets a second paragraph. Before then, it comes from a fragment argument. Flipping the switch
 * enables or disables the tracker and stores the value under analyticsEnabled. If a target
 * fragment is set, the new value is also sent straight to it through onActivityResult.
 */
package com.valnotor.app.fragment.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.AnalyticsViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import com.jalravia.android.app.data.preferences.PreferenceKeys;

@SuppressLint("NonConstantResourceId")
public class UsageAndCrashReportingFragment extends BoostedFragment {
	@BindView(R.id.actionBar)
	public DefaultActionBar actionBar;

	@BindView(R.id.svInfoPanel)
	public ScrollViewContainer svInfoPanel;

	@BindView(R.id.tvUsageDescription)
	public TextView tvUsageDescription;

	@BindView(R.id.switchReportsOptIn)
	public SwitchCompat switchReportsOptIn;

	public AnalyticsViewModel analyticsViewModel;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is fetched in onCreate so that it already exists when onViewCreated reads
		// its preferences and tracker.
		analyticsViewModel = getViewModel(AnalyticsViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_usage_and_crash_reporting, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Until this bind runs, every @BindView field is null, so nothing above this line may
		// touch the views.
		ButterKnife.bind(this, view);
		svInfoPanel.setOnScrollTopListener(actionBar);
		// This flag picks the source of the switch's first state: the running tracker, or the
		// value the caller passed in.
		boolean startupFinished = analyticsViewModel.preferences.get(PreferenceKeys.startupFinished).booleanValue();
		if (startupFinished) {
			switchReportsOptIn.setChecked(analyticsViewModel.analyticsTracker.isEnabled());
			String usageDescription = getResources().getString(R.string.usageAndCrashReporting_description_01) +
					"\n" +
					getResources().getString(R.string.usageAndCrashReporting_description_02);
			tvUsageDescription.setText(usageDescription);
		} else {
			// Before startup completes, the caller's choice arrives as the "KEY_ANALYTICS_ENABLED"
			// argument, and a missing key leaves the switch on.
			switchReportsOptIn.setChecked(getArgsOrEmpty().getBoolean("KEY_ANALYTICS_ENABLED", true));
			tvUsageDescription.setText(R.string.usageAndCrashReporting_description_01);
		}
		// The listener is attached only after setChecked, so setting the first state does not call
		// onAnalyticsOptInChanged and rewrite the preference.
		switchReportsOptIn.setOnCheckedChangeListener((buttonView, isChecked) -> onAnalyticsOptInChanged(buttonView, isChecked));
	}

	/**
	 * Every toggle updates the tracker, persists the value and notifies any target fragment, in
	 * that order.
	 */
	private void onAnalyticsOptInChanged(CompoundButton buttonView, boolean isChecked) {
		analyticsViewModel.analyticsTracker.setEnabled(isChecked);
		analyticsViewModel.preferences.put(PreferenceKeys.analyticsEnabled, isChecked);
		if (getTargetFragment() != null) {
			Intent data = new Intent();
			data.putExtra("KEY_ANALYTICS_ENABLED", isChecked);
			// The result goes straight to the target fragment with RESULT_OK, and its extra uses
			// the same key that onViewCreated reads from the arguments.
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
		}
	}
}
