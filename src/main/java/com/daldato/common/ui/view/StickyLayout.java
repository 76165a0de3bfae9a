/*
 * Lays out a header and its content vertically and lets vertical drags resize the header between 0
 * and its first measured height. onInterceptTouchEvent decides, once the drag passes the touch
 * slop, whether the drag belongs to this layout. onTouchEvent then applies each move's delta to
 * the height, and on release it animates the header fully open or shut. Every height change goes
 * through setHeaderHeight, which clamps the value, sets the header's layout params and tells the
 * height listener.
 */
package com.daldato.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.baidu.iot.privacymanager.R;

/**
 * A header (sticky_header) above content (sticky_content). While sticky, a vertical drag
 * collapses the header or, once its listener gives up the touch, pulls it open again.
 */
public class StickyLayout extends LinearLayout {
    private View header;
    /**
     * Upper bound for the header height; onLayout fills it only while it is still 0.
     */
    private int originalHeaderHeight;
    private int headerHeight;
    private boolean sticky = true;
    /**
     * Set on ACTION_DOWN during interception and moved forward on each handled move, so move
     * deltas are incremental.
     */
    private float lastY;
    private final int touchSlop;

    private OnGiveUpTouchEventListener giveUpListener;
    private OnHeaderHeightUpdateListener heightListener;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.sticky_header);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Checked on every layout until a non-zero height is recorded, since getHeight() can be 0
        // before the first real layout.
        if (originalHeaderHeight == 0 && header != null) {
            originalHeaderHeight = header.getHeight();
            headerHeight = originalHeaderHeight;
        }
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        giveUpListener = listener;
    }

    public void setOnHeaderHeightUpdateListener(OnHeaderHeightUpdateListener listener) {
        heightListener = listener;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setOriginalHeaderHeight(int height) {
        originalHeaderHeight = height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!sticky) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // dy is measured from the DOWN point, so the slop check uses total travel: with a slop
            // of 16, a finger at +10 and then +20 px is intercepted on the second move.
            float dy = event.getY() - lastY;
            if (Math.abs(dy) > touchSlop) {
                // Up collapses an open header; down opens it once the content gives up the touch.
                return (dy < 0 && headerHeight > 0) || (dy > 0 && giveUpListener != null
                        && giveUpListener.giveUpTouchEvent(event));
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sticky) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: height 200, lastY 300 and an event at Y 280 give 180. Dragging past either
            // end is clamped by setHeaderHeight.
            setHeaderHeight(headerHeight + (int) (event.getY() - lastY));
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A header left half open snaps shut or fully open.
            int target = headerHeight > originalHeaderHeight / 2 ? originalHeaderHeight : 0;
            // Example: with an original height of 200, a release at 120 (more than 100) animates
            // to 200, and a release at exactly 100 animates to 0, both over 300 ms.
            smoothSetHeaderHeight(headerHeight, target, 300);
        }
        // Consumes every event, DOWN included when no child takes it, so the rest of the gesture
        // keeps arriving here.
        return true;
    }

    /**
     * Moves the header's height from one value to another over duration ms (0: at once).
     */
    public void smoothSetHeaderHeight(int from, int to, long duration) {
        if (duration <= 0) {
            setHeaderHeight(to);
            return;
        }
        // Every animation frame goes through setHeaderHeight, so the listener hears each
        // in-between height.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeaderHeight(int height) {
        // Clamps to the range 0 to originalHeaderHeight. While originalHeaderHeight is still 0,
        // every height becomes 0.
        headerHeight = Math.max(0, Math.min(height, originalHeaderHeight));
        if (header != null) {
            header.getLayoutParams().height = headerHeight;
            header.requestLayout();
        }
        if (heightListener != null) {
            heightListener.onHeaderHeightUpdate(headerHeight, originalHeaderHeight);
        }
    }

    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);
    }

    public interface OnHeaderHeightUpdateListener {
        /**
         * distance is the clamped current height and maxDistance is the full height.
         */
        void onHeaderHeightUpdate(int distance, int maxDistance);
    }
}
