package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.common.support.TimelineDao;
import core.common.shared.settings.preferences.Preferences;

/**
 * Holds the injected preferences and TimelineDao for the customer care screen without adding any
 * behaviour.
 */
public class CustomerCareViewModel extends AndroidViewModel {

    public final Preferences preferences;
    public final TimelineDao accountRepository;

    public CustomerCareViewModel(@NonNull Application application,
                                 TimelineDao accountRepository,
                                 Preferences preferences) {
        super(application);
        this.accountRepository = accountRepository;
        this.preferences = preferences;
    }
}
