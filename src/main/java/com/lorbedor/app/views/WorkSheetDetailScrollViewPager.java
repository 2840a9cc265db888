package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a record's tabs. Swiping can be switched off, and swiping back to the first page
 * can be switched off on its own (when that page has nothing to show).
 */
public class WorkSheetDetailScrollViewPager extends ViewPager {

    private boolean mScrollEnabled = true;
    private boolean mFirstDisabled;
    private float mDownX;

    public WorkSheetDetailScrollViewPager(Context context) {
        super(context);
    }

    public WorkSheetDetailScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    /** True: from the second page, a swipe towards the first page is ignored. */
    public void setFirstDisenbled(boolean disabled) {
        mFirstDisabled = disabled;
    }

    private boolean blocked(MotionEvent ev) {
        if (!mScrollEnabled) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            return false;
        }
        return mFirstDisabled && getCurrentItem() == 1 && ev.getX() > mDownX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onTouchEvent(ev);
    }
}
