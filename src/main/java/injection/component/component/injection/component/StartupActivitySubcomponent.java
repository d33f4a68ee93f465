/*
 * Injects StartupActivity's dependencies. The nested Builder receives the activity instance before
 * the injector is built.
 */
package injection.component.component.injection.component;

import com.valnotor.app.activities.StartupActivity;

import dagger.android.AndroidInjector;

public interface StartupActivitySubcomponent extends AndroidInjector<StartupActivity> {
    abstract class Builder extends AndroidInjector.Builder<StartupActivity> {
    }
}
