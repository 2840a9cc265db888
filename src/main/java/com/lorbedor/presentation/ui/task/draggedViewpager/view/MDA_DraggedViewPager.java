/*
 * setController links the controller and pager both ways, and notifyDataSetChanged rebuilds every
 * page and item view from the controller's data, hooking a long-press listener on each. Outside a
 * drag, touches scroll normally and the release snaps to the nearest page. A long press records
 * the drag in three fields; from then on the pager intercepts the gesture, and on release it works
 * out the target page and place, asks the controller to swap or move (which redraws), then tells
 * the listener. endDrag clears the drag fields and restores the dragged view's opacity.
 */
package com.lorbedor.presentation.ui.task.draggedViewpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorbedor.presentation.ui.task.draggedViewpager.utils.MDA_DraggedViewPagerController;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.MDA_DraggedViewPagerListener;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.OnPageSelectedListener;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.PageDragSetting;

/**
 * Pages side by side (each a little narrower than the pager, so the next one peeks in), snapping
 * to a page after a swipe. A long press on an item drags it to another place or page; a long press
 * on a page elsewhere drags the page past its neighbours. Which pages take part is asked from the
 * PageDragSetting; the results go to the controller and the listener.
 */
public class MDA_DraggedViewPager extends HorizontalScrollView {

    /** Share of the pager's width a page takes. */
    private static final float PAGE_WIDTH_RATIO = 0.85f;

    private final LinearLayout mPagesContainer;
    private MDA_DraggedViewPagerController<?, ?> mController;
    private MDA_DraggedViewPagerListener mDraggedViewPagerListener;
    private OnPageSelectedListener mOnPageSelectedListener;
    private PageDragSetting mPageDragSetting;
    private int mCurrentPage;

    /** The drag in progress: an item (page and item index) or a page (item index -1); none: page -1. */
    private int mDragPageIndex = -1;
    private int mDragItemIndex = -1;
    private View mDragView;

    public MDA_DraggedViewPager(Context context) {
        this(context, null);
    }

    public MDA_DraggedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mPagesContainer = new LinearLayout(context);
        mPagesContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container is as wide as its pages together, which is what lets the scroll view
        // scroll horizontally across them.
        addView(mPagesContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setController(MDA_DraggedViewPagerController<?, ?> controller) {
        mController = controller;
        controller.setViewPager(this);
        notifyDataSetChanged();
    }

    public void setDraggedViewPagerListener(MDA_DraggedViewPagerListener listener) {
        mDraggedViewPagerListener = listener;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    public void setPageDragSetting(PageDragSetting pageDragSetting) {
        mPageDragSetting = pageDragSetting;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return mPagesContainer.getChildCount();
    }

    public View getPageView(int pageIndex) {
        return mPagesContainer.getChildAt(pageIndex);
    }

    /**
     * Draws all pages again from the controller's data.
     */
    public void notifyDataSetChanged() {
        // Old views are cleared even without a controller, so a pager with no controller shows
        // nothing.
        mPagesContainer.removeAllViews();
        if (mController == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int pageWidth = pageWidth();
        for (int pageIndex = 0; pageIndex < mController.getData().size(); pageIndex++) {
            View page = inflater.inflate(mController.getPageLayoutId(), mPagesContainer, false);
            // Items go only into the first MDA_PageListLayout found depth-first in the page; a
            // page layout without one shows just what bindPageData puts there.
            MDA_PageListLayout list = findListLayout(page);
            if (list != null) {
                list.setController(mController);
                list.removeAllViews();
                int count = mController.getData().get(pageIndex).getData().size();
                for (int itemIndex = 0; itemIndex < count; itemIndex++) {
                    View item = inflater.inflate(mController.getItemLayoutId(), list, false);
                    mController.bindItemData(item, pageIndex, itemIndex);
                    // The listeners keep the indices from this build, so they stay right only
                    // because every data change through the controller rebuilds the views.
                    watchItem(item, pageIndex, itemIndex);
                    list.addView(item);
                }
            }
            mController.bindPageData(page, pageIndex);
            watchPage(page, pageIndex);
            // Each page gets the same fixed width and no margins, so page i starts at i *
            // pageWidth, which scrollToPage and dropAt rely on.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            mPagesContainer.addView(page, lp);
        }
        // Keeps the current page in range after pages are removed; with no pages it becomes 0.
        if (mCurrentPage >= getPageCount()) {
            mCurrentPage = Math.max(0, getPageCount() - 1);
        }
    }

    /**
     * Scrolls the page's own list to its end (after an item was added there).
     */
    public void scrollToPageBottom(final int pageIndex) {
        View page = getPageView(pageIndex);
        final ScrollView scrollView = page == null ? null : findScrollView(page);
        if (scrollView != null) {
            // Posted so the scroll runs after the newly added item has been laid out and the
            // list's full height is known.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    public void scrollToPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            return;
        }
        // Example: page width 918 and pageIndex 2 give a scroll to x = 1836; HorizontalScrollView
        // limits this to its maximum scroll, so the last page ends flush with the right edge.
        smoothScrollTo(pageIndex * pageWidth(), 0);
        if (pageIndex != mCurrentPage) {
            mCurrentPage = pageIndex;
            if (mOnPageSelectedListener != null) {
                mOnPageSelectedListener.onPageSelected(pageIndex);
            }
        }
    }

    private int pageWidth() {
        // Before the first layout the width is 0, so the screen width is used; for example 1080 *
        // 0.85 = 918.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return (int) (width * PAGE_WIDTH_RATIO);
    }

    private void watchItem(final View item, final int pageIndex, final int itemIndex) {
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no setting, items on every page may be dragged.
                if (mPageDragSetting != null && !mPageDragSetting.canBeSwiped(pageIndex)) {
                    return false;
                }
                startDrag(item, pageIndex, itemIndex);
                return true;
            }
        });
    }

    private void watchPage(final View page, final int pageIndex) {
        page.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Unlike items, pages can be dragged only when a setting exists and allows it.
                if (mPageDragSetting == null || !mPageDragSetting.canBeDragged(pageIndex)) {
                    return false;
                }
                startDrag(page, pageIndex, -1);
                return true;
            }
        });
    }

    private void startDrag(View view, int pageIndex, int itemIndex) {
        mDragView = view;
        mDragPageIndex = pageIndex;
        mDragItemIndex = itemIndex;
        view.setAlpha(0.5f);
        // Clears any disallow-intercept flag a child set, so onInterceptTouchEvent keeps being
        // called and can take over the rest of the gesture.
        requestDisallowInterceptTouchEvent(false);
        if (mDraggedViewPagerListener != null) {
            mDraggedViewPagerListener.onDragStarted();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dragging = mDragPageIndex != -1;
        if (dragging && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            // The final up or cancel is passed to onTouchEvent so the drop or cancel happens even
            // while the gesture was going to a child view.
            onTouchEvent(ev);
        }
        // Returning true during a drag takes the move events from the children, and onTouchEvent
        // then skips the scroll, so the pager stays still while something is dragged.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPageIndex == -1) {
            boolean handled = super.onTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                snapToNearestPage();
            }
            return handled;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // getX is relative to the visible part, so the scroll offset is added to get the
            // position along the row of pages.
            dropAt(ev.getX() + getScrollX(), ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            endDrag();
        }
        return true;
    }

    private void snapToNearestPage() {
        int pageWidth = pageWidth();
        if (pageWidth > 0) {
            // Example: page width 918 and scrollX 1400 give 1.52, which rounds to page 2.
            scrollToPage(Math.round((float) getScrollX() / pageWidth));
        }
    }

    /**
     * Ends the drag at a point (x in the pages' coordinates).
     */
    void dropAt(float x, float y) {
        // Example: with page width 850, a drop at x = 1800 gives page 2, clamped to the last page;
        // with no pages the result is 0, and Math.max(1, ...) keeps a zero width from dividing by
        // zero.
        int targetPage = Math.max(0, Math.min(getPageCount() - 1, (int) (x / Math.max(1, pageWidth()))));
        int fromPage = mDragPageIndex;
        int fromItem = mDragItemIndex;
        if (fromItem == -1) {
            // A page: swapped step by step with its neighbours up to the target.
            int position = fromPage;
            // Example: dragging page 1 to page 4 when page 3 cannot be dragged swaps 1 with 2 and
            // then stops, leaving the page at 2; each step redraws through the controller and is
            // reported separately.
            while (position != targetPage && mPageDragSetting != null) {
                int next = position < targetPage ? position + 1 : position - 1;
                if (!mPageDragSetting.canBeDragged(next)) {
                    break;
                }
                mController.swapPages(position, next);
                if (mDraggedViewPagerListener != null) {
                    mDraggedViewPagerListener.onPageSwapped(position, next);
                }
                position = next;
            }
        } else if (mPageDragSetting == null || mPageDragSetting.canBeSwiped(targetPage)) {
            int targetItem = itemIndexAt(targetPage, y);
            if (targetPage == fromPage && targetItem > fromItem) {
                // The dragged item is still counted in the list, so on the same page a later index
                // shifts down by one after it is removed. Example: item 1 dropped below child 3
                // gives 4, which becomes 3.
                targetItem--;
            }
            // A drop back on the same place moves nothing, so there is no redraw and no
            // onItemMoved.
            if (targetPage != fromPage || targetItem != fromItem) {
                mController.moveItem(fromPage, fromItem, targetPage, targetItem);
                if (mDraggedViewPagerListener != null) {
                    mDraggedViewPagerListener.onItemMoved(fromPage, fromItem, targetPage, targetItem);
                }
            }
        }
        endDrag();
    }

    /**
     * The place in a page's list an item dropped at height y goes to.
     */
    private int itemIndexAt(int pageIndex, float y) {
        View page = getPageView(pageIndex);
        MDA_PageListLayout list = page == null ? null : findListLayout(page);
        if (list == null) {
            return 0;
        }
        int[] listLocation = new int[2];
        int[] pagerLocation = new int[2];
        list.getLocationInWindow(listLocation);
        getLocationInWindow(pagerLocation);
        // Converts y from pager coordinates to list coordinates through both window positions,
        // which also takes any scrolling of the list into account. Example: pager at 200, list at
        // 260 and y = 100 give 40; with children 50 high this returns 1.
        float yInList = y + pagerLocation[1] - listLocation[1];
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (yInList < child.getTop() + child.getHeight() / 2f) {
                return i;
            }
        }
        // Below the middle of the last child, or on an empty list, the item goes to the end.
        return list.getChildCount();
    }

    private void endDrag() {
        if (mDragView != null) {
            mDragView.setAlpha(1f);
        }
        mDragView = null;
        // onDragEnded is sent only if a drag was active, so a cancel with no drag reports nothing.
        boolean wasDragging = mDragPageIndex != -1;
        mDragPageIndex = -1;
        mDragItemIndex = -1;
        if (wasDragging && mDraggedViewPagerListener != null) {
            mDraggedViewPagerListener.onDragEnded();
        }
    }

    private static MDA_PageListLayout findListLayout(View view) {
        if (view instanceof MDA_PageListLayout) {
            return (MDA_PageListLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MDA_PageListLayout found = findListLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth-first like findListLayout, checking the page itself first, and returns the
     * first ScrollView found.
     */
    private static ScrollView findScrollView(View view) {
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
