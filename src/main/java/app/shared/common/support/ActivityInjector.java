/*
 * Assigns the ViewModel factory to a BoostedActivity's field, overwriting whatever value the field
 * held before.
 */
package app.shared.common.support;

import androidx.lifecycle.ViewModelProvider;

import com.valnotor.framework.components.BoostedActivity;

public final class ActivityInjector {

    public static void injectViewModelFactory(BoostedActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
