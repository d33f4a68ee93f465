package com.valnotor.framework.components;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valnotor.app.domain.viewmodel.SettingsViewModel;

import dagger.android.AndroidInjection;

/**
 * Base activity: its members are injected before onCreate, and its view models come from the
 * injected factory.
 */
public abstract class BoostedActivity extends AppCompatActivity {

    /** Set by ActivityInjector. */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate, since fragments restored there may already ask for view
        // models.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this activity: repeated calls return the same instance for the activity's
        // lifetime.
        return new ViewModelProvider(this, viewModelFactory).get(modelClass);
    }

    /**
     * Whether the dark theme is on, per the theme setting.
     */
    public boolean isSettingsEnabled() {
        return getViewModel(SettingsViewModel.class).isDarkMode();
    }
}
