/*
 * Sets the WeChat API on a BackupRestoreFragment by writing its public field directly.
 */
package app.core.main.injection.settings;

import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class BackupRestoreFragmentInjector {
    public static void injectWxApi(BackupRestoreFragment instance, IWXAPI wxApi) {
        instance.wxApi = wxApi;
    }
}
