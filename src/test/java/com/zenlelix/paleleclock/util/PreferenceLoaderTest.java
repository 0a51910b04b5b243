/*
 * Checks how PreferenceLoader turns stored values into Settings. apply maps the gradient name
 * found in the default shared preferences to one of the shared gradient constants. load of an id
 * that was never saved gives default Settings.
 */
package com.zenlelix.paleleclock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceLoaderTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private Settings applyStoredGradient(String value) {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString(application.getString(R.string.preference_category_item_day_gradient_key), value)
                .commit();
        Settings settings = new Settings(Constants.TYPE_CIRCLE_CLOCK);
        PreferenceLoader.apply(application, settings);
        return settings;
    }

    @Test
    public void applyMapsTheStoredGradientNameAndFallsBackToWeak() {
        // Identity checks: apply hands out the constant objects themselves, and any unrecognised
        // name falls back to the weak gradient.
        assertSame(Constants.DAY_GRADIENT_WEAK_COLOR_GRADIENT, applyStoredGradient("weak_color_gradient").getDayGradient());
        assertSame(Constants.DAY_GRADIENT_STRONG_COLOR_GRADIENT, applyStoredGradient("strong_color_gradient").getDayGradient());
        assertSame(Constants.DAY_GRADIENT_CONTRAST, applyStoredGradient("contrast").getDayGradient());
        assertSame(Constants.DAY_GRADIENT_WEAK_COLOR_GRADIENT, applyStoredGradient("unknown").getDayGradient());
    }

    @Test
    public void loadOfAnIdNeverSavedGivesDefaults() {
        // Id 42 was never saved.
        Settings settings = PreferenceLoader.load(application, "42");
        assertEquals(Constants.TYPE_CIRCLE_CLOCK, settings.getType());
        // The key stays "default_key" rather than the id asked for.
        assertEquals("default_key", settings.getKey());
        // Defaults use the strong gradient, not apply's weak fallback; its hour 23 is "#ffff00",
        // the color ClockTest sees as hour 0's previous color.
        assertEquals("strong_color_gradient", settings.getDayGradient().getName());
        assertEquals("#ffff00", settings.getDayGradient().get(23).getHex());
        assertFalse(settings.isReadable() || settings.isAnimated() || settings.isDoted());
    }
}
