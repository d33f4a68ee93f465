/*
 * Static setters assign a BoostedFragment's ViewModel factory, HostCallbacks tracker and fragment
 * injector directly to its fields, with each call replacing the earlier value.
 */
package app.shared.common.support;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valnotor.framework.components.BoostedFragment;

import app.main.common.host.HostCallbacks;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjector {

    public static void injectViewModelFactory(BoostedFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
    public static void injectTracker(BoostedFragment fragment, HostCallbacks tracker) {
        fragment.tracker = tracker;
    }
    public static void injectAndroidInjector(BoostedFragment fragment, DispatchingAndroidInjector<Fragment> androidInjector) {
        fragment.androidInjector = androidInjector;
    }

}
