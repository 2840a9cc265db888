/*
 * Pages a list into a load-more view. refresh() requests page 1, loadMore() requests the page
 * after mPage, and subclasses supply the data through fetch(). Each load runs on the async
 * schedulers, reports errors to the view, and ends with the destroy event. mPage and mHasMorePage
 * change only when a page arrives, so a failed load leaves them as they were.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Paging of the task detail tabs (comments, files, log): page 1 on refresh, the next page on
 * loadMore while the last page was full.
 */
public abstract class BaseTaskTabPresenter<T extends IBaseLoadMoreView, VM> extends BasePresenter<T> implements ITaskTabPresenter {

    /**
     * This is the size passed to fetch and also the fullness test: a page with fewer than 20 items
     * ends paging.
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * This is the last page rendered. It starts at 1, so a loadMore before any refresh asks for
     * page 2.
     */
    private int mPage = 1;
    private boolean mHasMorePage = true;
    /**
     * This is set while a request is in flight and blocks overlapping loadMore calls. It does not
     * block refresh.
     */
    private boolean mIsLoading;

    protected abstract Observable<List<VM>> fetch(int pageIndex, int pageSize);

    @Override
    public void refresh() {
        // This ignores mIsLoading and mHasMorePage, so a refresh always issues a request for page
        // 1.
        load(1);
    }

    @Override
    public void loadMore() {
        if (mHasMorePage && !mIsLoading) {
            load(mPage + 1);
        }
    }

    @Override
    public boolean hasMorePage() {
        return mHasMorePage;
    }

    private void load(final int page) {
        mIsLoading = true;
        fetch(page, PAGE_SIZE)
                .compose(RxUtil.<List<VM>>applyAsySchedulers())
                .compose(RxUtil.<List<VM>>error(mView))
                .compose(this.<List<VM>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<VM>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets a later loadMore retry the same page, since mPage
                        // was not advanced.
                        mIsLoading = false;
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(List<VM> list) {
                        mIsLoading = false;
                        mPage = page;
                        // For example, 20 items gives true and allows page + 1, while 7 items or a
                        // null list gives false and stops loadMore.
                        mHasMorePage = list != null && list.size() >= PAGE_SIZE;
                        mView.renderData(list, page == 1);
                        mView.setHasMore(mHasMorePage);
                    }
                });
    }
}
