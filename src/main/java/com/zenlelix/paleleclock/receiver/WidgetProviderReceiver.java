/*
 * Renders each clock widget as a bitmap and sends it to the home screen. For every instance it
 * loads that instance's saved settings and picks the rectangle or circle clock view. It lays the
 * view out at the widget's minimum size, draws it off screen into a bitmap, and installs the
 * bitmap with a tap action that opens the settings screen for that instance.
 */
package com.zenlelix.paleleclock.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.R;
import com.zenlelix.paleleclock.SettingsActivity;
import com.zenlelix.paleleclock.util.PreferenceLoader;
import com.zenlelix.paleleclock.view.CircleClockView;
import com.zenlelix.paleleclock.view.DefaultClockView;
import com.zenlelix.paleleclock.view.RectangleClockView;

public class WidgetProviderReceiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Loops over every id the manager holds for this provider instead of the appWidgetIds
        // argument, so all instances are redrawn whatever subset the update named.
        for(int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProviderReceiver.class))) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_provider);

            DefaultClockView<?> clockView;

            // Settings are stored under the widget id as a string key; an id with no saved entry
            // loads as a default circle clock.
            Settings settings = PreferenceLoader.load(context, String.valueOf(appWidgetId));

            // Any type other than the rectangle constant falls back to the circle view.
            if(settings.getType() == Constants.TYPE_RECTANGLE_CLOCK) {
                clockView = new RectangleClockView(context);
            }
            else {
                clockView = new CircleClockView(context);
            }

            clockView.getClock().setSettings(settings);

            // The view is never attached to a window, so it is measured and laid out by hand
            // before drawing; layout gives it a size, which triggers onSizeChanged and sets the
            // clock's radius or sizes, the text size and the centre.
            clockView.measure(
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minWidth,
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minHeight);
            clockView.layout(
                    0,
                    0,
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minWidth,
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minHeight);

            // ARGB_8888 keeps an alpha channel, so pixels the clock does not paint stay
            // transparent on the home screen.
            Bitmap bitmap = Bitmap.createBitmap(
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minWidth,
                    appWidgetManager.getAppWidgetInfo(appWidgetId).minHeight,
                    Bitmap.Config.ARGB_8888);
            clockView.draw(new Canvas(bitmap));

            remoteViews.setImageViewBitmap(R.id.image_view_app_widget, bitmap);

            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // The widget id is the request code, so each instance gets its own PendingIntent; with
            // equal codes and an equal target intent the system would hand back one shared
            // PendingIntent, and every widget would open settings with the same id extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    appWidgetId,
                    intent,
                    0);
            remoteViews.setOnClickPendingIntent(R.id.image_view_app_widget, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
