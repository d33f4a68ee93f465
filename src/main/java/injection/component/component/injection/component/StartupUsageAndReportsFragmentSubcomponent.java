/*
 * Declares a Dagger Android injector that fills the dependency fields of a
 * StartupUsageAndReportsFragment instance.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.StartupUsageAndReportsFragment;

import dagger.android.AndroidInjector;

public interface StartupUsageAndReportsFragmentSubcomponent extends AndroidInjector<StartupUsageAndReportsFragment> {

    /**
     * Dagger Android's create(instance) seeds this builder with the fragment, then builds the
     * injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<StartupUsageAndReportsFragment> {

    }
}
