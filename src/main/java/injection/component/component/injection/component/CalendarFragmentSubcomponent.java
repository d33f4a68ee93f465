/*
 * Injects the dependencies of a CalendarFragment via Dagger Android, using the nested Builder to
 * build the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.calendar.CalendarFragment;
import dagger.android.AndroidInjector;

public interface CalendarFragmentSubcomponent extends AndroidInjector<CalendarFragment> {

  abstract class Builder extends AndroidInjector.Builder<CalendarFragment> {}
}
