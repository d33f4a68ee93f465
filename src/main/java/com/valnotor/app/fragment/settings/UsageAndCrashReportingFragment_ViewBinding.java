/*
 * Binds the fragment's four @BindView fields to views found by id in the inflated layout, and
 * unbind clears them again. ButterKnife.bind in the fragment builds this binder by class name, so
 * the two must stay in the same package with matching names.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

public class UsageAndCrashReportingFragment_ViewBinding implements Unbinder {
	public UsageAndCrashReportingFragment target;

	@UiThread
	public UsageAndCrashReportingFragment_ViewBinding(UsageAndCrashReportingFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails, with the quoted field name in its message, if the id is
		// missing from the layout or the view has a different type.
		target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
		target.svInfoPanel = Utils.findRequiredViewAsType(source, R.id.svInfoPanel, "field 'svInfoPanel'", ScrollViewContainer.class);
		target.switchReportsOptIn = Utils.findRequiredViewAsType(source, R.id.switchReportsOptIn, "field 'switchReportsOptIn'", SwitchCompat.class);
		target.tvUsageDescription = Utils.findRequiredViewAsType(source, R.id.tvUsageDescription, "field 'tvUsageDescription'", TextView.class);
	}

	// Releases the bound views
	@Override
	public void unbind() {
		UsageAndCrashReportingFragment target = this.target;
		if (target == null) {
			return;
		}
		// Clearing target before the fields means a second unbind call returns at the null check
		// above.
		this.target = null;

		// After this, the fragment holds no references to the destroyed view tree.
		target.actionBar = null;
		target.svInfoPanel = null;
		target.switchReportsOptIn = null;
		target.tvUsageDescription = null;
	}
}
