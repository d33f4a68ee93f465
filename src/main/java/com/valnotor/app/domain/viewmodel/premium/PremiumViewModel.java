package com.valnotor.app.domain.viewmodel.premium;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.base.common.PremiumRepository;

/**
 * Holds the PremiumRepository for screens; it adds no logic of its own.
 */
public class PremiumViewModel extends AndroidViewModel {

    public PremiumRepository premiumRepository;

    public PremiumViewModel(@NonNull Application application, PremiumRepository repository) {
        super(application);
        this.premiumRepository = repository;
    }

}
