/*
 * Binds a dagger.android injector to the third-party licence detail bottom sheet fragment and
 * pairs it with a matching injector builder.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.bottompopup.ThirdPartyLicenceDetailBottomSheetFragment;

import dagger.android.AndroidInjector;

public interface ThirdPartyLicenceDetailSubcomponent extends
        AndroidInjector<ThirdPartyLicenceDetailBottomSheetFragment> {

    abstract class Factory extends
            AndroidInjector.Builder<ThirdPartyLicenceDetailBottomSheetFragment> {
    }
}
