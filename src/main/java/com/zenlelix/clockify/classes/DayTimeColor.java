/*
 * Wraps one hex color string without checking its format, defaulting to black, and gives that same
 * string back from both getHex and toString.
 */
package com.zenlelix.clockify.classes;

/**
 * The color of one hour of the day, as a hex string such as "#ff0000".
 */
public class DayTimeColor {

    private String hex;

    public DayTimeColor() {
        // A color past the end of a gradient is black.
        this("#000000");
    }

    public DayTimeColor(String hex) {
        this.hex = hex;
    }

    /* <!-- Getter --> */

    public String getHex() {
        return hex;
    }

    @Override
    public String toString() {
        return this.getHex();
    }

}
