/*
 * Injects a BackupRestoreFragment's members through Dagger Android; the nested Builder is seeded
 * with the fragment, then builds.
 */
package injection.component.component.injection.component;

import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import dagger.android.AndroidInjector;

public interface BackupRestoreFragmentSubcomponent extends AndroidInjector<BackupRestoreFragment> {

  abstract class Builder extends AndroidInjector.Builder<BackupRestoreFragment> {}
}
