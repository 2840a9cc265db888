/*
 * Shared base of the pager and search history fragments. A subclass supplies getSession and
 * getChatPresenter, then calls initList from its setView. After that call, mRv, mLayoutManager and
 * mAdapter are set. The adapter reports item callbacks back to this class, where only a long press
 * on a text message does anything. Every other long press and the error and card clicks are
 * ignored.
 */
package com.lorbedor.presentation.ui.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * Base of the chat history pages: the messages of a session read only (no sending, no menus; a
 * long press on a text copies it), in a ChatAdapter list under R.id.rv.
 */
public abstract class ChatHistoryBaseFragment extends ChatBaseFragment {

    /**
     * Null until initList runs; subclasses must not touch it before.
     */
    protected ChatAdapter mAdapter;
    protected RecyclerView mRv;
    protected LinearLayoutManager mLayoutManager;

    protected abstract Session getSession();

    /**
     * The chat lists show the newest message at the bottom, the timeline keeps the order it loads.
     */
    protected void initList(boolean newestAtBottom) {
        // Each subclass layout must contain a RecyclerView with id rv.
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts position 0 at the bottom, and stack-from-end starts the list there.
        // With false, position 0 is at the top.
        mLayoutManager.setReverseLayout(newestAtBottom);
        mLayoutManager.setStackFromEnd(newestAtBottom);
        mRv.setLayoutManager(mLayoutManager);
        // Reads getChatPresenter().getCurUser(), so the presenter must already be injected when
        // initList is called.
        mAdapter = new ChatAdapter(getActivity(), getSession(), null, getChatPresenter().getCurUser(), util().cardLoader(), false);
        // Registers this fragment for the click and long-press callbacks handled below.
        mAdapter.setActionListener(this);
        mRv.setAdapter(mAdapter);
    }

    protected void showEmpty(boolean empty) {
        // A layout without the empty view is accepted; the call then does nothing.
        View tv = mView.findViewById(R.id.tv_chat_history_empty);
        if (tv != null) {
            tv.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ChatAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onGroupCreateCardClick() {
    }

    @Override
    public void onMsgTextLongClick(View v, int position, boolean isSystem) {
        // Copies only non-empty text. A message with no msg or no text is ignored without any
        // feedback.
        SessionMsgEntity entity = mAdapter.getItem(position);
        if (entity.msg != null && !TextUtils.isEmpty(entity.msg.con)) {
            AppUtil.copy(entity.msg.con);
            showMsg(R.string.copy_success);
        }
    }

    @Override
    public void onMsgPicLongClick(View v, int position, boolean isSystem) {
    }

    @Override
    public void onMsgVoiceLongClick(View v, int position, boolean fromMe) {
    }

    @Override
    public void onMsgFileLongClick(View v, int position, boolean fromMe) {
    }

    @Override
    public void onMsgCardLongClick(View v, int position, boolean fromMe) {
    }

    @Override
    public void onMsgAvatarLongClick(int position) {
    }

    @Override
    public void onMsgErrorClick(int position) {
    }
}
