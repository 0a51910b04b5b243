/*
 * Base for the clocks: it keeps the time, position, options, and the colors of the previous and
 * current hour. Each update stores a time and looks up both colors in the settings' gradient. It
 * then calls the subclass's ratio to size its shape and draw to render it, in that order.
 */
package com.zenlelix.clockify.clocks;

import com.zenlelix.clockify.classes.Coordinate;
import com.zenlelix.clockify.classes.DayTimeColor;
import com.zenlelix.clockify.classes.Settings;
import com.zenlelix.clockify.constants.Constants;

import java.util.Calendar;

public abstract class Clock {

    private Calendar time;
    private Coordinate coordinate;
    /**
     * Starts as white, with the current color as black, until the first update replaces both from
     * the gradient.
     */
    private DayTimeColor previousDayTimeColor;
    private DayTimeColor currentDayTimeColor;
    private Settings settings;

    public Clock(int type) {
        this(type, Calendar.getInstance());
    }

    public Clock(int type, Calendar time) {
        this(type, time, new Coordinate());
    }

    public Clock(int type, Calendar time, Coordinate coordinate) {
        this.time = time;
        this.coordinate = coordinate;
        this.previousDayTimeColor = new DayTimeColor("#ffffff");
        this.currentDayTimeColor = new DayTimeColor("#000000");

        // Each clock gets its own Settings carrying the type code from its subclass.
        this.settings = new Settings(type);
    }

    public void update() {
        this.update(Calendar.getInstance());
    }

    public void update(Calendar time) {
        // The Calendar passed in is kept as is, so ratio and draw read this same object.
        this.time = time;

        // Hour 0 has no earlier slot, so the previous color wraps to slot COUNT_HOUR - 1. At 14:xx
        // the colors come from slots 13 and 14; at 00:xx they come from 23 and 0.
        if (this.time.get(Calendar.HOUR_OF_DAY) > 0) {
            this.previousDayTimeColor = this.settings.getDayGradient().get(this.time.get(Calendar.HOUR_OF_DAY) - 1);
            this.currentDayTimeColor = this.settings.getDayGradient().get(this.time.get(Calendar.HOUR_OF_DAY));
        } else {
            this.previousDayTimeColor = this.settings.getDayGradient().get(Constants.COUNT_HOUR - 1);
            this.currentDayTimeColor = this.settings.getDayGradient().get(this.time.get(Calendar.HOUR_OF_DAY));
        }

        // Ratio runs before draw so the drawing sees the sizes for the new minute.
        this.ratio();
        this.draw();
    }

    public abstract void ratio();

    public abstract void draw();

    /* <!-- Getter & Setter --> */

    public Calendar getTime() {
        return time;
    }

    /**
     * Setting the time refreshes neither colors nor sizes; only update does. The no-argument
     * update also overwrites this time with the current time.
     */
    public void setTime(Calendar time) {
        this.time = time;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public DayTimeColor getPreviousDayTimeColor() {
        return previousDayTimeColor;
    }

    public void setPreviousDayTimeColor(DayTimeColor previousDayTimeColor) {
        this.previousDayTimeColor = previousDayTimeColor;
    }

    public DayTimeColor getCurrentDayTimeColor() {
        return currentDayTimeColor;
    }

    public void setCurrentDayTimeColor(DayTimeColor currentDayTimeColor) {
        this.currentDayTimeColor = currentDayTimeColor;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return this.getTime() + " " + this.getPreviousDayTimeColor() + " " + this.getCurrentDayTimeColor() + " " + this.getSettings();
    }

}
