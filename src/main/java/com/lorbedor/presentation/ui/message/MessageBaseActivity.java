/*
 * Base inbox screen shared by the message categories. Subclasses supply the presenter, the
 * adapter, the empty view and an optional filter layout, and this class wires them together.
 * onLayoutInflated puts the filter layout into the drawer, setView attaches the list,
 * scroll-to-end paging and pull to refresh, and initData asks the presenter for the first page.
 * The presenter answers through renderData, setHasMore and updateItem, and mHasMore decides
 * whether scrolling loads more. The filter icon's tint follows mFilterHighlighted and is applied
 * each time the menu is rebuilt.
 */
package com.lorbedor.presentation.ui.message;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.view.IMessageBaseView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import java.util.List;

/**
 * Base of the inbox screens: one category's messages page by page (pull to reload, scroll to the
 * end for more), an empty view, and for the categories with a filter a right-hand drawer opened
 * from the filter icon (the screen's getFilterLayoutId() is put into it).
 */
public abstract class MessageBaseActivity<T extends MessageBase> extends BaseActivityV2 implements IMessageBaseView<T> {

    @BindView(R.id.dl_message)
    DrawerLayout mDl;
    @BindView(R.id.srl_message)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_message)
    RecyclerView mRv;
    @BindView(R.id.empty_message)
    CommonEmptyLayout mEmptyLayout;
    @BindView(R.id.fl_message_filter)
    FrameLayout mFlFilter;

    /**
     * Set by the presenter through setHasMore. While it is false, scrolling to the end loads
     * nothing.
     */
    private boolean mHasMore;
    /**
     * It is read when the menu is created and is changed only through updateFilterIconColor, which
     * then rebuilds the menu.
     */
    private boolean mFilterHighlighted;
    private LinearLayoutManager mLayoutManager;

    protected abstract void setEmptyView(CommonEmptyLayout emptyLayout);

    protected abstract IMessageBasePresenter bindMessagePresenter();

    protected abstract MessageBaseAdapter<T, ? extends RecyclerView.ViewHolder> bindAdapter();

    /**
     * The layout of the filter drawer, or 0 for a category without one.
     */
    protected int getFilterLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_base;
    }

    @Override
    protected IPresenter bindPresenter() {
        // The base class gets the same presenter instance that the subclass returns from
        // bindMessagePresenter.
        return bindMessagePresenter();
    }

    /**
     * The filter views go into the drawer before the views are bound, so the screens' binders
     * find them.
     */
    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        int filterLayoutId = getFilterLayoutId();
        if (filterLayoutId != 0) {
            // The view is looked up through mRootView because the bound field mFlFilter is not set
            // yet at this point.
            FrameLayout filter = (FrameLayout) mRootView.findViewById(R.id.fl_message_filter);
            // With attachToRoot true, the inflated filter views are added straight into the
            // drawer's FrameLayout.
            LayoutInflater.from(this).inflate(filterLayoutId, filter, true);
        }
    }

    @Override
    protected void setView() {
        setEmptyView(mEmptyLayout);
        // Without a filter the drawer is locked closed, so it cannot be swiped open either.
        if (getFilterLayoutId() == 0) {
            mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        // bindAdapter is called again for paging, renderData and updateItem, so it must return the
        // same adapter instance on every call.
        mRv.setAdapter(bindAdapter());
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // More is loaded when the last visible row is the last item; with 20 items,
                // position 19 >= 19 triggers it. With an empty list, NO_POSITION (-1) equals 0 -
                // 1, which also triggers it. This runs on every scroll event while mHasMore is
                // true and the end is visible.
                if (mHasMore && mLayoutManager.findLastVisibleItemPosition() >= bindAdapter().getItemCount() - 1) {
                    bindMessagePresenter().loadMore();
                }
            }
        });
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes through initData, that is, the presenter's refresh.
                initData();
            }
        });
    }

    /**
     * Reads the first page again (with the current filter).
     */
    @Override
    protected void initData() {
        bindMessagePresenter().refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getFilterLayoutId() != 0) {
            getMenuInflater().inflate(R.menu.menu_filter, menu);
            // The tint is applied each time the menu is created; that is how the
            // invalidateOptionsMenu call in updateFilterIconColor takes effect.
            tintFilterIcon(menu.findItem(R.id.menu_filter));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            // The filter icon toggles the right-hand drawer: it closes it if open and opens it
            // otherwise.
            if (mDl.isDrawerOpen(Gravity.RIGHT)) {
                mDl.closeDrawer(Gravity.RIGHT);
            } else {
                mDl.openDrawer(Gravity.RIGHT);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The filter icon is coloured while a filter is set.
     */
    protected void updateFilterIconColor(boolean highlight) {
        mFilterHighlighted = highlight;
        invalidateOptionsMenu();
    }

    private void tintFilterIcon(MenuItem item) {
        Drawable icon = item != null ? item.getIcon() : null;
        if (icon == null) {
            return;
        }
        // mutate() gives this icon its own drawable state, so the colour filter does not spread to
        // other users of the same drawable resource.
        icon = icon.mutate();
        if (mFilterHighlighted) {
            icon.setColorFilter(getResources().getColor(R.color.blue_lorbedor), PorterDuff.Mode.SRC_ATOP);
        } else {
            icon.clearColorFilter();
        }
        item.setIcon(icon);
    }

    @Override
    public void renderData(List<T> list, boolean isRefresh) {
        // The refresh spinner stops whether the page came from a refresh or from loading more.
        mSrl.setRefreshing(false);
        // A refresh replaces the adapter's data; any other page is appended after the current
        // rows.
        if (isRefresh) {
            bindAdapter().setData(list);
        } else {
            bindAdapter().addData(list);
        }
        // The empty view shows only when the adapter has no items after the update, for example
        // when a refresh returns an empty list.
        mEmptyLayout.setVisibility(bindAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void updateItem(T item) {
        bindAdapter().updateItem(item);
    }

    @Override
    public void hideLoading() {
        // mSrl is null before binding and after the unbinder clears it; the check lets hideLoading
        // run at those times without failing.
        if (mSrl != null) {
            mSrl.setRefreshing(false);
        }
    }
}
