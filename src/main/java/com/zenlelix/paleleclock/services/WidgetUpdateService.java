/*
 * Keeps clock widgets current by redrawing them once a minute while the service runs. onCreate
 * builds a receiver for the time-tick broadcast, onStartCommand registers it and triggers one
 * immediate redraw, and onDestroy unregisters it. Each redraw is an explicit update broadcast to
 * the widget provider with all of its widget ids.
 */
package com.zenlelix.paleleclock.services;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zenlelix.paleleclock.receiver.WidgetProviderReceiver;

public class WidgetUpdateService extends Service {

    /**
     * Created in onCreate, registered in onStartCommand and unregistered in onDestroy.
     */
    private BroadcastReceiver tickBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        tickBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    update();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Time ticks reach only receivers registered at runtime like this one, not receivers
        // declared in the manifest.
        registerReceiver(tickBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        update();

        // START_STICKY asks the system to recreate the service after it is killed, so
        // onStartCommand runs again and the tick registration comes back.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tickBroadcastReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void update() {
        Intent widgetProviderIntent = new Intent(this, WidgetProviderReceiver.class);
        widgetProviderIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        widgetProviderIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(this.getApplicationContext()).
                        getAppWidgetIds(new ComponentName(this.getApplicationContext(),
                                WidgetProviderReceiver.class)));
        sendBroadcast(widgetProviderIntent);
    }
}
