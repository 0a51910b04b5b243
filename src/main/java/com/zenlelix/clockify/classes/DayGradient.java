/*
 * Holds one color per hour of the day and hands them out by hour index, padding or trimming the
 * input to COUNT_HOUR slots. Clock.update reads the slots for the previous and current hour.
 */
package com.zenlelix.clockify.classes;

import com.zenlelix.clockify.constants.Constants;

import java.util.Arrays;

public class DayGradient {

    private String name;
    private DayTimeColor[] dayTimeColors;

    public DayGradient() {
        // Copies the strong gradient's entries into a new slot array, so each default gradient has
        // its own array while sharing the DayTimeColor objects.
        this(Constants.DAY_GRADIENT_STRONG_COLOR_GRADIENT.getName(), Constants.DAY_GRADIENT_STRONG_COLOR_GRADIENT.getDayTimeColors());
    }

    public DayGradient(String name, DayTimeColor[] dayTimeColors) {
        this.name = name;

        // Every gradient starts as COUNT_HOUR slots alternating white on even hours and black on
        // odd hours, so a short input leaves the rest of the day in that pattern.
        this.dayTimeColors = new DayTimeColor[Constants.COUNT_HOUR];

        for (int i = 0; i < this.dayTimeColors.length; i++) {
            if (i % 2 == 0) {
                this.dayTimeColors[i] = new DayTimeColor("#ffffff");
            } else {
                this.dayTimeColors[i] = new DayTimeColor("#000000");
            }
        }

        // Both branches copy at most COUNT_HOUR entries: a 30-entry array keeps its first 24, and
        // a 10-entry array fills slots 0 to 9.
        if (dayTimeColors.length > this.dayTimeColors.length) {
            for (int i = 0; i < this.dayTimeColors.length; i++) {
                this.dayTimeColors[i] = dayTimeColors[i];
            }
        } else {
            for (int i = 0; i < dayTimeColors.length; i++) {
                this.dayTimeColors[i] = dayTimeColors[i];
            }
        }
    }

    public DayTimeColor get(int i) {
        // Any index past the last slot gets a fresh DayTimeColor instead of failing.
        return i < this.dayTimeColors.length ? this.dayTimeColors[i] : new DayTimeColor();
    }

    /* <!-- Getter = Setters --> */

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DayTimeColor[] getDayTimeColors() {
        return dayTimeColors;
    }

    public void setDayTimeColors(DayTimeColor[] dayTimeColors) {
        // Stores the array as given, without the COUNT_HOUR padding the constructor applies.
        this.dayTimeColors = dayTimeColors;
    }

    @Override
    public String toString() {
        return this.getName() + " " + Arrays.toString(this.getDayTimeColors());
    }

}
