package com.valnotor.framework.components;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valnotor.app.domain.viewmodel.premium.PremiumViewModel;

import app.main.common.host.HostCallbacks;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base fragment: members are injected on attach. It is a DialogFragment so a screen can also be
 * shown as a dialog; placed in a container it behaves as a plain fragment.
 */
public abstract class BoostedFragment extends DialogFragment {

    /** Set by FragmentInjector. */
    public ViewModelProvider.Factory viewModelFactory;
    public HostCallbacks tracker;
    public DispatchingAndroidInjector<Fragment> androidInjector;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so the factory and tracker are set before the
        // superclass's attach code runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment, so two fragments asking for the same class get separate
        // instances.
        return new ViewModelProvider(this, viewModelFactory).get(modelClass);
    }

    public Bundle getArgsOrEmpty() {
        Bundle arguments = getArguments();
        // A fresh Bundle when there are no arguments; writes to it are not kept.
        return arguments != null ? arguments : new Bundle();
    }

    public Bundle getArgumentsBundle() {
        return getArgsOrEmpty();
    }

    /** Whether premium is purchased. */
    public LiveData<Boolean> getPremiumStatus() {
        // Comes from this fragment's own PremiumViewModel instance.
        return getViewModel(PremiumViewModel.class).premiumRepository.purchased;
    }

    /**
     * Receives what a sheet or dialog started with this fragment as its target sends back.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
