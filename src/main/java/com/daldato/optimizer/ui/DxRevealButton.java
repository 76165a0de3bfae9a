/*
 * Draws a circle that grows from the touch point while the button is pressed, and delays the click
 * so the circle can be seen. A touch down resets the circle and sets the step, onDraw grows and
 * redraws it every 20 ms until it passes the farther horizontal edge, and release or cancel lets
 * it finish and clear.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import ellanix.BuildFlags;
import ellanix.ResourceIds;

public class DxRevealButton extends Button implements Runnable {
    private static final boolean debug = BuildFlags.DEBUG;

    private Paint paint;

    private float touchX;
    private float touchY;
    private int viewWidth;
    private int viewHeight;

    private int currentRadius = 0;
    private int radiusStep;
    private int frameDelay = 20;
    private int maxRadius;
    private int maxRevealRadius;

    private boolean revealing = false;
    private boolean pressed = false;
    

    
	public DxRevealButton(Context context) {
		super(context);
		 initPaint();
	}

	public DxRevealButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public DxRevealButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(ResourceIds.color.common_reveal_circle_color));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // maxRadius is taken only before the first touch, while radiusStep is still 0; a 300 by
        // 120 button gives maxRadius 120, and a touch then sets radiusStep to 12.
        if (viewHeight > 0) {
            if (radiusStep == 0) {
                maxRadius = Math.min(viewWidth, viewHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealing && viewWidth > 0) {
            // The radius grows before each draw, by one step up to half of maxRadius and by eight
            // steps after: with step 12 it goes 12, 24, 36, 48, 60, 72, 168, 264. A touch at x 100
            // in width 300 sets maxRevealRadius to 200, so growth ends at 264.
            if (currentRadius > maxRadius / 2) {
                currentRadius += radiusStep * 8;
            } else {
                currentRadius += radiusStep;
            }
            canvas.drawCircle(touchX, touchY, currentRadius, paint);

            if (currentRadius <= maxRevealRadius) {
                postInvalidateDelayed(frameDelay);
            } else {
                // While still pressed no frame is posted and the circle stays; after release the
                // next redraw turns revealing off and posts one frame drawn without the circle.
                if (!pressed) {
                    revealing = false;
                    postInvalidateDelayed(frameDelay);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A disabled button gets no circle but still passes the event on.
            if (!isEnabled()) {
                return super.dispatchTouchEvent(event);
            }
            touchX = event.getX();
            touchY = event.getY();
            currentRadius = 0;
            revealing = true;
            pressed = true;
            radiusStep = maxRadius / 10;
            maxRevealRadius = Math.max((int) touchX, viewWidth - (int) touchX);
            postInvalidateDelayed(frameDelay);
        } else if (action == MotionEvent.ACTION_UP) {
            pressed = false;
            postInvalidateDelayed(frameDelay);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            postInvalidateDelayed(frameDelay);
        }

        return super.dispatchTouchEvent(event);
    }

    // The click is delayed so that the reveal animation can be seen first
    @Override
    public boolean performClick() {
        // The real click runs 200 ms later from run(), while true is returned at once.
        postDelayed(this, 200);
        return true;
    }

    @Override
    public void run() {
        super.performClick();
    }

}
