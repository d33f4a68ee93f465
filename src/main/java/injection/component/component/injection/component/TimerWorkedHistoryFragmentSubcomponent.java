/*
 * Declares a Dagger Android injector that fills the dependency fields of a
 * TimerWorkedHistoryFragment instance.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.timers.TimerWorkedHistoryFragment;

import dagger.android.AndroidInjector;

public interface TimerWorkedHistoryFragmentSubcomponent extends AndroidInjector<TimerWorkedHistoryFragment> {

    /**
     * Dagger Android's create(instance) seeds this builder with the fragment, then builds the
     * injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<TimerWorkedHistoryFragment> {

    }
}
