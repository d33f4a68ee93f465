package com.valnotor.app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BackupNotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
