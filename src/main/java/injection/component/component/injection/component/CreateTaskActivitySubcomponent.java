/*
 * Dagger subcomponent that injects the members of a given CreateTaskActivity instance.
 */
package injection.component.component.injection.component;

import com.valnotor.app.activities.CreateTaskActivity;

import dagger.android.AndroidInjector;

/**
 * Injects references to {@link CreateTaskActivity}.
 */
public interface CreateTaskActivitySubcomponent extends AndroidInjector<CreateTaskActivity> {
  /**
   * Dagger seeds the activity into this builder before building its injector.
   */
  abstract class Builder extends AndroidInjector.Builder<CreateTaskActivity> {}
}
