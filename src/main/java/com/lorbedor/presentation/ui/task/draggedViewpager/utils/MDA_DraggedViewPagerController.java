package com.lorbedor.presentation.ui.task.draggedViewpager.utils;

import android.view.View;

import com.bigfat.draggedviewpager.model.Page;
import com.lorbedor.presentation.ui.task.draggedViewpager.view.MDA_DraggedViewPager;

import java.util.Collections;
import java.util.List;

/**
 * The data of a dragged view pager: the pages (each with its items) and the layouts they are drawn
 * with. Subclasses fill one page view and one item view; changes made here redraw the pager.
 *
 * @param <P> a page
 * @param <I> an item of a page
 */
public abstract class MDA_DraggedViewPagerController<P extends Page<I>, I> {

    private final List<P> mData;
    private final int mPageLayoutId;
    private final int mItemLayoutId;
    private final int mNewPageLayoutId;
    private MDA_DraggedViewPager mViewPager;
    private NewPageClickListener mNewPageListener;

    public MDA_DraggedViewPagerController(List<P> data, int pageLayoutId, int itemLayoutId, int newPageLayoutId) {
        mData = data;
        mPageLayoutId = pageLayoutId;
        mItemLayoutId = itemLayoutId;
        mNewPageLayoutId = newPageLayoutId;
    }

    public abstract void bindItemData(View item, int pageIndex, int itemIndex);

    public abstract void bindPageData(View page, int pageIndex);

    public List<P> getData() {
        return mData;
    }

    public int getPageLayoutId() {
        return mPageLayoutId;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public int getNewPageLayoutId() {
        return mNewPageLayoutId;
    }

    public void setViewPager(MDA_DraggedViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setNewPageListener(NewPageClickListener newPageListener) {
        mNewPageListener = newPageListener;
    }

    public NewPageClickListener getNewPageListener() {
        return mNewPageListener;
    }

    /**
     * Swaps two pages (also used to put a page back after a failed save).
     */
    public void swapPages(int fromPosition, int toPosition) {
        if (isPage(fromPosition) && isPage(toPosition)) {
            Collections.swap(mData, fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }

    public void addItem(int pageIndex, int itemIndex, I item) {
        if (isPage(pageIndex)) {
            List<I> items = mData.get(pageIndex).getData();
            items.add(Math.max(0, Math.min(itemIndex, items.size())), item);
            notifyDataSetChanged();
        }
    }

    /**
     * Moves an item to another place, on the same page or another one.
     */
    public void moveItem(int fromPageIndex, int fromItemIndex, int toPageIndex, int toItemIndex) {
        if (!isPage(fromPageIndex) || !isPage(toPageIndex)) {
            return;
        }
        List<I> from = mData.get(fromPageIndex).getData();
        if (fromItemIndex < 0 || fromItemIndex >= from.size()) {
            return;
        }
        I item = from.remove(fromItemIndex);
        List<I> to = mData.get(toPageIndex).getData();
        to.add(Math.max(0, Math.min(toItemIndex, to.size())), item);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mViewPager.notifyDataSetChanged();
        }
    }

    private boolean isPage(int index) {
        return index >= 0 && index < mData.size();
    }

    /**
     * A tap on the "add a page" placeholder.
     */
    public interface NewPageClickListener {
        void OnClick();
    }
}
