package com.zenlelix.paleleclock;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.fragments.ClockFragment;
import com.zenlelix.paleleclock.fragments.SettingsFragment;
import com.zenlelix.paleleclock.services.WidgetUpdateService;
import com.zenlelix.paleleclock.util.PreferenceLoader;

/**
 * Settings activity.
 * The activity, which can be opened to config a widget.
 */
public class SettingsActivity extends AppCompatActivity {

    /** Holds the app widget id. */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /** Holds the current settings. */
    private Settings settings;

    /** Holds the check button. */
    private Button checkButton;

    /** Holds the linear layout for the toolbar. */
    private LinearLayout toolbarLinearLayout;

    /** Holds the spinner for the types. */
    private Spinner spinner;

    /** Holds whether the initialisation has already done. */
    private boolean initialized;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide the action bar
        getSupportActionBar().hide();
        setContentView(R.layout.activity_settings);

        // get the app widget id
        if (getIntent().getExtras() != null) {
            // Without extras, or without the id extra, the id stays INVALID_APPWIDGET_ID and the
            // activity finishes below.
            appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // check the id
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // get the current settings
            settings = PreferenceLoader.load(SettingsActivity.this, String.valueOf(appWidgetId));

            // get views
            checkButton = findViewById(R.id.button_check);
            toolbarLinearLayout = findViewById(R.id.linear_layout_toolbar);
            spinner = findViewById(R.id.spinner_clock_types);

            // set initialized to false, it will be set to true after a spinner selection
            initialized = false;
            // set the key to the widget id and save it in the preference loader
            settings.setKey(String.valueOf(appWidgetId));
            // The key is set to the widget id and stored at once, so the fragments, which load by
            // key, and the later loads by id all find the same entry.
            PreferenceLoader.save(SettingsActivity.this, settings.getKey(), settings);

            // set the spinner selection to the current widget selection
            spinner.setSelection(settings.getType());
            // setSelection above makes the spinner report an initial selection once it is laid
            // out. The initialized flag swallows that first callback, so the stored type is not
            // rewritten and the clock fragment is not replaced needlessly.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // check if the listener is already initialized
                    if (initialized) {
                        // set the type of the clock
                        switch (position) {
                            // Settings are reloaded before the type is set, so changes already
                            // saved by the settings fragment are not overwritten by a stale copy.
                            // Position 0 is the circle clock and 1 the rectangle clock, matching
                            // the type check in the clock fragment.
                            case 0:
                                settings = PreferenceLoader.load(SettingsActivity.this, String.valueOf(appWidgetId));
                                settings.setType(Constants.TYPE_CIRCLE_CLOCK);
                                PreferenceLoader.save(SettingsActivity.this, settings.getKey(), settings);
                                break;
                            case 1:
                                settings = PreferenceLoader.load(SettingsActivity.this, String.valueOf(appWidgetId));
                                settings.setType(Constants.TYPE_RECTANGLE_CLOCK);
                                PreferenceLoader.save(SettingsActivity.this, settings.getKey(), settings);
                                break;
                        }
                        // update the fragment
                        replaceFragment(ClockFragment.newInstance(SettingsActivity.this, settings.getKey()));
                    } else {
                        initialized = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // add an on backstack listener
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                // Only the settings fragment is added to the back stack, so a count of zero means
                // it was closed. It saved its changes directly to the preferences, which is why
                // the field is reloaded here before the toolbar comes back.
                @Override
                public void onBackStackChanged() {
                    // check if the user dismissed the settings fragment
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        // reload the settings
                        settings = PreferenceLoader.load(SettingsActivity.this, String.valueOf(appWidgetId));
                        // show the check button and the toolbar
                        checkButton.setVisibility(View.VISIBLE);
                        toolbarLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // show the clock fragment
            replaceFragment(ClockFragment.newInstance(SettingsActivity.this, settings.getKey()));
        } else {
            // Without a valid widget id there is nothing to configure.
            finish();
        }
    }

    /**
     * Function to handle the check button click.
     * It saves the current settings and finished the activity.
     * @param view the clicked view
     */
    public void checkButtonClick(View view) {
        // write the new settings in the preferences
        PreferenceLoader.save(SettingsActivity.this, String.valueOf(appWidgetId), settings);

        // trigger a widget update
        startService(new Intent(this, WidgetUpdateService.class));

        // finish and return OK
        setResult(SettingsActivity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        // The result carries the widget id with RESULT_OK, the form a widget host expects from a
        // configuration activity.
        finish();
    }

    /**
     * Function to handle the settings button click.
     * @param view the clicked view
     */
    public void settingsButtonClick(View view) {
        // hide the check button and the toolbar
        checkButton.setVisibility(View.GONE);
        toolbarLinearLayout.setVisibility(View.GONE);

        // show the settings fragment
        replaceFragment(SettingsFragment.newInstance(SettingsActivity.this, settings.getKey()), "");
    }

    /**
     * Replaces the current fragment with an other.
     * @param newFragment the new fragment
     */
    private void replaceFragment(Fragment newFragment) {
        // Not added to the back stack: pressing back leaves the activity instead of returning to
        // an earlier clock fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content, newFragment)
                .commit();
    }

    /**
     * Replaces the current fragment with an other.
     * @param newFragment the new fragment
     * @param tag the tag for the backstack
     */
    private void replaceFragment(Fragment newFragment, String tag) {
        // Added to the back stack so that back returns to the clock fragment and fires the back
        // stack listener set up in onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content, newFragment)
                .addToBackStack(tag)
                .commit();
    }
}
