/*
 * Assigns the fragment's ten @BindView fields from the inflated root, and unbind clears them.
 * Because the fragment binds in onCreateView, the lookups run against the root view that has just
 * been inflated. Every view is looked up as required, so a layout missing any of these ids, or
 * holding a view of another type, makes binding fail with the field named in the message.
 */
package com.valnotor.app.fragment.settings.customercare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

public class CustomerCareFragment_ViewBinding implements Unbinder {
	public CustomerCareFragment target;

	@UiThread
	public CustomerCareFragment_ViewBinding(CustomerCareFragment target, View source) {
		this.target = target;

		// The action bar uses the id action_bar, while the other views use camel-case ids, so the
		// layout must use this exact spelling.
		target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
		target.svScrollContainer = Utils.findRequiredViewAsType(source, R.id.svScrollContainer, "field 'svScrollContainer'", ScrollViewContainer.class);
		target.fbSendLogs = Utils.findRequiredViewAsType(source, R.id.fbSendLogs, "field 'fbSendLogs'", FloatingBottomButton.class);

		target.vgDiagnosticIdRow = Utils.findRequiredViewAsType(source, R.id.vgDiagnosticIdRow, "field 'vgDiagnosticIdRow'", ViewGroup.class);
		target.tvCrashReportingId = Utils.findRequiredViewAsType(source, R.id.tvCrashReportingId, "field 'tvCrashReportingId'", TextView.class);

		// The Firebase token and include-data rows are required as well, even though the
		// fragment's own code does nothing with them beyond holding the references.
		target.vgFirebaseTokenRow = Utils.findRequiredViewAsType(source, R.id.vgFirebaseTokenRow, "field 'vgFirebaseTokenRow'", ViewGroup.class);
		target.tvFirebaseToken = Utils.findRequiredViewAsType(source, R.id.tvFirebaseToken, "field 'tvFirebaseToken'", TextView.class);

		target.vgBillingIdRow = Utils.findRequiredViewAsType(source, R.id.vgBillingIdRow, "field 'vgBillingIdRow'", ViewGroup.class);
		target.tvBillingId = Utils.findRequiredViewAsType(source, R.id.tvBillingId, "field 'tvBillingId'", TextView.class);

		target.vgIncludeDataRow = Utils.findRequiredViewAsType(source, R.id.vgIncludeDataRow, "field 'vgIncludeDataRow'", ViewGroup.class);
		target.tvIncludeData = Utils.findRequiredViewAsType(source, R.id.tvIncludeData, "field 'tvIncludeData'", TextView.class);
	}

	// Releases the bound views
	@Override
	public void unbind() {
		CustomerCareFragment target = this.target;
		if (target == null) {
			return;
		}
		// Setting target to null first turns any repeated unbind into a no-op through the check
		// above.
		this.target = null;

		// Each field is nulled so the fragment keeps no references to views after unbinding. The
		// order here does not matter.
		target.actionBar = null;
		target.svScrollContainer = null;
		target.fbSendLogs = null;

		target.vgDiagnosticIdRow = null;
		target.tvCrashReportingId = null;

		target.vgFirebaseTokenRow = null;
		target.tvFirebaseToken = null;

		target.vgBillingIdRow = null;
		target.tvBillingId = null;

		target.vgIncludeDataRow = null;
		target.tvIncludeData = null;
	}
}
