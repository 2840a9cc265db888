/*
 * Builds one tab view per page of the attached pager and keeps the tab strip, the scroll position
 * and the title colours in step with that pager. setViewPager wraps either pager class in a Pages
 * object stored in mPages, registers a page change listener and fills the strip. Scroll callbacks
 * move the strip's indicator by the swipe fraction and scroll the row. Selection callbacks also
 * recolour the titles. Tab clicks go the other way and ask the pager to select their page. The tab
 * layout, the title view id and the init listener are read when the strip is filled, so they must
 * be set before setViewPager.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs for a ViewPager (AndroidX or support): one tab per page, titled with
 * the adapter's page titles, with a line under the current tab that follows the swipe.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colours per tab position, in place of the fixed colours. */
    public interface TabColorizer {
        /**
         * Colour of the indicator while the tab at this position is selected.
         */
        int getIndicatorColor(int position);

        /**
         * Colour of the divider drawn after the tab at this position.
         */
        int getDividerColor(int position);
    }

    /** Called for each tab view after it is made, to adjust it (badges, icons …). */
    public interface InitViewListener {
        /**
         * Runs after the tab has been added to the strip, so the view already has its layout
         * params.
         */
        void onInitView(int position, View tabView);
    }

    /** The pages behind the tabs, whichever ViewPager class holds them. */
    private interface Pages {
        /**
         * Zero when the pager has no adapter, so the strip is left empty.
         */
        int count();

        CharSequence title(int position);

        int current();

        void select(int position);
    }

    private final SlidingTabStrip mTabStrip;
    /**
     * 0 means the tabs are plain TextViews made by createDefaultTabView.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mSelectedTextColor;
    private int mDefaultTextColor;
    /**
     * Set by either text colour setter; until then, titles keep the colours their views came with.
     */
    private boolean mTextColorsSet;
    private InitViewListener mInitViewListener;
    /**
     * Null until setViewPager is called, which updateTextColors checks for.
     */
    private Pages mPages;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches a strip of few tabs to the full width, so its weighted
        // tabs share that width.
        setFillViewport(true);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public SlidingTabStrip getTabStrip() {
        return mTabStrip;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mTabStrip.setCustomTabColorizer(colorizer);
    }

    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        mTabStrip.setDividerColors(colors);
    }

    /** 0: the indicator spans the whole tab; otherwise only the tab's title text. */
    public void setIndicatorDrawMode(int mode) {
        // The text view id is taken as it stands at this call, so setCustomTabView must come first
        // for a custom title id to count.
        mTabStrip.setIndicatorDrawMode(mode, mTabViewTextViewId);
    }

    /** Tab views are inflated from the layout; its view {@code textViewId} shows the title. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedTabTextColor(int color) {
        mSelectedTextColor = color;
        mTextColorsSet = true;
        // Either setter turns colouring on for both states; the colour not yet set is 0.
        updateTextColors();
    }

    public void setDefTabTextColor(int color) {
        mDefaultTextColor = color;
        mTextColorsSet = true;
        updateTextColors();
    }

    public void setInitView(InitViewListener listener) {
        mInitViewListener = listener;
    }

    public void setViewPager(final androidx.viewpager.widget.ViewPager viewPager) {
        // Wraps the AndroidX pager so the shared code can read and select pages without knowing
        // its class.
        mPages = new Pages() {
            @Override
            public int count() {
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }

            @Override
            public CharSequence title(int position) {
                return viewPager.getAdapter().getPageTitle(position);
            }

            @Override
            public int current() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void select(int position) {
                viewPager.setCurrentItem(position);
            }
        };
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledTo(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectedAt(position);
            }
        });
        // Tabs are built now from the current adapter, so the tab layout and the init listener
        // must be set before this call.
        populateTabStrip();
    }

    public void setViewPager(final android.support.v4.view.ViewPager viewPager) {
        mPages = new Pages() {
            @Override
            public int count() {
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }

            @Override
            public CharSequence title(int position) {
                return viewPager.getAdapter().getPageTitle(position);
            }

            @Override
            public int current() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void select(int position) {
                viewPager.setCurrentItem(position);
            }
        };
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledTo(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectedAt(position);
            }
        });
        populateTabStrip();
    }

    private void onPageScrolledTo(int position, float positionOffset) {
        // Ignores positions that have no tab view.
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        mTabStrip.onViewPagerPageChanged(position, positionOffset);
        View tab = mTabStrip.getChildAt(position);
        // The row scrolls by the same fraction of the tab's width as the pager has moved: halfway
        // through a 200 px tab adds 100 px.
        int offset = tab == null ? 0 : (int) (positionOffset * tab.getWidth());
        scrollToTab(position, offset);
    }

    private void onPageSelectedAt(int position) {
        mTabStrip.onViewPagerPageChanged(position, 0f);
        scrollToTab(position, 0);
        // Only selection recolours titles; scroll callbacks leave them as they are.
        updateTextColors();
    }

    private TextView titleView(View tab) {
        // Prefers the custom title view when it is a TextView, and otherwise the tab itself if it
        // is one. Null means the tab gets no title text and no colour.
        if (mTabViewTextViewId != 0) {
            View text = tab.findViewById(mTabViewTextViewId);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return tab instanceof TextView ? (TextView) tab : null;
    }

    private View createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = SlidingTabStrip.dp(context, 16);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    private void populateTabStrip() {
        // Clearing the old tabs makes a repeated call rebuild the row rather than append to it.
        mTabStrip.removeAllViews();
        int count = mPages.count();
        for (int i = 0; i < count; i++) {
            // The view is inflated without attaching, so the weighted params below replace the
            // layout's own.
            View tabView = mTabViewLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false)
                    : createDefaultTabView(getContext());
            TextView title = titleView(tabView);
            if (title != null) {
                title.setText(mPages.title(i));
            }
            // A width of 0 with weight 1 gives each tab an equal share of the strip's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting moves the pager; when the page changes, its listener moves the
                    // indicator and recolours the titles.
                    mPages.select(position);
                }
            });
            mTabStrip.addView(tabView, params);
            if (mInitViewListener != null) {
                mInitViewListener.onInitView(i, tabView);
            }
        }
        // Puts the indicator under the pager's current page with no swipe offset.
        mTabStrip.onViewPagerPageChanged(mPages.current(), 0f);
        updateTextColors();
    }

    private void updateTextColors() {
        if (!mTextColorsSet || mPages == null) {
            return;
        }
        int current = mPages.current();
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView title = titleView(mTabStrip.getChildAt(i));
            if (title != null) {
                title.setTextColor(i == current ? mSelectedTextColor : mDefaultTextColor);
            }
        }
    }

    private void scrollToTab(int position, int offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so that the tab's left plus the offset sits a third of the view's width from
            // the left edge, and never below 0: left 600, offset 100 and width 900 give 400.
            scrollTo(Math.max(0, tab.getLeft() + offset - getWidth() / 3), 0);
        }
    }
}
