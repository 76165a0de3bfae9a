/*
 * Scan animation that sweeps a bitmap from above the view down to its bottom edge, then flips the
 * canvas 180 degrees and sweeps back, repeating while progress is non-negative. Each onDraw
 * advances animStep by 2 and posts the next frame 10 ms later, so one sweep takes 50 frames. A
 * negative setProgress resets the step and the direction, and the loop ends at the next draw.
 */
package com.daldato.optimizer.tinycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.baidu.iot.privacymanager.R;

/**
 * A view used to show scan animation
 */
public class ScanLightView extends View {

    private Bitmap scanBitmap;
    private AccelerateDecelerateInterpolator interpolator;
    private Paint paint;
    private int progress = 0;
    private int animStep = 0;
    private boolean isRotated = false;

    public ScanLightView(Context context) {
        this(context, null);
    }

    public ScanLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanLightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scanBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.scan_light);
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();

    }

    /**
     * Set progress for this view.
     *
     * @param prog A negative value stops the animation.
     */
    public void setProgress(int prog) {
        progress = prog;
        if (progress < 0) {
            animStep = 0;
            isRotated = false;
        }
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) {
            float in = ((float) animStep) / 100;
            // top runs from minus the bitmap height at step 0 to the view height at step 100,
            // eased by the interpolator; for example, view 400, bitmap 100 and in 0.5 give 0.5 *
            // 500 - 100 = 150.
            int top = (int) (interpolator.getInterpolation(in) * (getHeight() + scanBitmap
                    .getHeight()))
                    - scanBitmap.getHeight();
            animStep += 2;
            // Rotating about the center makes the same downward sweep appear to move upward on
            // alternate passes.
            if (isRotated) {
                canvas.save();
                canvas.rotate(180, getWidth() / 2, getHeight() / 2);

            }
            canvas.drawBitmap(scanBitmap, 0, top, paint);
            if (isRotated) {
                canvas.restore();
            }
            if (animStep >= 100) {
                isRotated = !isRotated;
                animStep = 0;
            }
            postInvalidateDelayed(10);
        }
    }
}
