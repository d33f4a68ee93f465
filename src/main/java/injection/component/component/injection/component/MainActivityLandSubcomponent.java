/*
 * Declares the injector that fills a MainActivityLand's members, plus a builder base for creating
 * that injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.activities.MainActivityLand;

import dagger.android.AndroidInjector;

/** Injector for {@link MainActivityLand}. */
public interface MainActivityLandSubcomponent extends AndroidInjector<MainActivityLand> {

    abstract class MainActivityLandProviderBase extends AndroidInjector.Builder<MainActivityLand> {
    }
}
