/*
 * Drives the widget list activity under Robolectric. Widgets are bound on the shadow
 * AppWidgetManager and their settings saved first; only then is the activity built, so its grid
 * shows one clock view per widget. The tests cover the empty state, that each clock view matches
 * its saved type, and that a time tick refreshes the clocks and animates only the animated ones.
 * They also cover the add-widget help dialog and that tapping a cell, recycled or not, opens
 * settings for its own widget id. placeWidget is shared with WidgetTest and must run before
 * anything reads the widgets.
 */
package com.zenlelix.paleleclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.receiver.WidgetProviderReceiver;
import com.zenlelix.paleleclock.util.PreferenceLoader;
import com.zenlelix.paleleclock.view.CircleClockView;
import com.zenlelix.paleleclock.view.DefaultClockView;
import com.zenlelix.paleleclock.view.RectangleClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /** Places a widget as the home screen would and saves it as SettingsActivity does. */
    static void placeWidget(Application application, int appWidgetId, int type, boolean animated) {
        // Sets only the provider and a 110 minimum size. The provider names
        // WidgetProviderReceiver, so the widget is listed among that receiver's ids.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(application, WidgetProviderReceiver.class);
        info.minWidth = 110;
        info.minHeight = 110;
        shadowOf(AppWidgetManager.getInstance(application)).addBoundWidget(appWidgetId, info);
        // Settings are keyed by the widget id as a string, the same key the other tests load with
        // String.valueOf.
        Settings settings = new Settings(type);
        settings.setKey(String.valueOf(appWidgetId));
        settings.setAnimated(animated);
        PreferenceLoader.save(application, settings.getKey(), settings);
    }

    @Test
    public void withoutWidgetsShowsTheNoWidgetsText() {
        // No widget is bound, so the activity shows the text and hides the grid.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_view_no_widgets).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view_widgets).getVisibility());
    }

    @Test
    public void showsAClockOfItsTypeForEachWidgetAndTicksUpdateThem() {
        placeWidget(application, 3, Constants.TYPE_CIRCLE_CLOCK, false);
        placeWidget(application, 4, Constants.TYPE_RECTANGLE_CLOCK, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView gridView = activity.findViewById(R.id.grid_view_widgets);
        assertEquals(View.VISIBLE, gridView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_view_no_widgets).getVisibility());
        assertEquals(2, gridView.getAdapter().getCount());
        // The adapter's items are the clock views themselves, in the order the widgets were
        // placed, ids 3 then 4.
        DefaultClockView<?> circle = (DefaultClockView<?>) gridView.getAdapter().getItem(0);
        DefaultClockView<?> rectangle = (DefaultClockView<?>) gridView.getAdapter().getItem(1);
        assertTrue(circle instanceof CircleClockView);
        assertTrue(rectangle instanceof RectangleClockView);

        Calendar past = Calendar.getInstance();
        // Setting the year back makes a later refresh visible by the year alone.
        past.set(Calendar.YEAR, 2000);
        circle.getClock().setTime(past);
        // Drains pending setup work, so the next single task is the tick broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Only the broadcast, so the animation is seen before a frame finishes it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The tick has replaced the stale time with the current one.
        assertNotEquals(2000, circle.getClock().getTime().get(Calendar.YEAR));
        // The circle was placed not animated and gets no animation; the rectangle was placed
        // animated and has one.
        assertNull(circle.getAnimation());
        assertNotNull(rectangle.getAnimation());
    }

    @Test
    public void addItemShowsTheAddWidgetHelp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu click only posts the dialog fragment's transaction, so the looper is idled
        // before the fragment is looked up.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        // The help dialog is added with an empty tag.
        DialogFragment dialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.information_dialog_fragment_add_widget_title),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.information_dialog_fragment_add_widget_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void tappingAClockOpensItsSettings() {
        placeWidget(application, 5, Constants.TYPE_CIRCLE_CLOCK, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView gridView = activity.findViewById(R.id.grid_view_widgets);
        // The first grid cell belongs to widget 5, the only one placed.
        gridView.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The id travels as the standard appwidget extra. The fallback of 0 makes a missing extra
        // fail the check.
        assertEquals(5, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void aCellRecycledFromAnotherPositionShowsAndOpensItsOwnClock() {
        placeWidget(application, 5, Constants.TYPE_CIRCLE_CLOCK, false);
        placeWidget(application, 6, Constants.TYPE_RECTANGLE_CLOCK, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView gridView = activity.findViewById(R.id.grid_view_widgets);
        // Builds the cell for position 0 outside the grid, to pass back as a recycled view.
        View recycled = gridView.getAdapter().getView(0, null, gridView);
        // Asking for position 1 with that old view must return position 1's own clock view, not
        // the circle's.
        View cell = gridView.getAdapter().getView(1, recycled, gridView);
        assertSame(gridView.getAdapter().getItem(1), cell);
        cell.performClick();
        // The click must open settings for widget 6, so the click handler follows the returned
        // cell rather than the recycled one.
        assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
