/*
 * Applies night mode from the settings flag and shows the startup layout; it keeps no state and
 * starts no other screen.
 */
package com.valnotor.app.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedActivity;

import timer.core.core.core.util.AppUtils;

public class StartupActivity extends BoostedActivity
{
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.applyNightMode(this, isSettingsEnabled());
		setContentView(R.layout.activity_startup);
	}
}
