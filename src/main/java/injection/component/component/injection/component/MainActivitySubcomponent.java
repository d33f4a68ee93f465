/*
 * Dagger subcomponent that injects dependencies into a given MainActivity.
 */
package injection.component.component.injection.component;

import com.valnotor.app.activities.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injects references to {@link MainActivity}.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  /**
   * Built once per activity and seeded with that instance.
   */
  abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
}
