/*
 * Base for bottom sheets that are injected on attach, build their view models from the injected
 * factory and pass results back to a target fragment. getPremiumStatus builds on getViewModel.
 * sendResult relies on the target fragment and request code set before the sheet was shown.
 */
package com.valnotor.framework.components;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valnotor.app.domain.viewmodel.premium.PremiumViewModel;

import app.main.common.host.HostCallbacks;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base bottom sheet: members are injected on attach; results go to the target fragment's
 * onFragmentResult with the target request code.
 */
public abstract class BoostedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /** Set by BottomSheetInjector. */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set by BottomSheetInjector with the app's analytics singleton.
     */
    public HostCallbacks tracker;
    public DispatchingAndroidInjector<Fragment> androidInjector;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes before super.onAttach so that viewModelFactory is already set when any
        // lifecycle code calls getViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The view model is scoped to this sheet: repeated calls during the sheet's life return
        // the same instance, and it is not shared with the host screen.
        return new ViewModelProvider(this, viewModelFactory).get(modelClass);
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    public Bundle getArgsOrEmpty() {
        Bundle arguments = getArguments();
        // The empty Bundle is new on each call and is not stored, so anything put into it is lost.
        return arguments != null ? arguments : new Bundle();
    }

    /** Whether premium is purchased. */
    public LiveData<Boolean> getPremiumStatus() {
        // The PremiumViewModel is scoped to this sheet; only its repository's purchased LiveData
        // is handed out.
        return getViewModel(PremiumViewModel.class).premiumRepository.purchased;
    }

    public void sendResult(int resultCode, Bundle data) {
        Fragment target = getTargetFragment();
        // If there is no target, or the target is not a BoostedFragment, the result is dropped
        // silently.
        if (target instanceof BoostedFragment) {
            ((BoostedFragment) target).onFragmentResult(getTargetRequestCode(), resultCode, data);
        }
    }

    public void setResult(int resultCode, Bundle data) {
        sendResult(resultCode, data);
    }
}
