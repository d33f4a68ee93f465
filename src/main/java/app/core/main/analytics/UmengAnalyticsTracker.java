/*
 * Forwards host-app callbacks and error-level log lines to Umeng's MobclickAgent, either as named
 * events or as error reports. Most callbacks build a small map keyed by lowercase AnalyticsParam
 * names and pass it to sendEvent. sendEvent drops the event unless the stored analyticsEnabled
 * preference is true and the event is in the enabledEvents list given at construction. Failed
 * results and error logs go through reportException instead; it uploads the throwable under the
 * same two conditions and otherwise writes a local warning. Apart from sendEvent, only
 * showFragment calls onEvent directly, and it checks only the event list.
 */
package app.core.main.analytics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.common.host.HostCallbacks;
import app.core.common.tracking.LogException;
import app.core.base.common.data.result.Result;
import app.core.base.common.storage.SharedPreferencesStore;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;


public class UmengAnalyticsTracker implements HostCallbacks, Logger.Sink {
    /**
     * Allow-list of event kinds. If it is empty, no event or error upload is sent, and
     * reportException only writes local warnings.
     */
    public final List<AnalyticsEvent> enabledEvents;
    /**
     * Holds the analyticsEnabled flag. It is read on every send rather than cached, so changing
     * the key takes effect on the next call.
     */
    public final SharedPreferencesStore preferences;
    public Context context;

    public UmengAnalyticsTracker(
            Context context,
            SharedPreferencesStore preferences,
            List<AnalyticsEvent> enabledEvents
    ) {
        this.context = context;
        this.preferences = preferences;
        this.enabledEvents = enabledEvents;
    }

    /**
     * Checks whether analytics is currently enabled or not.
     *
     * @return A {@code true} if the analytics is enabled; otherwise, {@code false}.
     */
    @Override
    public boolean isEnabled() {
        return this.preferences.get(PreferenceKeys.analyticsEnabled);
    }

    /**
     * Sends the analytics-enabled event; the given value is not used.
     *
     * @param enabled Ignored.
     */
    @Override
    public void setEnabled(boolean enabled) {
        sendEvent(AnalyticsEvent.ANALYTICS_ENABLED, null);
    }

    @Override
    public void logScreen(String entityName) {
        Map<String, String> metadata = new HashMap<String, String>();
        // Keys use the lowercase toString of AnalyticsParam, so ENTITY_NAME is stored as
        // entity_name.
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), entityName);
        sendEvent(AnalyticsEvent.ENTITY_DELETED, metadata);
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (!enabledEvents.contains(AnalyticsEvent.SCREEN_VIEW))
            return;
        // A null fragment, or one with no activity, produces neither a log line nor an event.
        if (fragment != null && fragment.getActivity() != null) {
            // If the fragment was launched as a child fragment then the parent should be determined.
            Fragment mainFragment = (fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment);

            final String message = "Fragment attach Activity=" + fragment.getActivity() + ", " +
                    "Parent Fragment=" + mainFragment.getClass().getSimpleName() + ", " +
                    "Current Fragment=" + fragment.getClass().getSimpleName();
            Logger.debug(LogCategory.NAVIGATION, message);
            // Reports the current fragment's simple class name, not the parent's. This path skips
            // the preference check that sendEvent applies.
            MobclickAgent.onEvent(context, "CURRENT_SCREEN", fragment.getClass().getSimpleName());
        }
    }

    @Override
    public void logEvent(String entityName) {
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), entityName);
        sendEvent(AnalyticsEvent.ENTITY_COMPLETED, metadata);
    }

    @Override
    public void queryTimerRunning(Result<Boolean>  result) {
        // An error whose cause is an IOException becomes an ordinary RESTORE event with a
        // description. Any other error is uploaded as an exception and no event is sent. The
        // result is dereferenced directly, so it must be non-null.
        if ((result.error != null) && !(result.error.getCause() instanceof IOException)) {
            reportException(result.error);
            return;
        }
        Map<String, String> metadata = new HashMap<String, String>();
        // Only data equal to Boolean.TRUE gives "true"; null or false data both give "false".
        metadata.put(AnalyticsParam.SUCCESS.toString(), "" + ((Boolean.TRUE.equals(result.data)) ? true: false));
        if (result.error != null)
            metadata.put(AnalyticsParam.DESCRIPTION.toString(), result.error.getMessage());
        sendEvent(AnalyticsEvent.RESTORE, metadata);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable tr) {
        // Forwards only priorities equal to Log.ERROR or 8, and only while LOG is allowed.
        // reportException then applies its own two checks.
        if (((priority == Log.ERROR) || (priority == 8))
                && this.enabledEvents.contains(AnalyticsEvent.LOG)) {
            reportException(new LogException(tag, message, tr));
        }
    }

    public void reportException(Throwable exception) {
        // Needs both the preference and EXCEPTION in the allow-list. Otherwise the throwable is
        // logged locally as a warning rather than dropped.
        if (this.preferences.get(PreferenceKeys.analyticsEnabled)
                && enabledEvents.contains(AnalyticsEvent.EXCEPTION))
            MobclickAgent.reportError(context, exception);
        else
            Logger.warnWithThrowable(LogCategory.GENERAL, "Exception not logged to Crashlytics.", exception);
    }

    @Override
    public void putPreference(String analyticsCategory, String message) {
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put(AnalyticsParam.SOURCE.toString(), message);
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), analyticsCategory);
        sendEvent(AnalyticsEvent.TRACKING_STOPPED, metadata);
    }

    @Override
    public void showError(String entityName) {
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), entityName);
        sendEvent(AnalyticsEvent.ENTITY_REOPENED, metadata);
    }

    @Override
    public void trackTiming(int value, String category) {
        // Sends one identical ENTITY_CREATED event per count. For example, value 3 sends three
        // events, while 0 or a negative value sends none.
        for (int i = 0; i < value; i++) {
            Map<String, String> metadata = new HashMap<String, String>();
            metadata.put(AnalyticsParam.ENTITY_NAME.toString(), category);
            sendEvent(AnalyticsEvent.ENTITY_CREATED, metadata);
        }
    }

    @Override
    public void storeValue(String analyticsCategory, String message) {
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put(AnalyticsParam.SOURCE.toString(), message);
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), analyticsCategory);
        sendEvent(AnalyticsEvent.TRACKING_STARTED, metadata);
    }

    @Override
    public void navigateTo(String entityName) {
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put(AnalyticsParam.ENTITY_NAME.toString(), entityName);
        sendEvent(AnalyticsEvent.ENTITY_CREATED, metadata);
    }

    @Override
    public void exportFile(Result<File> result) {
        // Here the error itself, not its cause, is tested for IOException, and a null result is
        // accepted without a check.
        if ((result != null) && (result.error != null) && !(result.error instanceof IOException)) {
            reportException(result.error);
            return;
        }
        Map<String, String> metadata = new HashMap<String, String>();
        // A null result or null data gives "false". A null result also omits the description, but
        // BACKUP is still sent.
        metadata.put(AnalyticsParam.SUCCESS.toString(), ((result != null) && (result.data != null)) ? "true" : "false");
        if ((result != null) && (result.error != null))
            metadata.put(AnalyticsParam.DESCRIPTION.toString(), result.error.getMessage());
        sendEvent(AnalyticsEvent.BACKUP, metadata);
    }


    public final void sendEvent(AnalyticsEvent event, Map<String, String> metadata) {
        if (!this.preferences.get(PreferenceKeys.analyticsEnabled) || !enabledEvents.contains(event))
            return;
        // The event id is name(), the upper-case constant such as BACKUP, not the lowercase
        // toString form.
        MobclickAgent.onEvent(context, event.name(), metadata);
    }

    public enum AnalyticsEvent {
        SCREEN_VIEW,
        ENTITY_CREATED,
        ENTITY_DELETED,
        ENTITY_COMPLETED,
        ENTITY_REOPENED,

        DASHBOARD_COMPONENT_ADDED,
        DASHBOARD_COMPONENT_REMOVED,
        TRACKING_STARTED,
        TRACKING_STOPPED,
        TASK_LIST_VIEW,
        USER_RATING,
        ANALYTICS_ENABLED,
        BACKUP,
        RESTORE,
        EXPORT,
        LOG,
        EXCEPTION;

        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }

    public enum AnalyticsParam {
        ENTITY_NAME,
        REPORT_TYPE,
        COMPONENT_TYPE,
        SOURCE,
        MODE,
        RATING,
        DESCRIPTION,
        SUCCESS,
        TAG,
        LEVEL,
        MESSAGE;

        /**
         * Map keys come from this method, so SUCCESS becomes the key success.
         */
        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }
}
