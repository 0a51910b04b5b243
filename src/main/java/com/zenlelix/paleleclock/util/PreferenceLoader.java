/*
 * Reads and writes clock Settings. apply copies the default shared preferences (gradient choice
 * and the readable, animated and doted flags) onto a given Settings object. save and load keep one
 * Settings per widget as a Gson JSON string in a private preferences file, keyed by the id string.
 * The widget provider loads with String.valueOf of the widget id, so save must use that same
 * string form.
 */
package com.zenlelix.paleleclock.util;

import android.content.Context;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.R;
import com.google.gson.Gson;

public class PreferenceLoader {

    /**
     * Load Shared Preferences and apply them on given
     * Settings.
     *
     * @param context   Context to access Resources
     *                  and Shared Preferences.
     * @param settings  Settings object to
     *                  apply the Shared Preferences on.
     */
    public static void apply(Context context, Settings settings) {
        // Day Gradient
        if (Util.getDefaultsString(context.getString(R.string.preference_category_item_day_gradient_key),
                context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[0],
                context).equals(context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[0])) {
            // The stored gradient is compared with the first three entries of the resource array:
            // entry 0 picks weak, 1 strong and 2 contrast. An unset key returns entry 0 as its
            // default and so picks weak.
            settings.setDayGradient(Constants.DAY_GRADIENT_WEAK_COLOR_GRADIENT);
        }
        else if (Util.getDefaultsString(context.getString(R.string.preference_category_item_day_gradient_key),
                context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[0],
                context).equals(context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[1])) {
            settings.setDayGradient(Constants.DAY_GRADIENT_STRONG_COLOR_GRADIENT);
        }
        else if (Util.getDefaultsString(context.getString(R.string.preference_category_item_day_gradient_key),
                context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[0],
                context).equals(context.getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values)[2])) {
            settings.setDayGradient(Constants.DAY_GRADIENT_CONTRAST);
        }
        else {
            // A stored value that matches none of the three entries also falls back to the weak
            // gradient.
            settings.setDayGradient(Constants.DAY_GRADIENT_WEAK_COLOR_GRADIENT);
        }

        // Readable
        settings.setReadable(Util.getDefaultsBoolean(context.getString(R.string.preference_category_item_readable_key), false, context));

        // Animated
        settings.setAnimated(Util.getDefaultsBoolean(context.getString(R.string.preference_category_item_animated_key), true, context));

        // Doted
        settings.setDoted(Util.getDefaultsBoolean(context.getString(R.string.preference_category_item_doted_key), false, context));

    }

    /**
     * Overwrites any earlier entry for the id; commit writes synchronously, so a load right after
     * it sees the new JSON.
     */
    public static void save(Context context, String id, Settings settings) {
        context
                .getSharedPreferences(
                        context.getString(R.string.shared_preferences_settings_file_name),
                        Context.MODE_PRIVATE)
                .edit()
                .putString(
                        id,
                        new Gson().toJson(settings))
                .commit();
    }

    /**
     * With nothing stored under the id, the default is a circle-clock Settings turned to JSON and
     * parsed back, so a fresh id yields a circle clock instead of null. Each call parses a new
     * object, and changes to it persist only through save.
     */
    public static Settings load(Context context, String id) {
        Gson gson = new Gson();
        return gson.fromJson(
                        context.getSharedPreferences(
                                context.getString(R.string.shared_preferences_settings_file_name),
                                Context.MODE_PRIVATE)
                                .getString(id, gson.toJson(new Settings(Constants.TYPE_CIRCLE_CLOCK))),
                Settings.class);

    }

}
