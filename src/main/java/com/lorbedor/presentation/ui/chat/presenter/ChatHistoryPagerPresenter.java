/*
 * Pages through a session's message history twenty messages at a time, starting on the newest
 * page. initCount fetches the total message count, derives the page count, sets the index to the
 * last page, and loads that page when the count stream completes. The navigation methods keep
 * mPageIndex between 1 and mPageCount, tell the view to refresh its page info, and reload.
 * refreshData maps the view's index onto a reversed server page number, so the view's last page is
 * server page 1. setSession must be called before initCount.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.chat.SessionMsgCount;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.view.IChatHistoryPagerView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.DateUtil;

import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class ChatHistoryPagerPresenter<T extends IChatHistoryPagerView> extends ChatBasePresenter<T>
        implements IChatHistoryPagerPresenter {

    /**
     * Stays 0 until initCount receives a nonzero count.
     */
    private int mPageCount;
    private int mPageIndex;
    /**
     * Formatted once at construction, so every page request in this presenter uses the same time
     * stamp.
     */
    private final String mSinceTime = DateUtil.getChinaDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");

    public ChatHistoryPagerPresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        super(chatViewData, knowledgeViewData);
    }

    @Override
    public void initCount() {
        mChatViewData.getUserOrGroupMessageCount(mSession.type, mSession.id)
                .compose(RxUtil.<SessionMsgCount>common(mView))
                .compose(this.<SessionMsgCount>bindToDestroyEvent())
                .subscribe(new Subscriber<SessionMsgCount>() {
                    @Override
                    public void onCompleted() {
                        // This also runs after a zero count. Both fields are then 0, so
                        // refreshData requests page 0 - 0 + 1 = 1.
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //只有上面的结果OK了，才让界面刷新列表
                    }

                    @Override
                    public void onNext(SessionMsgCount count) {
                        if (count.count == 0) {
                            mView.showEmptyView();
                        } else {
                            // Rounds up. A count of 45 gives 45 / 20 = 2 with remainder 5, so
                            // there are 3 pages. A count of 40 gives exactly 2.
                            mPageCount = count.count / 20;
                            if (count.count % 20 > 0) {
                                mPageCount++;
                            }
                            // Starts on the last index, which refreshData turns into server page
                            // 1.
                            mPageIndex = mPageCount;
                            mView.refreshPageInfo();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Example with mPageCount 3: index 3 requests page 1, and index 1 requests page 3. The
        // page size 20 must match the divisor used in initCount, or the page count will not line
        // up with the pages returned.
        mChatViewData.getUserOrGroupMessageHistoryByPage(mSession.type, mSession.id, mSinceTime, false, null, mPageCount - mPageIndex + 1, 20)
                .compose(this.<List<SessionMsgEntity>>bindToDestroyEvent())
                .compose(RxUtil.<List<SessionMsgEntity>>common(mView))
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onNext(List<SessionMsgEntity> sessionMsgList) {
                        mView.renderData(sessionMsgList);
                        // Pulling to refresh is disabled after a successful load and enabled again
                        // only when loading fails.
                        mView.setCanRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setCanRefresh(true);
                    }
                });
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public void previousPage() {
        // Together with the guard in nextPage, this keeps the index within 1..mPageCount, so
        // refreshData never requests a page below 1 or above the count.
        if (mPageIndex <= 1) {
            return;
        }
        mPageIndex--;
        mView.refreshPageInfo();
        refreshData();
    }

    @Override
    public void nextPage() {
        if (mPageIndex >= mPageCount) {
            return;
        }
        mPageIndex++;
        mView.refreshPageInfo();
        refreshData();
    }

    @Override
    public void firstPage() {
        // firstPage and lastPage do nothing when already on that page, which avoids a repeat
        // request.
        if (mPageIndex == 1) {
            return;
        }
        mPageIndex = 1;
        mView.refreshPageInfo();
        refreshData();
    }

    @Override
    public void lastPage() {
        // With no pages, both values are 0, so this returns at once.
        if (mPageIndex == mPageCount) {
            return;
        }
        mPageIndex = mPageCount;
        mView.refreshPageInfo();
        refreshData();
    }

    @Override
    public boolean canGotoPreviousPage() {
        return mPageIndex > 1;
    }

    @Override
    public boolean canGotoNextPage() {
        return mPageIndex < mPageCount;
    }

    @Override
    public boolean canGotoFirstPage() {
        // Same test as canGotoPreviousPage: any index above 1 allows a jump to the first page.
        return mPageIndex > 1;
    }

    @Override
    public boolean canGotoLastPage() {
        return mPageIndex < mPageCount;
    }

    @Override
    public void getUserRootExist(final SessionMsgEntity sessionMsgEntity) {
        // Loads the node behind the message's card. A visible_type of 4 passes true and the node
        // to the view, and any other value shows the no_permission message.
        mKnowledgeViewData.getNodeDetail(sessionMsgEntity.msgCard.entityid)
                .compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(this.<Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        if (node.visible_type == 4) {
                            mView.getUserRootExist(true, node);
                        } else {
                            mView.showMsg(getString(R.string.no_permission));
                        }
                    }
                });
    }
}
