/*
 * Stateless static helpers, grouped by purpose: two read values from the app's default shared
 * preferences, and two read orientation and screen pixels from the context's resources. The last
 * two compute colors from packed ARGB ints. None keeps state, so they can be called from any
 * component in any order.
 */
package com.zenlelix.paleleclock.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

/**
 * Static helpers for preferences, screen metrics and colors.
 */
public class Util {

    /**
     * Reads a string from the default shared preferences, where the preference screen stores it.
     */
    public static String getDefaultsString(String key, String defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Reads a boolean from the default shared preferences, where the preference screen stores it.
     */
    public static boolean getDefaultsBoolean(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * True only for landscape; portrait and undefined orientations both give false.
     */
    public static boolean isOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. At density 1.5, 10 dp
     * gives 15 px, and 3 dp gives 4.5, which rounds up to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The screen's width in x and height in y, in pixels. Read from the resources' metrics, so any
     * context works, a receiver's too.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Black on light colors and white on dark ones, by perceived brightness.
     */
    public static int contrastColor(int color) {
        // Weights each channel by how bright it looks and ignores alpha. Pure green (0, 255, 0)
        // gives about 149.7, and pure red gives about 76.2.
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // Only values above 128 count as light, so pure green gets black and pure red gets white;
        // exactly 128 also gets white.
        return brightness > 128 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Each color channel inverted, alpha kept.
     */
    public static int invertColor(int color) {
        // Opaque white becomes opaque black, and half-transparent red (alpha 128, 255, 0, 0) keeps
        // alpha 128 and becomes cyan.
        return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

}
