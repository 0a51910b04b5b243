/*
 * A clock drawn as a rectangle whose inner width and height grow with the minutes of the hour,
 * keeping the outer rectangle's proportions. Subclasses supply the drawing, and Clock.update calls
 * ratio just before it.
 */
package com.zenlelix.clockify.clocks;

import com.zenlelix.clockify.classes.Coordinate;
import com.zenlelix.clockify.constants.Constants;

import java.util.Calendar;

public abstract class RectangleClock extends Clock {

    private float outerWidth;
    private float outerHeight;
    private float innerWidth;
    private float innerHeight;
    /**
     * Changed only through its setter; ratio leaves it as it is.
     */
    private float borderRadius;

    /**
     * Chained constructors default to a 0 by 0 size, the current time and a default Coordinate.
     * The inner sizes and the border radius start at zero.
     */
    public RectangleClock() {
        this(0, 0);
    }

    public RectangleClock(int width, int height) {
        this(Calendar.getInstance(), width, height);
    }

    public RectangleClock(Calendar time, int width, int height) {
        this(time, new Coordinate(), width, height);
    }

    public RectangleClock(Calendar time, Coordinate coordinate, int width, int height) {
        super(Constants.TYPE_RECTANGLE_CLOCK, time, coordinate);
        this.outerWidth = width;
        this.outerHeight = height;
        this.innerWidth = 0;
        this.innerHeight = 0;
        this.borderRadius = 0;
    }

    @Override
    public void ratio() {
        // Both sides scale by the same minute fraction. A 120 by 60 outer rectangle at minute 15
        // gives 120 / 60 * 15 = 30 by 60 / 60 * 15 = 15. At minute 0 the inner rectangle has zero
        // size.
        this.innerWidth = (this.outerWidth / Constants.COUNT_MINUTE) * this.getTime().get(Calendar.MINUTE);
        this.innerHeight = (this.outerHeight / Constants.COUNT_MINUTE) * this.getTime().get(Calendar.MINUTE);
    }

    /* <!-- Getter & Setter --> */

    public float getOuterWidth() {
        return outerWidth;
    }

    public void setOuterWidth(float outerWidth) {
        this.outerWidth = outerWidth;
    }

    public float getOuterHeight() {
        return outerHeight;
    }

    public void setOuterHeight(float outerHeight) {
        this.outerHeight = outerHeight;
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public void setInnerWidth(float innerWidth) {
        this.innerWidth = innerWidth;
    }

    public float getInnerHeight() {
        return innerHeight;
    }

    public void setInnerHeight(float innerHeight) {
        this.innerHeight = innerHeight;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    public String toString() {
        return super.toString() + " " + this.getOuterWidth() + " " + this.getOuterHeight() + " " + this.getInnerWidth() + " " + this.getInnerHeight() + " " + this.getBorderRadius();
    }

}
