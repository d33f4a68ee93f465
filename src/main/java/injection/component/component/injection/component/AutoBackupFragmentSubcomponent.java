/*
 * Lets Dagger Android inject an AutoBackupFragment's dependencies; the nested Builder produces
 * that injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.AutoBackupFragment;
import dagger.android.AndroidInjector;

public interface AutoBackupFragmentSubcomponent extends AndroidInjector<AutoBackupFragment> {

  abstract class Builder extends AndroidInjector.Builder<AutoBackupFragment> {}
}
