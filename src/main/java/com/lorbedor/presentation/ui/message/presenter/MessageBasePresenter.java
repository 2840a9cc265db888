/*
 * Drives paging, the starred filter and starring for inbox lists. A subclass supplies fetch();
 * refresh() and loadMore() set the page index and call load(), whose subscriber renders each page
 * on the view. A generation counter ties every response to the request that started it, so only
 * the newest load may change mLoading, mHasMore or the page index. timeRange() turns a filter code
 * into a pair of timestamp strings. toggleStar() and copyContent() report back to the view.
 */
package com.lorbedor.presentation.ui.message.presenter;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.message.view.IMessageBaseView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Pages of an inbox category (20 a page, from 1), all or starred only; a star is set on the
 * server and then on the row.
 */
public abstract class MessageBasePresenter<T extends MessageBase, V extends IMessageBaseView<T>> extends BasePresenter<V>
        implements IMessageBasePresenter {

    protected static final int PAGE_SIZE = 20;

    protected final MessageViewData mMessageViewData;
    /**
     * loadMore advances this before the request, and a failed page load moves it back.
     */
    private int mPageIndex = 1;
    private boolean mFavorite;
    /**
     * False until a full page arrives, so loadMore does nothing before the first successful load.
     */
    private boolean mHasMore;
    /**
     * Only loadMore checks this; refresh starts a new load even while one is pending.
     */
    private boolean mLoading;
    /**
     * Incremented by every load; a response whose captured value no longer matches is ignored.
     */
    private int mLoadGeneration;

    protected MessageBasePresenter(MessageViewData messageViewData) {
        mMessageViewData = messageViewData;
    }

    /**
     * One page of the category with the current filter.
     */
    protected abstract Observable<List<T>> fetch(boolean favorite, int pageIndex, int pageSize);

    @Override
    public void refresh() {
        mPageIndex = 1;
        load(true);
    }

    @Override
    public void loadMore() {
        // Blocks a second page request while one is in flight, and any request after a short page.
        if (mHasMore && !mLoading) {
            mPageIndex++;
            load(false);
        }
    }

    private void load(final boolean isRefresh) {
        mLoading = true;
        // Pre-increment: a refresh during a pending loadMore makes the older request stale, so its
        // result is dropped.
        final int generation = ++mLoadGeneration;
        fetch(mFavorite, mPageIndex, PAGE_SIZE)
                .compose(RxUtil.<List<T>>common(mView))
                .compose(this.<List<T>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<T>>() {
                    @Override
                    public void onNext(List<T> list) {
                        // A stale result returns without clearing mLoading; the newer load in
                        // flight clears it when it finishes.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mLoading = false;
                        // With PAGE_SIZE 20, a page of 20 sets hasMore, a page of 19 or an empty
                        // page clears it, and a null list counts as no more.
                        mHasMore = list != null && list.size() >= PAGE_SIZE;
                        mView.renderData(list, isRefresh);
                        mView.setHasMore(mHasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This check comes before the decrement, so a stale failure cannot move
                        // the page index of the newer load.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        super.onError(e);
                        mLoading = false;
                        if (!isRefresh) {
                            // Example: loadMore moved the index from 2 to 3, page 3 fails, the
                            // index returns to 2, and the next loadMore retries page 3.
                            mPageIndex--;
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public boolean isFavorite() {
        return mFavorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Changes only the filter; the next refresh() or loadMore() fetches with it.
        mFavorite = favorite;
    }

    @Override
    public void toggleStar(final MessageBase message) {
        // The new value is computed up front but stored on the message only after the server call
        // completes.
        final boolean favorite = !message.isFavorite;
        mMessageViewData.updateFavorite(message.inboxId, favorite)
                .compose(RxUtil.<Void>common(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onCompleted() {
                        // On error the row and the message keep their old star state.
                        message.isFavorite = favorite;
                        mView.updateItem((T) message);
                    }
                });
    }

    /**
     * The span of a time filter code of the filter drawer (1000 today, 1001 yesterday, 1002 the
     * day before, 1003 this week, 1004 last week, 1005 this month, 1006 last month) as
     * {start, end} "yyyy-MM-dd HH:mm:ss"; {null, null} for no code.
     */
    protected static String[] timeRange(String code) {
        if (code == null || code.isEmpty()) {
            return new String[]{null, null};
        }
        Calendar start = Calendar.getInstance();
        // start becomes today at 00:00:00.000 in the device's default time zone.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Set before DAY_OF_WEEK is assigned, so Monday resolves within a Monday-first week.
        start.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar end = (Calendar) start.clone();
        // end starts as tomorrow's midnight; the cases then move start, end or both.
        end.add(Calendar.DAY_OF_MONTH, 1);
        switch (code) {
            case "1000":
                break;
            case "1001":
                start.add(Calendar.DAY_OF_MONTH, -1);
                // Example for 1001: start is yesterday 00:00:00 and end becomes yesterday 23:59:59
                // after the one-second step back.
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case "1002":
                start.add(Calendar.DAY_OF_MONTH, -2);
                end.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case "1003":
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case "1004":
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                // end is this week's Monday midnight, and start moves back one week, so the span
                // runs from last Monday 00:00:00 to Sunday 23:59:59.
                end = (Calendar) start.clone();
                start.add(Calendar.WEEK_OF_YEAR, -1);
                break;
            case "1005":
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "1006":
                start.set(Calendar.DAY_OF_MONTH, 1);
                // end is the first of this month at midnight; start moves to the first of last
                // month, so the span ends on last month's final day at 23:59:59.
                end = (Calendar) start.clone();
                start.add(Calendar.MONTH, -1);
                break;
            default:
                return new String[]{null, null};
        }
        // The end is the last second before the next span starts.
        end.add(Calendar.SECOND, -1);
        // Locale.US keeps the digits and the pattern output independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return new String[]{format.format(start.getTime()), format.format(end.getTime())};
    }

    @Override
    public void copyContent(MessageBase message, String content) {
        // The text passed in is copied as given; the message itself is not read here.
        AppUtil.copy(content);
        mView.showMsg(R.string.copy_success);
    }
}
