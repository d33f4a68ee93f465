/*
 * Decides at each start whether to pass through the splash layout before the main screen, using a
 * stored first-run flag and a per-day flag keyed by today's date plus "RUN_COUNT". Every path ends
 * in launchMainActivity, which starts the main screen and finishes this one.
 */
package com.valnotor.app.activities;

import org.joda.time.LocalDate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedActivity;

import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.jalravia.android.app.data.preferences.BooleanPreference;
import app.core.base.common.storage.AppPreferences;

public class LauncherActivity extends BoostedActivity
{
	public AppPreferences settingsStore;
	
	public FrameLayout splashContainer;
	
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		AppUtils.applyNightMode(this, isSettingsEnabled());
		
		// 記錄app啟動時的日期確認是否為當日首次啟動
		BooleanPreference runCountPreference = new BooleanPreference(LocalDate.now().toString(DatePatterns.DATE_FORMAT) + "RUN_COUNT", false);
		// Read before the first-run branch, which never stores it: the first start opens main
		// directly, the next start that day sets the flag and loads the splash layout, and later
		// starts that day skip it.
		boolean isRunApp = settingsStore.get(runCountPreference);
		
		if(!(boolean) settingsStore.get(PreferenceKeys.runFirst))
		{
			settingsStore.put(PreferenceKeys.runFirst, true);
			launchMainActivity();
			return;
		}
		
		// next run after init
		if(!isRunApp)
		{
			settingsStore.put(runCountPreference, true);
			setContentView(R.layout.activity_launcher);
			this.splashContainer = findViewById(R.id.splashContainer);

			launchAfterSplash();
		}
		else
		{
			launchMainActivity();
		}
	}
	
	public final void launchAfterSplash()
	{
		// no splash content is shown; go straight to the main screen
		launchMainActivity();
	}
	
	public final void launchMainActivity()
	{
		Intent intent = AppUtils.createMainActivityIntent(this);
		// Brings an existing main screen forward instead of stacking a new one; finish then drops
		// the launcher from the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed, so the launcher cannot be left before it hands off.
			return true;
		}
		else
		{
			return super.dispatchKeyEvent(event);
		}
	}
}
