/*
 * Shows a chat's messages around one chosen message and grows the list at either end as the user
 * scrolls. initInjector fills the Dagger and Bundler fields and gives the chat to the presenter.
 * initData asks the presenter for the first page around mSessionMsgEntity. The presenter answers
 * through renderData, which fills the adapter and scrolls to the chosen message, and through
 * addData for each further page. The scroll listener picks which end to extend, based on the
 * presenter's hasMoreDataBefore and hasMoreDataAfter; mRv, mAdapter and mLayoutManager come from
 * the base class through initList.
 */
package com.lorbedor.presentation.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.presenter.IChatBasePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryTimelinePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatHistoryTimelineView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.List;

import javax.inject.Inject;

/**
 * A chat's messages around one message (oldest at the top): scrolling to either end loads more
 * that way.
 */
@RequireBundler
public class ChatHistoryTimelineFragment extends ChatHistoryBaseFragment implements IChatHistoryTimelineView {

    @Inject
    IChatHistoryTimelinePresenter mPresenter;

    @Arg
    @Required
    Session mSession;

    @Arg
    @Required
    SessionMsgEntity mSessionMsgEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_history_list;
    }

    @Override
    protected void initInjector() {
        // Dagger injection runs first and Bundler second, because setSession needs both mPresenter
        // and mSession; reordering these calls leaves one of them null.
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
        initList(false);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has stopped, not on every movement; an empty list has
                // no message to use as an anchor.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || mAdapter.getData().isEmpty()) {
                    return;
                }
                // The top check wins. When every item fits on screen, both ends are fully visible
                // and only older messages load on that idle event. Example: 5 items all visible
                // gives first index 0, so getMoreData(id of item 0, true) runs; loading newer
                // messages waits for a later idle with the bottom in view.
                if (mPresenter.hasMoreDataBefore() && mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mPresenter.getMoreData(mAdapter.getItem(0).id, true);
                } else if (mPresenter.hasMoreDataAfter()
                        && mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getData().size() - 1) {
                    // Uses the newest shown message as the anchor, with false selecting the other
                    // direction from the top case.
                    mPresenter.getMoreData(mAdapter.getItem(mAdapter.getData().size() - 1).id, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.initData(mSessionMsgEntity);
    }

    @Override
    public void renderData(List<SessionMsgEntity> list) {
        mAdapter.setData(list);
        // The empty view follows the first page only; pages added by addData do not update it.
        showEmpty(list.isEmpty());
        // Finds the chosen message by id, and TextUtils.equals also handles null ids. When the
        // message is not in the list, no scroll happens.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).id, mSessionMsgEntity.id)) {
                mRv.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void addData(List<SessionMsgEntity> list, boolean direction) {
        // The direction is passed through unchanged; the adapter decides which end the list goes
        // on.
        mAdapter.addData(list, direction);
    }

    @Override
    public void scrollToReferMsg(int position) {
        super.scrollToReferMsg(position);
    }
}
