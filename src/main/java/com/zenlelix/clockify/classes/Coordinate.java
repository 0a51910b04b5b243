/*
 * Holds a mutable pair of float coordinates; the no-argument constructor starts at 0, 0, and
 * either axis can be changed in place afterwards.
 */
package com.zenlelix.clockify.classes;

/**
 * A point on the drawing surface, the centre of a clock.
 */
public class Coordinate {

    private float x;
    private float y;

    public Coordinate() {
        this(0, 0);
    }

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /* <!-- Getter & Setter --> */

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

}
