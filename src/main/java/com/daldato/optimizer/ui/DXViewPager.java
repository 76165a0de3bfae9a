package com.daldato.optimizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ellanix.BaseViewPager;

/**
 * Pager that can be frozen in "view touch mode", where it neither intercepts touches nor responds
 * to arrow-key paging.
 */
public class DXViewPager extends BaseViewPager {

    private boolean viewTouchMode = false;

    public DXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // In view touch mode the pager is held in a fake drag so that it does not page by itself
    public void setViewTouchMode(boolean value) {
        // Each call is guarded by isFakeDragging(), so setting the same value twice leaves the
        // drag state unchanged.
        if (value && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!value && isFakeDragging()) {
            endFakeDrag();
        }
        viewTouchMode = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While in view touch mode the pager never steals touches, so child views receive the
        // whole gesture.
        return viewTouchMode ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (Exception e) {
            // errors thrown while the pager handles the touch are ignored
        }
        // Stays false if the parent throws, so the event is reported as not consumed.
        return result;
    }

    // Only left and right focus directions may scroll the pager
    @Override
    public boolean arrowScroll(int direction) {
        // In view touch mode no direction scrolls, not even left or right.
        return viewTouchMode ? false : (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) ? super.arrowScroll(direction) : false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
