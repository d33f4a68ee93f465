/*
 * Injects a MenuBottomSheetFragment's dependencies via Dagger Android, with the nested Builder
 * turning the fragment into its injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.bottompopup.MenuBottomSheetFragment;
import dagger.android.AndroidInjector;

public interface MenuBottomSheetFragmentSubcomponent extends AndroidInjector<MenuBottomSheetFragment> {

  abstract class Builder extends AndroidInjector.Builder<MenuBottomSheetFragment> {}
}
