package com.zenlelix.paleleclock;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.adapter.ClockAdapter;
import com.zenlelix.paleleclock.fragments.InformationDialogFragment;
import com.zenlelix.paleleclock.receiver.WidgetProviderReceiver;
import com.zenlelix.paleleclock.util.PreferenceLoader;
import com.zenlelix.paleleclock.view.CircleClockView;
import com.zenlelix.paleleclock.view.DefaultClockView;
import com.zenlelix.paleleclock.view.RectangleClockView;

import java.util.ArrayList;
import java.util.List;

/**
 * Main activity.
 * The main entry point for the application.
 * This class is responsible for displaying the current widgets
 * in that app
 */
public class MainActivity extends AppCompatActivity {

    /** Holds the widget ids for this app. */
    private int[] appWidgetIds;

    /** Holds the grid view, which displays the widgets. */
    private GridView gridView;

    /** Holds the text view, which is displayed, when there are no widgets. */
    private TextView textView;

    /** Holds all the clock views, which are held in the grid view. */
    private List<DefaultClockView<?>> clockViews;

    /** The broadcast receiver for the tick broadcast. */
    private BroadcastReceiver tickBroadcastReceiver;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the clock list are built once here; onResume refills the list each time the
        // activity returns to the front.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.action_bar_widgets));
        setContentView(R.layout.activity_main);

        // get the grid view and the text view
        gridView = findViewById(R.id.grid_view_widgets);
        textView = findViewById(R.id.text_view_no_widgets);

        // get an empty array list to store all the clock views
        clockViews = new ArrayList<DefaultClockView<?>>();

        // create a new tick broadcast receiver
        tickBroadcastReceiver = new BroadcastReceiver() {

            // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code, so
            // this receiver is registered in onResume and unregistered in onPause rather than
            // declared in the manifest.
            @Override
            public void onReceive(Context context, Intent intent) {
                // check if the intent is a tick broadcast
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    // update each clock view
                    for (DefaultClockView<?> clockView : clockViews) {
                        // show animation if the clock is animated
                        if (clockView.getClock().getSettings().isAnimated()) {
                            // Both scale animations pivot on the view's centre. The first goes
                            // from full size to 80% and the second from 80% back to full size, 200
                            // ms each.
                            ScaleAnimation shrinkAnimation = new ScaleAnimation(
                                    1f, 0.8f, 1f, 0.8f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                            );
                            shrinkAnimation.setDuration(200);
                            clockView.startAnimation(shrinkAnimation);
                            ScaleAnimation expandAnimation = new ScaleAnimation(
                                    0.8f, 1f, 0.8f, 1f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                            );
                            expandAnimation.setDuration(200);
                            clockView.startAnimation(expandAnimation);
                        }
                        // update the clock view
                        clockView.getClock().update();
                    }
                }
            }
        };
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        // Runs on every return to the activity, so widgets added or removed on the home screen and
        // settings changed in SettingsActivity show up here. The receiver registered at the end
        // must be unregistered in onPause; unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        super.onResume();

        // get the widgets
        appWidgetIds = AppWidgetManager.getInstance(MainActivity.this).getAppWidgetIds(new ComponentName(this, WidgetProviderReceiver.class));

        // check for widgets
        if (appWidgetIds.length > 0) {
            // show grid view
            gridView.setVisibility(View.VISIBLE);
            // The grid and the empty-state text are mutually exclusive; exactly one of them is
            // visible.
            textView.setVisibility(View.GONE);
            // clear the list of clock views
            clockViews.clear();
            // for each widget, create a new clock view
            for (int appWidgetId : appWidgetIds) {
                DefaultClockView<?> clockView;

                // get settings for widget and get clock view depending on widget type
                Settings settings = PreferenceLoader.load(MainActivity.this, String.valueOf(appWidgetId));
                // Type 1 selects the rectangle clock; any other value, including 0, falls back to
                // the circle clock.
                if (settings.getType() == Constants.TYPE_RECTANGLE_CLOCK) {
                    clockView = new RectangleClockView(MainActivity.this);
                } else {
                    clockView = new CircleClockView(MainActivity.this);
                }
                // set the clocks settings and add the clock view to the clock views list
                clockView.getClock().setSettings(settings);
                // The list is cleared above so that repeated resumes don't append duplicate views
                // for the same widget.
                clockViews.add(clockView);
            }

            // set the grids adapter
            gridView.setAdapter(new ClockAdapter(clockViews));
        } else {
            // show text view
            gridView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        // register the new tick broadcast receiver
        registerReceiver(tickBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        // Paired with the registration in onResume.
        super.onPause();
        // unregister the tick broadcast receiver
        unregisterReceiver(tickBroadcastReceiver);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // show help fragment
                InformationDialogFragment.newInstance(this, getString(R.string.information_dialog_fragment_add_widget_title), getString(R.string.information_dialog_fragment_add_widget_message)).show(getSupportFragmentManager(), "");
                break;
        }

        // The dialog is shown in addition to the default handling, so the call still reaches the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
