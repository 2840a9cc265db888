package com.lorbedor.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of a task project's list and stage views. It does not swipe, so horizontal gestures
 * stay with the stage board; the views are switched with their tabs.
 */
public class TaskProjectViewPager extends ViewPager {

    public TaskProjectViewPager(Context context) {
        super(context);
    }

    public TaskProjectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
