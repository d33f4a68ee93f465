/*
 * Injects the dependencies of a PickTaskBottomSheetFragment through Dagger Android; the nested
 * Builder receives the fragment and returns its injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.timers.PickTaskBottomSheetFragment;
import dagger.android.AndroidInjector;

public interface PickTaskBottomSheetFragmentSubcomponent extends AndroidInjector<PickTaskBottomSheetFragment> {

  abstract class Builder extends AndroidInjector.Builder<PickTaskBottomSheetFragment> {}
}
