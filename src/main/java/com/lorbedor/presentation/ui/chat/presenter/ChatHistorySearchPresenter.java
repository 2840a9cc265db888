/*
 * search() resets paging to page 1, bumps a sequence number and loads, while loadMore() moves one
 * page on only under its guards. Both end in load(), which queries ChatViewData with the inherited
 * session's type and id, the keywords, the page index and PAGE_SIZE, then renders into the
 * inherited view. A reply whose captured sequence no longer matches is dropped, so typing fast
 * never shows older results over newer ones. getUserRootExist is separate: it resolves a message
 * card's knowledge node for the view.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.view.IChatHistorySearchView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * Finds the messages of the session that contain the keywords, newest first, 20 a page.
 */
public class ChatHistorySearchPresenter<T extends IChatHistorySearchView> extends ChatBasePresenter<T>
        implements IChatHistorySearchPresenter {

    private static final int PAGE_SIZE = 20;

    /**
     * Null or empty means no search; load() then shows an empty list without querying.
     */
    private String mKeywords;
    /**
     * One-based; sent unchanged as the page number of the query.
     */
    private int mPageIndex = 1;
    /**
     * Set when a query starts and cleared only by a callback of the current search. It keeps
     * loadMore() from stacking requests.
     */
    private boolean mIsLoading;
    /**
     * True when the last page came back full.
     */
    private boolean mHasMore;
    /**
     * Each query captures this value. A callback seeing a different value belongs to a superseded
     * search and is ignored.
     */
    private int mSearchSeq;

    public ChatHistorySearchPresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        super(chatViewData, knowledgeViewData);
    }

    @Override
    public void search(String keywords) {
        mKeywords = keywords;
        mPageIndex = 1;
        // Bumped before loading, so any reply still in flight for the old keywords is discarded.
        mSearchSeq++;
        load(true);
    }

    @Override
    public void loadMore() {
        // All three must hold: the last page was full, nothing is loading, and keywords are set.
        // Otherwise the scroll-end call does nothing.
        if (mHasMore && !mIsLoading && !TextUtils.isEmpty(mKeywords)) {
            // Advanced before the query; onError steps it back if this page fails.
            mPageIndex++;
            load(false);
        }
    }

    private void load(final boolean isRefresh) {
        // An empty search clears the list and reports no more pages. Because mHasMore is false,
        // loadMore() stays idle until real keywords arrive.
        if (TextUtils.isEmpty(mKeywords)) {
            mHasMore = false;
            mView.renderData(new java.util.ArrayList<SessionMsgEntity>(), true);
            mView.setHasMore(false);
            return;
        }
        mIsLoading = true;
        final int seq = mSearchSeq;
        mChatViewData.getUserOrGroupMessageHistoryByPage(mSession.type, mSession.id, null, false, mKeywords, mPageIndex, PAGE_SIZE)
                .compose(this.<List<SessionMsgEntity>>bindToDestroyEvent())
                .compose(RxUtil.<List<SessionMsgEntity>>common(mView))
                .subscribe(new SimpleSubscriber<List<SessionMsgEntity>>() {
                    @Override
                    public void onNext(List<SessionMsgEntity> list) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mIsLoading = false;
                        // A full page is taken as a sign that more may exist. For example, 20
                        // results give true and 7 give false. Exactly 40 matches cost one extra
                        // request that returns an empty page.
                        mHasMore = list.size() >= PAGE_SIZE;
                        mView.renderData(list, isRefresh);
                        mView.setHasMore(mHasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called before the stale check, so the base subscriber handles every
                        // failure, even one from a superseded search.
                        super.onError(e);
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mIsLoading = false;
                        // Only loadMore() advanced the index, so only it rolls back. For example,
                        // failing on page 3 returns to 2, and the next loadMore() retries 3.
                        if (!isRefresh) {
                            mPageIndex--;
                        }
                    }
                });
    }

    @Override
    public void getUserRootExist(SessionMsgEntity sessionMsgEntity) {
        // Fetches the node named by the message card's entity id, showing a dialog while loading.
        // The view gets whether the node's visible_type equals 4, together with the node.
        mKnowledgeViewData.getNodeDetail(sessionMsgEntity.msgCard.entityid)
                .compose(RxUtil.<com.lorbedor.data.model.net.knowledge.Node>commonWithDialog(mView))
                .compose(this.<com.lorbedor.data.model.net.knowledge.Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<com.lorbedor.data.model.net.knowledge.Node>() {
                    @Override
                    public void onNext(com.lorbedor.data.model.net.knowledge.Node node) {
                        mView.getUserRootExist(node.visible_type == 4, node);
                    }
                });
    }
}
