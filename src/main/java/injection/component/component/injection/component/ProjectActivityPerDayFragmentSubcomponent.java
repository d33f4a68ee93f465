/*
 * Dagger Android injector for ProjectActivityPerDayFragment members; its nested abstract Builder
 * is seeded with the fragment instance and then builds the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.project.stats.ProjectActivityPerDayFragment;
import dagger.android.AndroidInjector;

public interface ProjectActivityPerDayFragmentSubcomponent extends AndroidInjector<ProjectActivityPerDayFragment> {

  abstract class Builder extends AndroidInjector.Builder<ProjectActivityPerDayFragment> {}
}
