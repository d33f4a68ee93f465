package com.valnotor.app.domain.viewmodel.premium;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.base.billing.BillingViewModel;

/**
 * Holds the BillingViewModel for screens; it adds no logic of its own.
 */
public class PremiumViewModel extends AndroidViewModel {

    public BillingViewModel premiumRepository;

    public PremiumViewModel(@NonNull Application application, BillingViewModel repository) {
        super(application);
        this.premiumRepository = repository;
    }

}
