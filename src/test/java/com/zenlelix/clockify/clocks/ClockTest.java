/*
 * Checks that a clock's update picks the previous and current hour colors and scales its inner
 * shape by the minute. It also checks the ends of the contrast gradient and that a gradient given
 * too many colors keeps only one per hour. The clocks are anonymous subclasses with an empty draw,
 * so update runs without any drawing surface.
 */
package com.zenlelix.clockify.clocks;

import static org.junit.Assert.assertEquals;

import com.zenlelix.clockify.classes.DayGradient;
import com.zenlelix.clockify.classes.DayTimeColor;
import com.zenlelix.clockify.constants.Constants;

import org.junit.Test;

import java.util.Calendar;

public class ClockTest {

    /**
     * Only the hour and minute are set; the date, seconds and milliseconds stay at the current
     * time.
     */
    private static Calendar at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    @Test
    public void updatePicksTheHourColorsAndSizesTheInnerShapeByTheMinute() {
        CircleClock circleClock = new CircleClock(10) {
            @Override
            public void draw() {
            }
        };
        circleClock.update(at(5, 30));
        assertEquals("#0060ff", circleClock.getPreviousDayTimeColor().getHex());
        assertEquals("#5610ad", circleClock.getCurrentDayTimeColor().getHex());
        // Half the hour gone gives half the radius: 30 of 60 minutes on radius 10 gives 5.
        assertEquals(5.0F, circleClock.getInnerRadius(), 0.001F);

        // Hour 0 takes hour 23 as its previous color.
        RectangleClock rectangleClock = new RectangleClock(120, 60) {
            @Override
            public void draw() {
            }
        };
        rectangleClock.update(at(0, 15));
        assertEquals("#ffff00", rectangleClock.getPreviousDayTimeColor().getHex());
        assertEquals("#00ff60", rectangleClock.getCurrentDayTimeColor().getHex());
        // Minute 15 is a quarter of the hour, so a 120 by 60 rectangle gives an inner 30 by 15.
        assertEquals(30.0F, rectangleClock.getInnerWidth(), 0.001F);
        assertEquals(15.0F, rectangleClock.getInnerHeight(), 0.001F);
    }

    @Test
    public void dayGradientFillsMissingHoursAndDropsExtraOnes() {
        assertEquals("#ffffff", Constants.DAY_GRADIENT_CONTRAST.get(0).getHex());
        assertEquals("#000000", Constants.DAY_GRADIENT_CONTRAST.get(23).getHex());

        DayTimeColor[] colors = new DayTimeColor[Constants.COUNT_HOUR + 6];
        for (int i = 0; i < colors.length; i++) {
            // Each color carries its own index in the blue byte, so entry 23 reads "#000017" and
            // shows which entries survive.
            colors[i] = new DayTimeColor(String.format("#0000%02x", i));
        }
        DayGradient dayGradient = new DayGradient("long", colors);
        // Six extra colors are given. Hour 23 still holds entry 23, so the extras are cut from the
        // end.
        assertEquals(Constants.COUNT_HOUR, dayGradient.getDayTimeColors().length);
        assertEquals("#000017", dayGradient.get(23).getHex());
    }
}
