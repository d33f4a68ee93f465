/*
 * Forwards every broadcast it receives to TrackingForegroundService unchanged in action, copying
 * the timer and record ids along when the sender included them.
 */
package com.valnotor.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import core.base.feature.model.channel.ChannelId;
import core.framework.core.logging.Logger;

public class TrackingActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent msgIntent) {
        Logger.debug(ChannelId.TRACKING,"Action received");
        Intent intentForeground = new Intent(context, TrackingForegroundService.class);
        intentForeground.setAction(msgIntent.getAction());
        // Ids are copied only when present, so the service can tell a missing id from one sent as
        // -1.
        if(msgIntent.hasExtra("timerId")){
            intentForeground.putExtra("timerId",msgIntent.getLongExtra("timerId",-1L));
        }
        if(msgIntent.hasExtra("recordId")){
            intentForeground.putExtra("recordId",msgIntent.getLongExtra("recordId",-1L));
        }
        // From API 26 a service started from the background must use startForegroundService, and
        // that service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intentForeground);
        } else {
            context.startService(intentForeground);
        }
    }

}
