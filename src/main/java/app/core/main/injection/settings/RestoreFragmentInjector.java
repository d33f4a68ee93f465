/*
 * Gives a RestoreFragment its backup repository by assigning the field directly, without checks.
 */
package app.core.main.injection.settings;

import com.valnotor.app.fragment.settings.RestoreFragment;

import app.core.data.source.repository.BackupRepository;

public final class RestoreFragmentInjector {
    public static void injectBackupRepository(RestoreFragment instance, BackupRepository backupRepository) {
        instance.backupRepository = backupRepository;
    }
}
