/*
 * Injects a CreateProjectFragment's members through Dagger Android; the nested Builder takes the
 * fragment instance and returns the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.project.CreateProjectFragment;
import dagger.android.AndroidInjector;

public interface CreateProjectFragmentSubcomponent extends AndroidInjector<CreateProjectFragment> {

  abstract class Builder extends AndroidInjector.Builder<CreateProjectFragment> {}
}
