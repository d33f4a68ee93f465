/*
 * Dagger Android members injector for BuyPremiumFragment, created per fragment through the nested
 * abstract Builder.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.promo.BuyPremiumFragment;
import dagger.android.AndroidInjector;

public interface BuyPremiumFragmentSubcomponent extends AndroidInjector<BuyPremiumFragment> {

  abstract class Builder extends AndroidInjector.Builder<BuyPremiumFragment> {}
}
