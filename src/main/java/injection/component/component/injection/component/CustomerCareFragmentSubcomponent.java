/*
 * Dagger Android injector for CustomerCareFragment, whose nested Builder is given the fragment and
 * then builds the matching injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.customercare.CustomerCareFragment;
import dagger.android.AndroidInjector;

public interface CustomerCareFragmentSubcomponent extends AndroidInjector<CustomerCareFragment> {

  abstract class Builder extends AndroidInjector.Builder<CustomerCareFragment> {}
}
