/*
 * Base view shared by the circle and rectangle clock views. It holds the Paint, the cached screen
 * size, a reusable text-bounds rect, an "HH:mm" formatter and the clock model, all of which
 * subclasses read through getters while drawing. On a configuration change it rereads the screen
 * size and calls the subclass's changeConfiguration to recompute layout params.
 */
package com.zenlelix.paleleclock.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelix.clockify.clocks.Clock;
import com.zenlelix.paleleclock.util.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public abstract class DefaultClockView<T extends Clock> extends View {

    private transient Paint paint;
    private transient Point screenSize;
    /**
     * Refilled by each text measurement in onDraw, so drawing does not allocate a new rect per
     * frame.
     */
    private transient Rect textBoundsRect;
    private transient DateFormat dateFormat;
    private T clock;

    public DefaultClockView(Context context) {
        super(context);
        this.initialize(context);
    }

    public DefaultClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    private void initialize(Context context) {
        this.paint = new Paint();
        // Screen size is read here and again on a configuration change. Subclasses pick x or y by
        // the current orientation.
        this.screenSize = Util.getScreenSize(context);
        this.textBoundsRect = new Rect();
        // Formats the time as 24-hour hours and minutes in the locale the resources report when
        // the view is built; it is created once, here.
        this.dateFormat = new SimpleDateFormat("HH:mm", this.getResources().getConfiguration().locale);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen size and which side limits it, so layout params are
        // recomputed from the new size.
        this.screenSize = Util.getScreenSize(this.getContext());
        this.changeConfiguration();
    }

    /**
     * Called from onConfigurationChanged and from each subclass's initialize. It sets layout
     * params from getScreenSize, so the screen size must already be read.
     */
    protected abstract void changeConfiguration();

    /**
     * Null until the subclass constructor calls setClock, which runs after this base constructor
     * has finished.
     */
    public T getClock() {
        return clock;
    }

    public void setClock(T clock) {
        this.clock = clock;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }

    public Rect getTextBoundsRect() {
        return textBoundsRect;
    }

    public void setTextBoundsRect(Rect textBoundsRect) {
        this.textBoundsRect = textBoundsRect;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

}
