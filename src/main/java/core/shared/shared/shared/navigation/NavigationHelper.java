package core.shared.shared.shared.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;

import com.valnotor.app.R;

import timer.core.core.core.util.AppUtils;

/**
 * Navigates from a menu item id to the graph destination it stands for.
 */
public class NavigationHelper {

    /**
     * The menu items carry their own ids; the app graph names the destinations by theirs. An id
     * with no destination in the graph is passed on as it is, and navigation then returns false.
     */
    public static boolean navigate(int itemId, @NonNull NavController navController, @Nullable Bundle bundle) {
        // Any id not matched below is taken to be a graph destination id already.
        int destinationId = itemId;
        if (itemId == R.id.nav_settings) {
            destinationId = R.id.settingsFragment;
        } else if (itemId == R.id.nav_help) {
            destinationId = R.id.customer_care_navigation;
        } else if (itemId == R.id.nav_profile) {
            // nav_profile leads to the backup and restore screen, not to a profile screen.
            destinationId = R.id.backupRestoreFragment;
        } else if (itemId == R.id.nav_menu) {
            destinationId = R.id.timersListFragment;
        }
        return AppUtils.navigateSingleTop(destinationId, navController, bundle);
    }
}
