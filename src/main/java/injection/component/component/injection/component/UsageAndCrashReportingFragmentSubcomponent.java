/*
 * Declares a Dagger Android injector that fills the dependency fields of a
 * UsageAndCrashReportingFragment instance.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.UsageAndCrashReportingFragment;

import dagger.android.AndroidInjector;

public interface UsageAndCrashReportingFragmentSubcomponent extends AndroidInjector<UsageAndCrashReportingFragment> {

    /**
     * Dagger Android's create(instance) seeds this builder with the fragment, then builds the
     * injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<UsageAndCrashReportingFragment> {

    }
}
