package com.lorbedor.presentation.ui.base;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * A presenter of a paged list. Subclasses fetch one page (page, pageSize) in onFetchListData;
 * refresh() loads the first page, loadMore() the next one while there is one. A page shorter
 * than pageSize is the last one unless the subclass says otherwise (setHasMorePage).
 */
public abstract class BaseLoadMorePresenter<T extends IBaseView, VM> extends BasePresenter<T> {

    protected int page = 1;
    protected int pageSize = 20;

    private boolean mHasMorePage = true;
    private Boolean mHasMorePageOverride;
    private boolean mIsLoading;
    private int mFetches;

    public abstract Observable<List<VM>> onFetchListData();

    public int getPage() {
        return page;
    }

    /**
     * Overrides, for the page being loaded, whether another page follows.
     */
    public void setHasMorePage(boolean hasMorePage) {
        mHasMorePageOverride = hasMorePage;
    }

    public boolean hasMorePage() {
        return mHasMorePage;
    }

    public void refresh() {
        page = 1;
        fetch(true);
    }

    public void loadMore() {
        if (mHasMorePage && !mIsLoading) {
            page++;
            fetch(false);
        }
    }

    private void fetch(final boolean isRefresh) {
        mIsLoading = true;
        mHasMorePageOverride = null;
        final int fetch = ++mFetches;
        // pages are fetched off the main thread (most subclasses hand in the bare request)
        onFetchListData()
                .compose(RxUtil.<List<VM>>applyAsySchedulers())
                .compose(this.<List<VM>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<VM>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (fetch != mFetches) {
                            return;
                        }
                        mIsLoading = false;
                        if (!isRefresh) {
                            page--;
                        }
                        // The list's refresh spinner stops; the error itself is shown by the
                        // subclass's own error handling.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(List<VM> list) {
                        if (fetch != mFetches) {
                            return;
                        }
                        mIsLoading = false;
                        mHasMorePage = mHasMorePageOverride != null
                                ? mHasMorePageOverride : list != null && list.size() >= pageSize;
                        if (mView instanceof IBaseLoadMoreView) {
                            ((IBaseLoadMoreView) mView).renderData(list, isRefresh);
                            ((IBaseLoadMoreView) mView).setHasMore(mHasMorePage);
                        }
                    }
                });
    }
}
