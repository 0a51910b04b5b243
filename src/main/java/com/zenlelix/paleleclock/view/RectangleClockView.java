/*
 * Draws a rectangular clock as a view, the counterpart of the circle view. A RectangleClock
 * supplies the centre, outer and inner widths and heights, a border radius and two colors, and its
 * draw callback invalidates the view. onSizeChanged derives these sizes from the view's dimensions
 * and updates the clock, while changeConfiguration makes the view a square fraction of the screen.
 * onDraw paints an outer rounded rectangle, an inner one over it, then optional outlined time text
 * and a centre dot.
 */
package com.zenlelix.paleleclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlelix.clockify.clocks.RectangleClock;
import com.zenlelix.paleleclock.util.Util;

public class RectangleClockView extends DefaultClockView<RectangleClock> {

    /**
     * Reused on every frame and refilled in onDraw from the clock's centre and sizes, so drawing
     * allocates no rects.
     */
    private transient RectF outerRectF;
    private transient RectF innerRectF;

    public RectangleClockView(Context context) {
        super(context);
        this.initialize(context);
    }

    public RectangleClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    /**
     * The rects are created before the clock and layout params are set; the base constructor has
     * already read the screen size that changeConfiguration uses.
     */
    private void initialize(Context context) {
        this.outerRectF = new RectF();
        this.innerRectF = new RectF();

        this.setClock(new RectangleClock() {
            @Override
            public void draw() {
                RectangleClockView.this.invalidate();
            }
        });

        changeConfiguration();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style is reset on every pass because the shared Paint may still be in STROKE from the
        // text branch.
        this.getPaint().setStyle(Paint.Style.FILL);
        this.getPaint().setAntiAlias(true);

        // Outer Rect
        this.getPaint().setColor(Color.parseColor(this.getClock().getPreviousDayTimeColor().getHex()));
        // The rect is centred on the clock coordinate, with edges at x ± width / 2 and y ± height
        // / 2. For example, centre (450, 450) and outer size 900 by 900 give 0, 0, 900, 900, the
        // whole view.
        this.outerRectF.set(this.getClock().getCoordinate().getX() - this.getClock().getOuterWidth() / 2.0F,
                this.getClock().getCoordinate().getY() - this.getClock().getOuterHeight() / 2.0F,
                this.getClock().getCoordinate().getX() + this.getClock().getOuterWidth() / 2.0F,
                this.getClock().getCoordinate().getY() + this.getClock().getOuterHeight() / 2.0F);
        // One border radius is used for both corner axes and for both rectangles.
        canvas.drawRoundRect(outerRectF,
                this.getClock().getBorderRadius(),
                this.getClock().getBorderRadius(),
                this.getPaint());

        // Inner Rect
        this.getPaint().setColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex()));
        // The inner rect shares the centre and is drawn after the outer one, so the outer color
        // shows only as a frame around it.
        this.innerRectF.set(this.getClock().getCoordinate().getX() - this.getClock().getInnerWidth() / 2.0F,
                this.getClock().getCoordinate().getY() - this.getClock().getInnerHeight() / 2.0F,
                this.getClock().getCoordinate().getX() + this.getClock().getInnerWidth() / 2.0F,
                this.getClock().getCoordinate().getY() + this.getClock().getInnerHeight() / 2.0F);
        canvas.drawRoundRect(innerRectF,
                this.getClock().getBorderRadius(),
                this.getClock().getBorderRadius(),
                this.getPaint());

        // Draw Time
        if(this.getClock().getSettings().isReadable()) {
            // The time is drawn as filled text in a color contrasting with the inner rect, then
            // stroked in the inverse of that color for an outline.
            this.getPaint().setColor(Util.contrastColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex())));
            this.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            // Measures the formatted "HH:mm" text into the shared rect; subtracting its exact
            // centre from the clock centre puts the middle of the glyph box on the clock centre.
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
            // The dot takes the same contrast color as the filled text.
            this.getPaint().setColor(Util.contrastColor(Color.parseColor(this.getClock().getCurrentDayTimeColor().getHex())));
            // The radius is width / 80 in integer division; a 900 px wide view gives an 11 px dot.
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
            // Landscape uses the height for a square outer box; height / 4 is integer division
            // before the float conversion, so a height of 1000 gives text size 250, stroke 5 and
            // border radius 40.
            this.getPaint().setTextSize(this.getHeight() / 4);
            this.getPaint().setStrokeWidth(this.getHeight() / 200.0F);
            this.getClock().setOuterWidth(this.getHeight());
            this.getClock().setOuterHeight(this.getHeight());
            this.getClock().setBorderRadius(this.getHeight() / 25);
        }
        else {
            // Portrait takes the text size and border radius from the width but keeps the full
            // height for the outer box, so a non-square view gives a non-square rectangle.
            this.getPaint().setTextSize(this.getWidth() / 4);
            this.getPaint().setStrokeWidth(this.getWidth() / 200.0F);
            this.getClock().setOuterWidth(this.getWidth());
            this.getClock().setOuterHeight(this.getHeight());
            this.getClock().setBorderRadius(this.getWidth() / 25);
        }

        // Integer division here drops the half pixel, so a 901 px wide view puts the centre at x
        // 450.
        this.getClock().getCoordinate().setX(this.getWidth() / 2);
        this.getClock().getCoordinate().setY(this.getHeight() / 2);

        // update runs only after every size and the centre are set for the new dimensions.
        this.getClock().update();
    }

    @Override
    protected void changeConfiguration() {
        // The side is 60% of screen y in landscape and 90% of screen x otherwise. For example, a
        // landscape screen 1080 px tall gives a 648 by 648 view.
        if(Util.isOrientationLandscape(this.getContext())) {
            this.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            (int)(0.6 * this.getScreenSize().y),
                            (int)(0.6 * this.getScreenSize().y)));
        }
        else {
            this.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            (int)(this.getScreenSize().x * 0.9F),
                            (int)(this.getScreenSize().x * 0.9F)));
        }
    }


}
