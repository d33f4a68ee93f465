/*
 * Names the five actions a timer can be given, START through END.
 */
package com.jalravia.data.local.model.common.query;

public enum TimerAction {
    START,
    RESUME,
    PAUSE,
    SKIP,
    END
}
