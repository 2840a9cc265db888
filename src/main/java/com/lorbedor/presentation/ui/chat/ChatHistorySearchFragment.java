/*
 * Lists the search results for mSession. ChatHistoryActivity calls search(keywords), possibly
 * before this fragment has a presenter or a view, in which case the keywords wait in
 * mPendingKeywords until initData. The presenter answers with renderData, which replaces the list
 * on a new search and appends on a later page, and with setHasMore. Scrolling to the last row then
 * calls loadMore. A click on a result starts the timeline activity around that message.
 */
package com.lorbedor.presentation.ui.chat;

import android.support.v7.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.presenter.IChatBasePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistorySearchPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatHistorySearchView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.List;

import javax.inject.Inject;

/**
 * The messages of a chat that contain the searched words; a result opens the timeline around it.
 */
@RequireBundler
public class ChatHistorySearchFragment extends ChatHistoryBaseFragment implements IChatHistorySearchView {

    @Inject
    IChatHistorySearchPresenter mPresenter;

    @Arg
    @Required
    Session mSession;

    /**
     * Written only by setHasMore, from the presenter. It starts false, so scrolling loads nothing
     * before the first result arrives.
     */
    private boolean mHasMore;
    /**
     * Keywords received before the fragment was ready. Only the latest is kept, because each early
     * call overwrites it.
     */
    private String mPendingKeywords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_history_list;
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.setSession(mSession);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected IChatBasePresenter getChatPresenter() {
        return mPresenter;
    }

    @Override
    protected Session getSession() {
        return mSession;
    }

    @Override
    protected void setView() {
        // false lists results top to bottom in the order they arrive.
        initList(false);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last row is visible; e.g. with 20 results and position 19 on
                // screen, loadMore is called while mHasMore is true.
                if (mHasMore && mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the pending search once and then clears it, so another initData call does not
        // repeat it.
        if (mPendingKeywords != null) {
            mPresenter.search(mPendingKeywords);
            mPendingKeywords = null;
        }
    }

    /**
     * Searches for keywords (kept until the page is up when it is not yet).
     */
    public void search(String keywords) {
        // mPresenter is null before injection and mView is null before inflation, e.g. on the
        // activity's first search straight after commitNow.
        if (mPresenter == null || mView == null) {
            mPendingKeywords = keywords;
        } else {
            mPresenter.search(keywords);
        }
    }

    @Override
    public void renderData(List<SessionMsgEntity> list, boolean isRefresh) {
        if (isRefresh) {
            // A new search replaces the results; a later page is appended after them.
            mAdapter.setData(list);
        } else {
            mAdapter.addData(list, false);
        }
        // The empty text follows the whole list, so an empty later page leaves the earlier results
        // showing.
        showEmpty(mAdapter.getData().isEmpty());
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // The bounds check ignores positions that no longer exist in the adapter's data.
        if (position >= 0 && position < mAdapter.getData().size()) {
            Bundler.chatHistoryTimelineActivity(mSession, mAdapter.getItem(position)).start(getActivity());
        }
    }
}
