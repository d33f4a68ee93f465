/*
 * Dagger Android injector that supplies a CalendarRecordDialogFragment's dependencies; the nested
 * Builder receives that dialog fragment and builds the injector.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.calendar.CalendarRecordDialogFragment;
import dagger.android.AndroidInjector;

public interface CalendarRecordDialogFragmentSubcomponent extends AndroidInjector<CalendarRecordDialogFragment> {

  abstract class Builder extends AndroidInjector.Builder<CalendarRecordDialogFragment> {}
}
