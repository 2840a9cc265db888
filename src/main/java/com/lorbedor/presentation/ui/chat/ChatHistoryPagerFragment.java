/*
 * Shows one page of mSession's history at a time. initInjector gives the presenter the session,
 * and initData asks it to count the messages. The presenter then calls back showEmptyView, or
 * refreshPageInfo and renderData. The four buttons only forward to the presenter's first,
 * previous, next and last page calls. refreshPageInfo reads the page index, page count and the
 * presenter's can-go flags to enable each button. Clicking a message starts the timeline activity
 * for that message.
 */
package com.lorbedor.presentation.ui.chat;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.presenter.IChatBasePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryPagerPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatHistoryPagerView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * A chat's history 20 messages a page, from the newest page back (first / previous / next /
 * last); a message opens the timeline around it.
 */
@RequireBundler
public class ChatHistoryPagerFragment extends ChatHistoryBaseFragment implements IChatHistoryPagerView {

    /**
     * Set by Dagger in initInjector; it must be non-null before setSession and initList.
     */
    @Inject
    IChatHistoryPagerPresenter mPresenter;

    /**
     * Read from the arguments; used for the presenter, the adapter and the timeline launch.
     */
    @Arg
    @Required
    Session mSession;

    private TextView mTvPageInfo;
    private View mTvFirst;
    private View mTvPrevious;
    private View mTvNext;
    private View mTvLast;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_history_pager;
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
        // true places position 0, the newest message, at the bottom of the list.
        initList(true);
        mTvPageInfo = (TextView) mView.findViewById(R.id.tv_page_info);
        mTvFirst = mView.findViewById(R.id.tv_page_first);
        mTvPrevious = mView.findViewById(R.id.tv_page_previous);
        mTvNext = mView.findViewById(R.id.tv_page_next);
        mTvLast = mView.findViewById(R.id.tv_page_last);
        mTvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.firstPage();
            }
        });
        mTvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.previousPage();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.nextPage();
            }
        });
        mTvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.lastPage();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.initCount();
    }

    @Override
    public void showEmptyView() {
        showEmpty(true);
        // Also hides the page buttons, since there is nothing to page through.
        mView.findViewById(R.id.ll_chat_history_pages).setVisibility(View.GONE);
    }

    @Override
    public void refreshPageInfo() {
        // E.g. page 3 of 7 reads "3/7". The four buttons are enabled or disabled from the
        // presenter's flags.
        mTvPageInfo.setText(mPresenter.getPageIndex() + "/" + mPresenter.getPageCount());
        mTvFirst.setEnabled(mPresenter.canGotoFirstPage());
        mTvPrevious.setEnabled(mPresenter.canGotoPreviousPage());
        mTvNext.setEnabled(mPresenter.canGotoNextPage());
        mTvLast.setEnabled(mPresenter.canGotoLastPage());
    }

    /**
     * A page comes oldest first; the list holds the newest at position 0 (shown at the bottom).
     */
    @Override
    public void renderData(List<SessionMsgEntity> list) {
        // Copied so that sorting does not reorder the presenter's list.
        List<SessionMsgEntity> page = new ArrayList<>(list);
        Collections.sort(page, new Comparator<SessionMsgEntity>() {
            @Override
            public int compare(SessionMsgEntity a, SessionMsgEntity b) {
                // Compares time as text, descending: e.g. "250" sorts before "100". A null time
                // compares as the text "null".
                return String.valueOf(b.time).compareTo(String.valueOf(a.time));
            }
        });
        showEmpty(page.isEmpty());
        mAdapter.setData(page);
        // Position 0 is the newest message, and the reversed layout shows it at the bottom.
        mRv.scrollToPosition(0);
    }

    @Override
    public void setCanRefresh(boolean canRefresh) {
        // A true value is taken as a failed load; the message is shown and nothing else changes.
        if (canRefresh) {
            showMsg(R.string.load_failed);
        }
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
