package com.zenlelix.paleleclock.adapter;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zenlelix.paleleclock.SettingsActivity;
import com.zenlelix.paleleclock.util.Util;
import com.zenlelix.paleleclock.view.DefaultClockView;

import java.util.List;

/**
 * An adapter for the clocks.
 * This is used for the grid view in the main activity.
 */
public class ClockAdapter extends BaseAdapter {

    /** The clock views, which are displayed in the grid view. */
    private List<DefaultClockView<?>> clockViews;

    /**
     * Initializes an instance of this class.
     * @param clockViews to display in the grid view
     */
    public ClockAdapter(List<DefaultClockView<?>> clockViews) {
        // The list is held by reference. MainActivity clears and refills it and then sets a new
        // adapter.
        this.clockViews = clockViews;
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return clockViews.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int position) {
        return clockViews.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each position owns a fixed view from the list, so any convertView other than that view,
        // such as one recycled from another position, is replaced by it with its size and listener.
        if (convertView != clockViews.get(position)) {
            DefaultClockView<?> clockView = clockViews.get(position);
            // determine the side length for the clock view depending on the orientation of the device
            int sideLength;

            // Cells are square: 256 dp on a side in landscape and 128 dp in portrait, converted to
            // pixels for the current density.
            if (Util.isOrientationLandscape(clockView.getContext())) {
                sideLength = Util.dpToPx(clockView.getContext(), 256);
            } else {
                sideLength = Util.dpToPx(clockView.getContext(), 128);
            }

            clockView.setLayoutParams(new AbsListView.LayoutParams(sideLength, sideLength));

            // add click listener to show settings
            clockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(clockViews.get(position).getContext(), SettingsActivity.class);
                    // The settings key is parsed as the widget id; a key that is not a decimal
                    // integer makes parseInt throw NumberFormatException.
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.parseInt(clockViews.get(position).getClock().getSettings().getKey()));
                    clockViews.get(position).getContext().startActivity(intent);
                }
            });

            convertView = clockViews.get(position);
        }

        return convertView;
    }
}
