/*
 * Checks the widget path end to end. The provider receiver draws each placed widget into an
 * ImageView bitmap that opens its settings when tapped. The update service broadcasts all widget
 * ids to that receiver on start and on every minute tick, and an unlock broadcast triggers the
 * same update. Broadcasts are read back from the shadow application, newest last.
 */
package com.zenlelix.paleleclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.receiver.UserPresentBroadcastReceiver;
import com.zenlelix.paleleclock.receiver.WidgetProviderReceiver;
import com.zenlelix.paleleclock.services.WidgetUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Needs at least one recorded broadcast; with an empty list, get throws
     * IndexOutOfBoundsException.
     */
    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        return broadcasts.get(broadcasts.size() - 1);
    }

    /**
     * Fails unless the newest broadcast is an explicit appwidget update aimed at
     * WidgetProviderReceiver.
     */
    private Intent lastUpdateBroadcast() {
        Intent intent = lastBroadcast();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction());
        assertEquals(WidgetProviderReceiver.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Native graphics gives the bitmap real pixels, so the corner check below sees what was drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updateDrawsEachWidgetAndOpensItsSettingsOnTap() {
        MainActivityTest.placeWidget(application, 1, Constants.TYPE_CIRCLE_CLOCK, false);
        MainActivityTest.placeWidget(application, 2, Constants.TYPE_RECTANGLE_CLOCK, false);
        // Sent explicitly to the receiver with both ids, in the same form the update service's
        // broadcast is checked for below.
        application.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(application, WidgetProviderReceiver.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1, 2}));
        shadowOf(Looper.getMainLooper()).idle();

        for (int appWidgetId : new int[]{1, 2}) {
            ImageView imageView = (ImageView) shadowOf(AppWidgetManager.getInstance(application)).getViewFor(appWidgetId);
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // Both clock types draw into a 110 by 110 bitmap.
            assertEquals(110, bitmap.getWidth());
            assertEquals(110, bitmap.getHeight());
            // The rectangle fills the corners that the circle leaves clear.
            assertEquals(appWidgetId == 2, Color.alpha(bitmap.getPixel(3, 3)) != 0);

            // The image view carries the tap that opens settings for its own widget id.
            imageView.performClick();
            Intent started = shadowOf(application).getNextStartedActivity();
            assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(appWidgetId, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        }
    }

    @Test
    public void updateServiceSendsAllWidgetIdsOnStartAndOnEveryTick() {
        MainActivityTest.placeWidget(application, 1, Constants.TYPE_CIRCLE_CLOCK, false);
        MainActivityTest.placeWidget(application, 2, Constants.TYPE_RECTANGLE_CLOCK, false);
        // The start command alone, with no tick, already sends ids 1 and 2.
        Robolectric.buildService(WidgetUpdateService.class).create().startCommand(0, 1);
        assertArrayEquals(new int[]{1, 2}, lastUpdateBroadcast().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

        // Clearing first ensures the update found next came from the tick, not from the start.
        shadowOf(application).clearBroadcastIntents();
        application.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{1, 2}, lastUpdateBroadcast().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void unlockSendsTheUpdateAndOtherActionsAreIgnored() {
        MainActivityTest.placeWidget(application, 1, Constants.TYPE_CIRCLE_CLOCK, false);
        // SCREEN_ON sent straight to the unlock receiver causes no update, so the newest broadcast
        // is still the one sent here.
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON)
                .setComponent(new ComponentName(application, UserPresentBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SCREEN_ON, lastBroadcast().getAction());

        // USER_PRESENT is sent without a component and still yields an update for the one placed
        // widget.
        application.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{1}, lastUpdateBroadcast().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }
}
