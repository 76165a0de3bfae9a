/*
 * Circular progress view that animates toward a target percentage. setProgress stores the target
 * and invalidates, and each onDraw moves displayedProgress one step closer. It draws the passed
 * arc in trackColor and the remaining arc in progressColor, both measured from the top of the
 * circle, and can add a start cap, a background circle and a bitmap dot at the head. It keeps
 * invalidating until the target is reached, reporting each frame to the listener. Colors, stroke
 * width, dot offset and the dot bitmap come from resources through applyResources, which the
 * constructor calls with default ids.
 */
package com.daldato.optimizer.tinycamera;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.iot.privacymanager.R;

import ellanix.Attrs;

public class CircleProgressBar extends View {
    private float strokeWidth = 4f;
    private static float defaultDotSize = 6f;

    private final Paint strokePaint = new Paint();
    private final Paint dotPaint = new Paint();
    private final RectF arcBounds = new RectF();

    private int progress; // Progress data set from out side
    /**
     * Animated value that trails progress; onDraw moves it by at least 0.08 and at most 1 per
     * frame.
     */
    private float displayedProgress;
    private float dotOffset = 0;

    private int trackColor; // Track color
    private int progressColor; // Progress color
    /**
     * When true, onDraw steps displayedProgress downward toward progress instead of upward.
     */
    private boolean reverse = false;

    private boolean showDot; // Whether to show a little dot on the head of progress
    private boolean showStartCap; // Whether need to draw a small circle at progress bar's start.
    private boolean showTrackCircle;
    private int circleBgColor;
    private ProgressListener listener;
    private Bitmap dotBitmap;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, Attrs.Styleable.TCircleProgressBar);
        // Attributes are read by position 0 to 3 in Attrs.Styleable.TCircleProgressBar; the
        // defaults show the dot and start cap and hide the track circle.
        showDot = a.getBoolean(0, true);
        showStartCap = a.getBoolean(1, true);
        showTrackCircle = a.getBoolean(2, false);
        circleBgColor = a.getColor(3, getContext()
                .getResources().getColor(R.color.common_white_alpha_20));
        a.recycle();
        applyResources(R.dimen.progressbar_strokesize,
                R.color.common_white_alpha_00,
                R.color.common_white,
                R.dimen.progressbar_offest,
                R.drawable.progressbar_dot);
    }

    /**
     * Parameters are resource ids, not values: dimension ids for stroke width and dot offset,
     * color ids for the two colors and a drawable id for the dot; nothing is invalidated, so
     * changes appear at the next draw.
     */
    public void applyResources(int strokeWidth, int progressColor, int trackColor, int dotOffset,
            int dotImageRes) {
        Resources res = getContext().getResources();
        this.progressColor = res.getColor(progressColor);
        this.trackColor = res.getColor(trackColor);
        this.strokeWidth = res.getDimension(strokeWidth);
        this.dotOffset = res.getDimension(dotOffset);
        dotBitmap = BitmapFactory.decodeResource(res, dotImageRes);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(this.trackColor);

    }

    public void setCircleBgColor(int color) {
        circleBgColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Center and radius
        final int cx = getWidth() / 2 + 1;
        final int cy = getHeight() / 2;
        strokePaint.setStrokeWidth(strokeWidth);

        // The dot offset replaces the stroke width as the inset when the dot is shown; for
        // example, a 200x100 view gives cx 101, cy 50 and radius 50 minus the inset.
        float radius = Math.min(cx, cy) - (showDot ? dotOffset : strokeWidth); // radius of the
        // circle

        float dx = (progress - displayedProgress) * 0.08f;
        // The step is 8% of the gap, clamped to [0.08, 1]: moving from 0 toward 50, early steps
        // are 1, a gap of 5 gives 0.4, and the last steps are 0.08, so the animation slows near
        // the end.
        dx = dx > 1 ? 1 : (dx < 0.08f ? 0.08f : dx);
        boolean shouldInvalidate = true;
        if (reverse) {
            displayedProgress -= dx;
            if (displayedProgress < progress) {
                displayedProgress = progress;
                shouldInvalidate = false;
            }
        } else {
            displayedProgress += dx;
            // If progress was lowered while reverse is false, dx is clamped to 0.08 and this check
            // passes on the first frame, so the bar jumps straight to the lower value.
            if (displayedProgress >= progress) {
                displayedProgress = progress;
                shouldInvalidate = false;
            }
        }

        arcBounds.top = cy - radius;
        arcBounds.bottom = cy + radius;
        arcBounds.left = cx - radius;
        arcBounds.right = cx + radius;

        // Draw background.

        strokePaint.setColor(trackColor);
        if (showStartCap) {
            canvas.drawCircle(cx - strokeWidth / 2, arcBounds.top, strokeWidth / 2, strokePaint);
        }
        if (showTrackCircle) {
            strokePaint.setColor(circleBgColor);
            canvas.drawCircle(cx - strokeWidth / 2, cy, radius, strokePaint);
        }

        // Clamped to 1 so values above 100 draw a full circle; displayedProgress 25 gives
        // prePercent 0.25, a 90-degree passed arc starting at 270 degrees (the top).
        float prePercent = displayedProgress / 100f;
        prePercent = prePercent > 1f ? 1f : prePercent;
        float percent = 1f - prePercent;

        // Passed part of the circle
        strokePaint.setColor(trackColor);
        canvas.drawArc(arcBounds, 270f, prePercent * 360, false, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        // Remaining part of the circle
        strokePaint.setColor(progressColor);
        // The start, 270 + 360 * (1 - percent), is where the passed arc ends, so the two arcs
        // together cover the whole circle; at 0.25 the remaining arc starts at 360 and sweeps 270
        // degrees.
        canvas.drawArc(arcBounds, 270 + 360 * (1 - percent), 360 * percent, false, strokePaint);

        if (showDot) {
            drawDot(canvas, prePercent, cx, cy, radius);
        }
        // The redraw loop continues until the displayed value reaches the target, and the listener
        // below is called on every frame, including the last.
        if (shouldInvalidate) {
            invalidate();
        }
        if (listener != null) {
            listener.onProgress((int) displayedProgress);
        }
    }

    /**
     * Draws the dot at the head of the progress.
     */
    protected void drawDot(Canvas canvas, float per, int cx, int cy, float radius) {
        strokePaint.setColor(trackColor);
        // Uses the same angle as the end of the passed arc; with per 0.25 the angle is 360
        // degrees, which puts the dot at the right-hand point (cx + radius, cy).
        double rad = Math.toRadians(270 + per * 360);
        canvas.save();

        // Shifts the canvas back by half the bitmap width on both axes so the bitmap's center
        // lands on the computed point; the width is used for the vertical shift too.
        canvas.translate(-dotBitmap.getWidth() / 2, -dotBitmap.getWidth() / 2);
        canvas.drawBitmap(dotBitmap, cx + (float) (radius * Math.cos(rad)),
                cy + (float) (radius * Math.sin(rad)), dotPaint);
        canvas.restore();
    }

    public interface ProgressListener {
        public void onProgress(int progress);
    }
}
