/*
 * Fixed logging categories, each giving a tag built by UiHelpers from the FRAMEWORK_ prefix and
 * the constant's name.
 */
package core.framework.core.logging;

import com.app.core.common.datetime.UiHelpers;

public enum LogCategory implements TimelineDao {
    GENERAL, LOCAL_STORAGE, NAVIGATION;

    public String getTag() {
        return UiHelpers.newBuilder("FRAMEWORK_")
                .append(name())
                .toString();
    }
}
