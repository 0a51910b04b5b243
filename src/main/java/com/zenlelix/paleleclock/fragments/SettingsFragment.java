package com.zenlelix.paleleclock.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.paleleclock.R;
import com.zenlelix.paleleclock.util.PreferenceLoader;

import java.util.Arrays;

/**
 * Settings fragment.
 * The fragment, which shows the settings.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** The settings. */
    private Settings settings;

    /**
     * Returns an instance of this class.
     * @param context to get string from resources
     * @param key the key of the settings to edit
     * @return the created instance
     */
    public static SettingsFragment newInstance(Context context, String key) {
        SettingsFragment settingsFragment = new SettingsFragment();

        Bundle args = new Bundle(1);
        // The key names the settings entry to edit. onCreate reads it back under the same resource
        // string.
        args.putCharSequence(context.getString(R.string.bundle_settings_fragment_key_key), key);
        settingsFragment.setArguments(args);

        return settingsFragment;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Settings are loaded once per fragment instance. Every later preference change saves them
        // back under settings.getKey().
        super.onCreate(savedInstanceState);
        // load the settings
        settings = PreferenceLoader.load(getActivity(), (String) getArguments().getCharSequence(getActivity().getString(R.string.bundle_settings_fragment_key_key)));
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // add the preferences
        addPreferencesFromResource(R.xml.preferences);
        // inflate the fragment layout file
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        // The preference widgets are set from this widget's settings on every start, so the screen
        // shows the entry being edited.
        super.onStart();

        // get the index of the day gradient
        String[] values = getResources().getStringArray(R.array.preference_category_item_day_gradient_entry_values);
        // indexOf yields -1 when the stored gradient name is not among the entry values; the list
        // then falls back to index 0.
        int gradientIndex = Arrays.asList(values).indexOf(settings.getDayGradient().getName());

        // set the preferences items to correct values
        ((CheckBoxPreference) findPreference(getString(R.string.preference_category_item_readable_key))).setChecked(settings.isReadable());

        ((CheckBoxPreference) findPreference(getString(R.string.preference_category_item_animated_key))).setChecked(settings.isAnimated());

        ((CheckBoxPreference) findPreference(getString(R.string.preference_category_item_doted_key))).setChecked(settings.isDoted());

        ((ListPreference) findPreference(getString(R.string.preference_category_item_day_gradient_key))).setValueIndex(gradientIndex > -1 ? gradientIndex : 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        // Registered only after onStart has set the widget values, so those initial writes are not
        // handled as changes and saved.
        super.onResume();
        // register preference change listener
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        // Paired with the registration in onResume. While paused, preference changes are no longer
        // written back to the settings.
        super.onPause();
        // unregister preference change listener
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // apply the changes
        PreferenceLoader.apply(getActivity(), settings);
        // save the changes
        PreferenceLoader.save(getActivity(), settings.getKey(), settings);
    }

}
