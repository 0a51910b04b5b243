/*
 * Redraws every clock widget when the user unlocks the device. It turns the user-present broadcast
 * into an explicit app-widget update broadcast that goes to the widget provider and carries the
 * ids of all of that provider's widget instances.
 */
package com.zenlelix.paleleclock.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, as is a call with a missing intent or context.
        if(intent == null || context == null || !intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            return;
        }
        Intent widgetProviderIntent = new Intent(context, WidgetProviderReceiver.class);
        widgetProviderIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        widgetProviderIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context.getApplicationContext()).
                        getAppWidgetIds(new ComponentName(context.getApplicationContext(),
                                WidgetProviderReceiver.class)));
        context.sendBroadcast(widgetProviderIntent);
    }
}
