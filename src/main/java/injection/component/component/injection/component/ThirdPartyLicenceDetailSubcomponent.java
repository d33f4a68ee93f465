package injection.component.component.injection.component;

import com.valnotor.app.fragment.bottompopup.ThirdPartyLicenceDetailBottomSheetFragment;

import O000ou160O000ou357u160.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a_2;

/**
 * Subcomponent for injecting the third party licence detail bottom sheet fragment.
 */
public interface ThirdPartyLicenceDetailSubcomponent extends
        oOooou11aoOooou44eu11a_2<ThirdPartyLicenceDetailBottomSheetFragment> {

    /**
     * Factory that creates this subcomponent for the fragment type; it declares no members of its
     * own.
     */
    abstract class Factory extends
            oOooou11aoOooou44eu11a_2.oOooOu119oOooOu1051u119_2<ThirdPartyLicenceDetailBottomSheetFragment> {
    }
}
