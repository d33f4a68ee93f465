/*
 * Static setters assign injected dependencies straight to a BoostedBottomSheetDialogFragment's
 * fields: its ViewModel factory, its HostCallbacks tracker and its fragment injector.
 */
package app.shared.common.support;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

import app.main.common.host.HostCallbacks;

import dagger.android.DispatchingAndroidInjector;

public final class BottomSheetInjector {

    public static void injectViewModelFactory(BoostedBottomSheetDialogFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
    /**
     * The tracker is typed as HostCallbacks, so any host callback implementation can be stored
     * here.
     */
    public static void injectTracker(BoostedBottomSheetDialogFragment fragment, HostCallbacks tracker) {
        fragment.tracker = tracker;
    }
    public static void injectAndroidInjector(BoostedBottomSheetDialogFragment fragment, DispatchingAndroidInjector<Fragment> androidInjector) {
        fragment.androidInjector = androidInjector;
    }
}
