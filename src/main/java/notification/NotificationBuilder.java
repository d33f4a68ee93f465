/*
 * Builds two kinds of reminder notification, one naming a project to focus on and one listing the
 * week's open goals, and both pass their text to a shared builder. Each notification goes on the
 * reminder channel, which is created first if needed. It shows the app name as its title and the
 * text in expandable form, and it opens the main activity when tapped.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.valnotor.app.R;

import app.core.ui.common.notification.NotificationFactory;
import timer.core.core.core.util.AppUtils;

/**
 * Builds the reminder notifications posted by the reminder workers; tapping one opens the app.
 */
public final class NotificationBuilder {

    public static final String CHANNEL_REMINDER = "com.boostedproductivity.app.notification.channel.REMINDER";

    /** Reminds the user to focus on the named project. */
    public static Notification buildSmartFocusReminder(Context context, String projectName) {
        return buildReminder(context, projectName);
    }

    /** Lists the goals still open this week. */
    public static Notification buildProjectGoalReminder(Context context, String body) {
        return buildReminder(context, body);
    }

    private static Notification buildReminder(Context context, String text) {
        // The channel must exist before posting on Android 8 and later; ensuring it on every build
        // means callers need no separate setup step.
        NotificationFactory.createNotificationChannel(context, CHANNEL_REMINDER);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_REMINDER);
        builder.setSmallIcon(R.drawable.baseline_mood_bad_24);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(text);
        // BigTextStyle shows the full text when expanded, while setContentText alone would cut a
        // long goal list to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setAutoCancel(true);
        // Request code 0 is used for both kinds; FLAG_IMMUTABLE is required for apps targeting
        // Android 12 or later.
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                AppUtils.createMainActivityIntent(context), PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }
}
