/*
 * Declares a Dagger Android injector for OptionsBottomDialogFragment, together with the abstract
 * Builder that Dagger uses to create it.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.bottompopup.OptionsBottomDialogFragment;

import dagger.android.AndroidInjector;

public interface OptionsBottomDialogFragmentSubcomponent extends AndroidInjector<OptionsBottomDialogFragment> {

  abstract class Builder extends AndroidInjector.Builder<OptionsBottomDialogFragment> {}

}
