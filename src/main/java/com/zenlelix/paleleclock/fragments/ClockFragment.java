package com.zenlelix.paleleclock.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;
import com.zenlelix.paleleclock.R;
import com.zenlelix.paleleclock.util.PreferenceLoader;
import com.zenlelix.paleleclock.view.CircleClockView;
import com.zenlelix.paleleclock.view.DefaultClockView;
import com.zenlelix.paleleclock.view.RectangleClockView;

/**
 * Clock fragment.
 * This is a simple fragment, which displays a clock view.
 */
public class ClockFragment extends Fragment {

    /** Holds the clock view this fragment displays. */
    private DefaultClockView<?> clockView;

    /** Holds the broadcast receiver. */
    private BroadcastReceiver tickBroadcastReceiver;

    /**
     * Creates a new instance of ClockFragment.
     * @param context to get strings from the resources
     * @param key the key of the settings to display
     * @return the created instance
     */
    public static ClockFragment newInstance(Context context, String key) {
        // The key travels in the arguments bundle so it survives when the system recreates the
        // fragment. The bundle key name comes from a string resource shared with onCreate.
        ClockFragment clockFragment = new ClockFragment();

        Bundle args = new Bundle(1);
        args.putCharSequence(context.getString(R.string.bundle_clock_fragment_key_key), key);
        clockFragment.setArguments(args);

        return clockFragment;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings are loaded and the clock view is created only once per fragment instance, so
        // the view outlives recreated fragment layouts.
        Settings settings = PreferenceLoader.load(getActivity(), (String) getArguments().getCharSequence(getActivity().getString(R.string.bundle_clock_fragment_key_key)));

        // get clock view depending on the type
        if (settings.getType() == Constants.TYPE_RECTANGLE_CLOCK) {
            // Type 1 gives the rectangle clock and every other type gives the circle clock, as in
            // MainActivity.
            clockView = new RectangleClockView(getActivity());
        } else {
            clockView = new CircleClockView(getActivity());
        }

        // set clocks settings
        clockView.getClock().setSettings(settings);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs again for the same instance when the fragment returns from the back
        // stack, while the clock view from onCreate is reused. A view may have only one parent, so
        // it is removed from the old layout first; otherwise addView throws IllegalStateException.
        View rootView = inflater.inflate(R.layout.fragment_clock, container, false);

        // check if the parent view is not null
        if (clockView.getParent() != null) {
            // remove all views
            ((ViewGroup) clockView.getParent()).removeAllViews();
        }
        // add clock view to container
        ((LinearLayout) rootView.findViewById(R.id.linear_layout_clock)).addView(clockView);

        return rootView;
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        // The receiver is created here, registered in onResume and unregistered in onPause, so
        // ticks arrive only while the fragment is in the foreground.
        super.onStart();

        // create tick broadcast receiver
        tickBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // check if the intent is a tick broadcast
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    // show animation if the clock is animated
                    if (clockView.getClock().getSettings().isAnimated()) {
                        // Scales to 80% and back around the view's centre, 200 ms per step.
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
        };
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        // Settings are reloaded on every resume because the settings fragment may have saved
        // changes under the same key while this fragment was on the back stack. The update then
        // redraws at once instead of waiting up to a minute for the next tick.
        super.onResume();
        // register the tick broadcast receiver
        getActivity().registerReceiver(tickBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // reload the clock views settings
        clockView.getClock().setSettings(PreferenceLoader.load(getActivity(), clockView.getClock().getSettings().getKey()));
        clockView.getClock().update();
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        // unregister the tick broadcast receiver
        getActivity().unregisterReceiver(tickBroadcastReceiver);
    }
}
