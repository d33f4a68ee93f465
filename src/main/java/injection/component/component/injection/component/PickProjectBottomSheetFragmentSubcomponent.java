/*
 * Dagger Android injector that fills a PickProjectBottomSheetFragment's injected members; the
 * nested Builder takes the fragment and builds the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.timers.PickProjectBottomSheetFragment;
import dagger.android.AndroidInjector;

public interface PickProjectBottomSheetFragmentSubcomponent extends AndroidInjector<PickProjectBottomSheetFragment> {

  abstract class Builder extends AndroidInjector.Builder<PickProjectBottomSheetFragment> {}
}
