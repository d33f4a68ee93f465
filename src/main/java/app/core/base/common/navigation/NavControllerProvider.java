/*
 * Contract for any object able to supply an Android Navigation NavController.
 */
package app.core.base.common.navigation;

import androidx.navigation.NavController;

public interface NavControllerProvider {

    NavController getNavController();
}
