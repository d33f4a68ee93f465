package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.framework.core.logging.TimelineDao;
import app.core.base.common.storage.AppPreferences;

/**
 * Holds the injected preferences and TimelineDao for the customer care screen without adding any
 * behaviour.
 */
public class CustomerCareViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    public final TimelineDao accountRepository;

    public CustomerCareViewModel(@NonNull Application application,
                                 TimelineDao accountRepository,
                                 AppPreferences preferences) {
        super(application);
        this.accountRepository = accountRepository;
        this.preferences = preferences;
    }
}
