/*
 * Runs SettingsActivity as the home screen's configure step for widget 7. It checks the preview,
 * the type choice, the options list, confirmation and rotation. configure builds the activity with
 * the configure action and id, then idles the main looper so fragment transactions finish before
 * content and preview look them up. The preview is the first child of the clock fragment's clock
 * layout, so it can be found only while that fragment is shown.
 */
package com.zenlelix.paleleclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.fragments.ClockFragment;
import com.zenlelix.paleleclock.fragments.SettingsFragment;
import com.zenlelix.paleleclock.services.WidgetUpdateService;
import com.zenlelix.paleleclock.util.PreferenceLoader;
import com.zenlelix.paleleclock.view.CircleClockView;
import com.zenlelix.paleleclock.view.DefaultClockView;
import com.zenlelix.paleleclock.view.RectangleClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final int APP_WIDGET_ID = 7;

    private final Application application = RuntimeEnvironment.getApplication();

    private SettingsActivity configure() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(application, SettingsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, APP_WIDGET_ID);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Committed fragment transactions may still be pending until the looper runs, and content
        // could then return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment content(SettingsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    private static View preview(SettingsActivity activity) {
        ViewGroup clock = content(activity).getView().findViewById(R.id.linear_layout_clock);
        return clock.getChildAt(0);
    }

    @Test
    public void showsThePreviewOfTheWidgetOrFinishesWithoutOne() {
        SettingsActivity activity = configure();
        assertTrue(content(activity) instanceof ClockFragment);
        assertTrue(preview(activity) instanceof CircleClockView);

        // Built with no intent, the activity has no widget id and finishes at once.
        assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void choosingRectangleSavesTheTypeAndChangesThePreview() {
        SettingsActivity activity = configure();
        ((Spinner) activity.findViewById(R.id.spinner_clock_types)).setSelection(Constants.TYPE_RECTANGLE_CLOCK);
        // The spinner positions follow the type constants, so selecting TYPE_RECTANGLE_CLOCK picks
        // the rectangle. Idling delivers the selection callback that saves the type and swaps the
        // preview.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.TYPE_RECTANGLE_CLOCK, PreferenceLoader.load(activity, String.valueOf(APP_WIDGET_ID)).getType());
        assertTrue(preview(activity) instanceof RectangleClockView);
    }

    @Test
    public void optionsAreSavedAndDrawnAfterBack() {
        SettingsActivity activity = configure();
        LinearLayout toolbar = activity.findViewById(R.id.linear_layout_toolbar);
        // The toolbar's second child opens the options; the options list replaces the clock
        // fragment and the toolbar hides.
        toolbar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, toolbar.getVisibility());
        assertTrue(content(activity) instanceof SettingsFragment);

        ListView listView = content(activity).getView().findViewById(android.R.id.list);
        // Four options are listed. Clicking the first turns readable on, and it is saved at once.
        assertEquals(4, listView.getAdapter().getCount());
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceLoader.load(activity, String.valueOf(APP_WIDGET_ID)).isReadable());

        // Back leaves the options, and the toolbar and check button show again. The preview's
        // settings carry the saved readable value.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_check).getVisibility());
        assertTrue(((DefaultClockView<?>) preview(activity)).getClock().getSettings().isReadable());
    }

    @Test
    public void confirmingStartsTheUpdateServiceAndReturnsTheWidget() {
        SettingsActivity activity = configure();
        // Confirming returns RESULT_OK with the widget id, which the home screen needs to keep the
        // widget, and it also starts the update service.
        activity.findViewById(R.id.button_check).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(APP_WIDGET_ID, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(WidgetUpdateService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thePreviewFitsTheScreenAfterARotationHandledInPlace() {
        SettingsActivity activity = configure();
        View preview = preview(activity);
        // Changing the qualifiers in place does not recreate the activity, so the preview must
        // resize itself on the dispatched configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        preview.dispatchConfigurationChanged(activity.getResources().getConfiguration());
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // In landscape the preview's width is 60 percent of the screen height, truncated; a height
        // of 720 px gives 432.
        assertEquals((int) (height * 0.6F), preview.getLayoutParams().width);
    }
}
