/*
 * Declares the Dagger Android injector that performs member injection into
 * ThirdPartyLicencesFragment.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.ThirdPartyLicencesFragment;

import dagger.android.AndroidInjector;

public interface ThirdPartyLicencesFragmentSubcomponent extends AndroidInjector<ThirdPartyLicencesFragment> {
  /**
   * Builder used to create this injector for a fragment instance.
   */
  abstract class Builder extends AndroidInjector.Builder<ThirdPartyLicencesFragment> {}
}
