/*
 * A clock drawn as a circle whose inner radius grows with the minutes of the hour, from zero
 * toward the outer radius. Subclasses supply the drawing, and Clock.update calls the radius step
 * just before it.
 */
package com.zenlelix.clockify.clocks;

import com.zenlelix.clockify.classes.Coordinate;
import com.zenlelix.clockify.constants.Constants;

import java.util.Calendar;

public abstract class CircleClock extends Clock {

    private float outerRadius;
    private float innerRadius;

    /**
     * Chained constructors fill in a zero radius, the current time and a default Coordinate.
     */
    public CircleClock() {
        this(0);
    }

    public CircleClock(int outerRadius) {
        this(Calendar.getInstance(), outerRadius);
    }

    public CircleClock(Calendar time, int outerRadius) {
        this(time, new Coordinate(), outerRadius);
    }

    public CircleClock(Calendar time, Coordinate coordinate, int outerRadius) {
        super(Constants.TYPE_CIRCLE_CLOCK, time, coordinate);
        this.outerRadius = outerRadius;
        this.innerRadius = 0;
    }

    @Override
    public void ratio() {
        // Float division keeps fractions: an outer radius of 10 at minute 30 gives 10 / 60 * 30 =
        // 5. Minute 0 gives 0, and minute 59 gives about 9.83, just below the outer radius.
        this.innerRadius = (this.outerRadius / Constants.COUNT_MINUTE) * this.getTime().get(Calendar.MINUTE);
    }

    /* <!-- Getter & Setter --> */

    public float getOuterRadius() {
        return outerRadius;
    }

    public void setOuterRadius(float outerRadius) {
        this.outerRadius = outerRadius;
    }

    public float getInnerRadius() {
        return innerRadius;
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
    }

    @Override
    public String toString() {
        return super.toString() + " " + this.getOuterRadius() + " " + this.getInnerRadius();
    }

}
