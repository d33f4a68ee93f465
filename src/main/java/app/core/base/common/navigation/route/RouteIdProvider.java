/*
 * Contract for objects that expose an integer code through getCode.
 */
package app.core.base.common.navigation.route;

public interface RouteIdProvider {
    int getCode();
}
