/*
 * Draws a circular clock as a view. A CircleClock supplies the centre, two radii and two colors,
 * and its draw callback only invalidates the view so the framework then calls onDraw.
 * onSizeChanged derives the outer radius, text size and stroke width from the view and updates the
 * clock, while changeConfiguration makes the view a square fraction of the screen. onDraw paints
 * the outer disc, the inner disc over it, then optionally the time text and a centre dot.
 */
package com.zenlelix.paleleclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlelix.clockify.clocks.CircleClock;
import com.zenlelix.paleleclock.util.Util;

public class CircleClockView extends DefaultClockView<CircleClock> {

    public CircleClockView(Context context) {
        super(context);
        initialize(context);
    }

    public CircleClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Runs after the base constructor, so the screen size that changeConfiguration reads is
     * already set. The clock's draw only invalidates; the real painting happens later in onDraw on
     * the view's canvas.
     */
    private void initialize(Context context) {
        this.setClock(new CircleClock() {
            @Override
            public void draw() {
                CircleClockView.this.invalidate();
            }
        });

        changeConfiguration();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style is reset on every pass because the Paint is shared and the text branch leaves it
        // in STROKE.
        this.getPaint().setStyle(Paint.Style.FILL);
        this.getPaint().setAntiAlias(true);

        // Outer Circle
        this.getPaint().setColor(Color.parseColor(this.getClock().getPreviousDayTimeColor().getHex()));
        canvas.drawCircle(
                this.getClock().getCoordinate().getX(),
                this.getClock().getCoordinate().getY(),
                this.getClock().getOuterRadius(),
                this.getPaint());

        // Inner Circle
        this.getPaint().setColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex()));
        // The inner disc is drawn second, so it covers the middle of the outer one and the outer
        // color shows only as a ring.
        canvas.drawCircle(
                this.getClock().getCoordinate().getX(),
                this.getClock().getCoordinate().getY(),
                this.getClock().getInnerRadius(),
                this.getPaint());

        // Draw Time
        if(this.getClock().getSettings().isReadable()) {
            // The time is drawn twice: a filled pass in a color contrasting with the inner disc,
            // then a stroke pass in the inverse of that color, which outlines each glyph.
            this.getPaint().setColor(Util.contrastColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex())));
            this.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            // Measures the formatted "HH:mm" text into the shared rect for centring. Subtracting
            // the rect's exact centre from the clock centre puts the glyph box's middle on it. For
            // example, bounds x 0..200 and y -60..0 have centre (100, -30); with the clock centre
            // at (300, 300), the text goes to (200, 330) and spans 200..400 by 270..330.
            this.getPaint().getTextBounds(
                    this.getDateFormat().format(this.getClock().getTime().getTime()),
                    0,
                    this.getDateFormat().format(this.getClock().getTime().getTime()).length(),
                    this.getTextBoundsRect());

            canvas.drawText(this.getDateFormat().format(this.getClock().getTime().getTime()),
                    this.getClock().getCoordinate().getX() - this.getTextBoundsRect().exactCenterX(),
                    this.getClock().getCoordinate().getY() - this.getTextBoundsRect().exactCenterY(),
                    this.getPaint());

            this.getPaint().setColor(Util.invertColor(Util.contrastColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex()))));
            this.getPaint().setStyle(Paint.Style.STROKE);
            canvas.drawText(this.getDateFormat().format(this.getClock().getTime().getTime()),
                    this.getClock().getCoordinate().getX() - this.getTextBoundsRect().exactCenterX(),
                    this.getClock().getCoordinate().getY() - this.getTextBoundsRect().exactCenterY(),
                    this.getPaint());
        }

        if(this.getClock().getSettings().isDoted()) {
            // The readable branch may have left the paint in STROKE style; the dot is filled.
            this.getPaint().setStyle(Paint.Style.FILL);
            // The dot uses the same contrast color as the filled text, so it stays visible on the
            // inner disc.
            this.getPaint().setColor(Util.contrastColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex())));
            // The radius is width / 80 in integer division, so a 1000 px wide view gives a 12 px
            // dot.
            canvas.drawCircle(this.getClock().getCoordinate().getX(),
                    this.getClock().getCoordinate().getY(),
                    this.getWidth() / 80,
                    this.getPaint());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set sizes depending on the orientation
        if(Util.isOrientationLandscape(this.getContext())) {
            // In landscape the height governs the sizes, otherwise the width. For example, a 900
            // px portrait width gives text size 225, stroke 4.5 and outer radius 450, which fills
            // the square view edge to edge.
            this.getPaint().setTextSize(this.getHeight() / 4.0F);
            this.getPaint().setStrokeWidth(this.getHeight() / 200.0F);
            this.getClock().setOuterRadius(this.getHeight() / 2.0F);
        }
        else {
            this.getPaint().setTextSize(this.getWidth() / 4.0F);
            this.getPaint().setStrokeWidth(this.getWidth() / 200.0F);
            this.getClock().setOuterRadius(this.getWidth() / 2.0F);
        }

        // The centre sits at the middle of the view in both orientations.
        this.getClock().getCoordinate().setX(this.getWidth() / 2.0F);
        this.getClock().getCoordinate().setY(this.getHeight() / 2.0F);

        // update runs only after the radius and centre for the new size are set.
        this.getClock().update();
    }

    @Override
    public void changeConfiguration() {
        // The side is 60% of screen y in landscape and 90% of screen x otherwise. For example, a
        // 1080 px wide portrait screen gives a 972 by 972 view.
        if(Util.isOrientationLandscape(this.getContext())) {
            this.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            (int)(this.getScreenSize().y * 0.6F),
                            (int)(this.getScreenSize().y * 0.6F)));
        }
        else {
            this.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            (int)(this.getScreenSize().x * 0.9F),
                            (int)(this.getScreenSize().x * 0.9F)));
        }
    }


}
