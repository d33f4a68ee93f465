/*
 * Supplies an ExportDataFragment's injected members via Dagger Android; the nested Builder creates
 * the injector from the fragment.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.ExportDataFragment;
import dagger.android.AndroidInjector;

public interface ExportDataFragmentSubcomponent extends AndroidInjector<ExportDataFragment> {

  abstract class Builder extends AndroidInjector.Builder<ExportDataFragment> {}
}
