/*
 * Pages through an event's comments and lists its files through DiscussionViewData, reporting to
 * IScheduleCommentsView. mPageIndex is the only state: refreshComments resets it to 1 and
 * loadMoreComments increments it, and then both call load, which requests that page and derives
 * the refresh flag from it. If a load-more request fails, the index is stepped back so that the
 * next attempt asks for the same page again.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCommentsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The comments of an event (discussions of id type 3), page by page, and the files sent with
 * them.
 */
public class ScheduleCommentsPresenter extends BasePresenter<IScheduleCommentsView> implements IScheduleCommentsPresenter {

    /** DiscussionViewData id type of an event's comments. */
    static final int ID_TYPE_SCHEDULE = 3;
    static final int PAGE_SIZE = 20;

    private final DiscussionViewData mDiscussionViewData;
    /**
     * The page number to request, counting from 1.
     */
    private int mPageIndex = 1;

    public ScheduleCommentsPresenter(DiscussionViewData discussionViewData) {
        mDiscussionViewData = discussionViewData;
    }

    @Override
    public void refreshComments(String scheduleId) {
        mPageIndex = 1;
        load(scheduleId);
    }

    @Override
    public void loadMoreComments(String scheduleId) {
        mPageIndex++;
        load(scheduleId);
    }

    private void load(String scheduleId) {
        // Both values are captured now because mPageIndex may change before the response arrives,
        // for example when a refresh starts while page 3 is loading.
        final boolean refresh = mPageIndex == 1;
        final int page = mPageIndex;
        mDiscussionViewData.getDiscussions(scheduleId, ID_TYPE_SCHEDULE, mPageIndex, PAGE_SIZE, false, null)
                .compose(RxUtil.<DiscussionData>common(mView))
                .compose(this.<DiscussionData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DiscussionData>() {
                    @Override
                    public void onNext(DiscussionData data) {
                        mView.showComments(data.discussions, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The index is rolled back only if no other load has changed it since this
                        // request. For example, if page 3 fails while the index is still 3, it
                        // becomes 2 and the next load-more asks for 3 again; after a refresh in
                        // between, the index is 1 and stays. A failed first page needs no
                        // rollback.
                        if (!refresh && mPageIndex == page) {
                            mPageIndex = page - 1;
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getFiles(String scheduleId) {
        // Files come from one request for page 1 with up to 100 entries, independent of
        // mPageIndex.
        mDiscussionViewData.getDiscussionAttachments(ID_TYPE_SCHEDULE, scheduleId, 1, 100, null)
                .compose(RxUtil.<List<DiscussionAttachment>>common(mView))
                .compose(this.<List<DiscussionAttachment>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DiscussionAttachment>>() {
                    @Override
                    public void onNext(List<DiscussionAttachment> files) {
                        mView.showFiles(files);
                    }
                });
    }
}
