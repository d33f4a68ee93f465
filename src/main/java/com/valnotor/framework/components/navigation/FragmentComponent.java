package com.valnotor.framework.components.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.valnotor.framework.components.BoostedFragment;

/**
 * A view section of a fragment screen with its own layout; attached to its fragment, it follows
 * the fragment's view lifecycle and takes its view models from the fragment.
 */
public abstract class FragmentComponent extends FrameLayout implements DefaultLifecycleObserver {

    public Fragment parentFragment;
    public int componentId;
    public LiveData rangeData;
    public Observer rangeObserver;

    public FragmentComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout runs from this constructor, before the subclass's own fields are initialised,
        // so it must not read them.
        inflate(context, getLayout(), this);
    }

    @LayoutRes
    public abstract int getLayout();

    /**
     * Hands the component its fragment; the component observes again from the start, so
     * onCreate runs with the values set before this call.
     */
    public void attach(BoostedFragment fragment, int id) {
        this.parentFragment = fragment;
        this.componentId = id;
        // getViewLifecycleOwner throws when the fragment has no view, so attach belongs between
        // onCreateView and onDestroyView.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // Removing first keeps a repeated attach from registering twice.
        owner.getLifecycle().removeObserver(this);
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Observes the data of the range attached now; the data of a range attached before stops
     * updating this component.
     */
    @SuppressWarnings("unchecked")
    public <T> void observeRange(LiveData<T> data, LifecycleOwner owner, Observer<T> observer) {
        if (rangeData != null)
            rangeData.removeObserver(rangeObserver);
        rangeData = data;
        rangeObserver = observer;
        data.observe(owner, observer);
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Valid only after attach has set a BoostedFragment; before that, parentFragment is null.
        return ((BoostedFragment) parentFragment).getViewModel(modelClass);
    }
}
