/*
 * Extends ViewPager with a switch for swiping: when setScrollEnabled(false) is called, both touch
 * hooks return false without calling the pager, so drags neither intercept nor move pages.
 * setCurrentItem still works. It also accepts the support library's page-change listener and pager
 * adapter by wrapping each in an androidx counterpart that forwards every call. Data changes on a
 * wrapped adapter are passed on through a registered observer.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off ({@link #setScrollEnabled}); pages can then still
 * be changed in code. It also takes the support library's page listeners and adapters.
 */
public class ControllableScrollViewPager extends ViewPager {

    /**
     * Swiping starts enabled, so the pager behaves like a plain ViewPager until it is switched
     * off.
     */
    private boolean mScrollEnabled = true;

    public ControllableScrollViewPager(Context context) {
        super(context);
    }

    public ControllableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never claims a gesture, so child views keep getting their
        // touches.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled means the pager does not consume the event, and touches
        // then pass back to its parent.
        return mScrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * Each call adds a new androidx listener that forwards all three callbacks unchanged to the
     * support-library listener.
     */
    public void addOnPageChangeListener(final android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Shows the pages of a support-library adapter (its data changes are followed). */
    public void setAdapter(final android.support.v4.view.PagerAdapter adapter) {
        // A null adapter is passed on as a null androidx adapter, which clears the pager.
        if (adapter == null) {
            setAdapter((PagerAdapter) null);
            return;
        }
        // The bridge forwards every PagerAdapter callback, from item creation and destruction to
        // saved state, so the pager sees the support adapter's pages as its own.
        final PagerAdapter bridge = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return adapter.isViewFromObject(view, object);
            }

            @Override
            public void startUpdate(ViewGroup container) {
                adapter.startUpdate(container);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return adapter.instantiateItem(container, position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                adapter.destroyItem(container, position, object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                adapter.setPrimaryItem(container, position, object);
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                adapter.finishUpdate(container);
            }

            @Override
            public int getItemPosition(Object object) {
                return adapter.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return adapter.getPageTitle(position);
            }

            @Override
            public float getPageWidth(int position) {
                return adapter.getPageWidth(position);
            }

            @Override
            public Parcelable saveState() {
                return adapter.saveState();
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                adapter.restoreState(state, loader);
            }
        };
        // The androidx pager listens only to the bridge. Relaying the support adapter's onChanged
        // to bridge.notifyDataSetChanged makes the pager reload pages when the wrapped adapter's
        // data changes.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bridge.notifyDataSetChanged();
            }
        });
        // The bridge is installed only after the observer is registered, so no change made after
        // this call is missed.
        setAdapter(bridge);
    }
}
