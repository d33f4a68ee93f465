/*
 * Dagger Android injector for ExportIntervalFragment; the nested Builder is seeded with the
 * fragment instance and then builds the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.ExportIntervalFragment;
import dagger.android.AndroidInjector;

public interface ExportIntervalFragmentSubcomponent extends AndroidInjector<ExportIntervalFragment> {

  abstract class Builder extends AndroidInjector.Builder<ExportIntervalFragment> {}
}
