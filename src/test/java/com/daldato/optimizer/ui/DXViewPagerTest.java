/*
 * Checks DXViewPager's view touch mode. While it is on, the pager holds a fake drag, does not
 * intercept a touch-down, and refuses arrow paging. Once it is off, the fake drag ends and paging
 * right works again. A three-page adapter of plain Views and an exact 300 x 300 layout give the
 * pager pages to move between.
 */
package com.daldato.optimizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DXViewPagerTest {
    @Test
    public void viewTouchModeHoldsAFakeDragAndStopsPaging() {
        DXViewPager pager = new DXViewPager(RuntimeEnvironment.getApplication(), null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, which is why instantiateItem returns the view it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager needs a measured and laid-out width before it can scroll between pages.
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        pager.layout(0, 0, 300, 300);

        pager.setViewTouchMode(true);
        assertTrue(pager.isFakeDragging());
        // A touch-down at (1, 1) at time 0; in touch mode, the pager does not take the gesture.
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertFalse(pager.arrowScroll(View.FOCUS_RIGHT));

        pager.setViewTouchMode(false);
        assertFalse(pager.isFakeDragging());
        // A vertical direction pages nowhere, and the item stays at 0. Only FOCUS_RIGHT then moves
        // the pager from 0 to 1.
        assertFalse(pager.arrowScroll(View.FOCUS_DOWN));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pager.arrowScroll(View.FOCUS_RIGHT));
        assertEquals(1, pager.getCurrentItem());
    }
}
