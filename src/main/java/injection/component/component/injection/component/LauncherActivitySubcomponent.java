/*
 * Dagger subcomponent whose inject call fills the injected members of a LauncherActivity.
 */
package injection.component.component.injection.component;

import com.valnotor.app.activities.LauncherActivity;

import dagger.android.AndroidInjector;

/**
 * Injects references to {@link LauncherActivity}.
 */
public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
  /**
   * The activity instance is seeded here before build.
   */
  abstract class Builder extends AndroidInjector.Builder<LauncherActivity> {}
}
