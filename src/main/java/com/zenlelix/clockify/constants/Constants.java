/*
 * Shared constants: the hour and minute counts used for gradient length and minute scaling, the
 * type codes stored in Settings, and three named hour gradients. The gradients are built when this
 * class loads, through the DayGradient constructor that pads or trims its input to COUNT_HOUR
 * slots.
 */
package com.zenlelix.clockify.constants;

import com.zenlelix.clockify.classes.DayGradient;
import com.zenlelix.clockify.classes.DayTimeColor;

public class Constants {

    /**
     * Number of gradient slots, one per value of Calendar.HOUR_OF_DAY from 0 to 23.
     */
    public static final int COUNT_HOUR = 24;
    /**
     * Divisor in the ratio steps, so minutes 0 to 59 map to a fraction from 0 up to just under 1.
     */
    public static final int COUNT_MINUTE = 60;

    /**
     * Type codes that CircleClock and RectangleClock hand to Clock, which keeps them in Settings.
     */
    public static final int TYPE_CIRCLE_CLOCK = 0;
    public static final int TYPE_RECTANGLE_CLOCK = 1;

    /**
     * Twenty-four distinct colors, one per hour.
     */
    public static final DayGradient DAY_GRADIENT_WEAK_COLOR_GRADIENT = new DayGradient("weak_color_gradient", new DayTimeColor[]{
            new DayTimeColor("#ff0000"),
            new DayTimeColor("#ff4000"),
            new DayTimeColor("#ff8000"),
            new DayTimeColor("#ffbf00"),
            new DayTimeColor("#ffff00"),
            new DayTimeColor("#bfff00"),
            new DayTimeColor("#80ff00"),
            new DayTimeColor("#40ff00"),
            new DayTimeColor("#00ff00"),
            new DayTimeColor("#00ff40"),
            new DayTimeColor("#00ff80"),
            new DayTimeColor("#00ffbf"),
            new DayTimeColor("#00ffff"),
            new DayTimeColor("#00bfff"),
            new DayTimeColor("#0080ff"),
            new DayTimeColor("#0040ff"),
            new DayTimeColor("#0000ff"),
            new DayTimeColor("#4000ff"),
            new DayTimeColor("#8000ff"),
            new DayTimeColor("#bf00ff"),
            new DayTimeColor("#ff00ff"),
            new DayTimeColor("#ff00bf"),
            new DayTimeColor("#ff0080"),
            new DayTimeColor("#ff0040"),
    });

    /**
     * Twelve colors listed twice, so hour h and hour h + 12 share a color; every default
     * DayGradient copies this gradient.
     */
    public static final DayGradient DAY_GRADIENT_STRONG_COLOR_GRADIENT = new DayGradient("strong_color_gradient", new DayTimeColor[]{
            new DayTimeColor("#00ff60"),
            new DayTimeColor("#099615"),
            new DayTimeColor("#00ffff"),
            new DayTimeColor("#00bfff"),
            new DayTimeColor("#0060ff"),
            new DayTimeColor("#5610ad"),
            new DayTimeColor("#b60ecc"),
            new DayTimeColor("#ff00ff"),
            new DayTimeColor("#d10000"),
            new DayTimeColor("#ff7700"),
            new DayTimeColor("#edb10c"),
            new DayTimeColor("#ffff00"),
            new DayTimeColor("#00ff60"),
            new DayTimeColor("#099615"),
            new DayTimeColor("#00ffff"),
            new DayTimeColor("#00bfff"),
            new DayTimeColor("#0060ff"),
            new DayTimeColor("#5610ad"),
            new DayTimeColor("#b60ecc"),
            new DayTimeColor("#ff00ff"),
            new DayTimeColor("#d10000"),
            new DayTimeColor("#ff7700"),
            new DayTimeColor("#edb10c"),
            new DayTimeColor("#ffff00")
    });

    /**
     * The empty array copies nothing, so every slot keeps the constructor's white and black
     * alternation.
     */
    public static final DayGradient DAY_GRADIENT_CONTRAST = new DayGradient("contrast", new DayTimeColor[]{

    });

}
