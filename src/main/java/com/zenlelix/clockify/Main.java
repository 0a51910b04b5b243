/*
 * Builds a circle clock whose draw step prints the clock's text form. It places the clock, sets
 * its time and radius, and renders it once. It then waits one minute and renders it again with the
 * current time.
 */
package com.zenlelix.clockify;

import com.zenlelix.clockify.classes.Coordinate;
import com.zenlelix.clockify.clocks.CircleClock;

import java.util.Calendar;

public class Main {

    private static CircleClock circleClock;

    public static void main(String[] args) {
        circleClock = new CircleClock() {
            @Override
            public void draw() {
                System.out.println(circleClock);
            }
        };

        circleClock.setCoordinate(new Coordinate(10, 10));
        circleClock.setTime(Calendar.getInstance());
        circleClock.setOuterRadius(10);
        circleClock.update();

        try {
            Thread.sleep(60000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        circleClock.update();
    }

}
