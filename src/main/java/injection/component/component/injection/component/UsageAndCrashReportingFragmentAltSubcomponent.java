/*
 * Declares a second Dagger Android injector type for UsageAndCrashReportingFragment, separate from
 * UsageAndCrashReportingFragmentSubcomponent.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.UsageAndCrashReportingFragment;

import dagger.android.AndroidInjector;

public interface UsageAndCrashReportingFragmentAltSubcomponent extends AndroidInjector<UsageAndCrashReportingFragment> {

    /**
     * Dagger Android's create(instance) seeds this builder with the fragment, then builds the
     * injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<UsageAndCrashReportingFragment> {

    }
}
