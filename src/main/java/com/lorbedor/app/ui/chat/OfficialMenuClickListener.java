/*
 * Handles a tap on an entry of the assistant's menu. If the entry has an address, that address
 * opens in whatever app handles it. Otherwise the entry becomes an outgoing text message and goes
 * the way RecordCallback sends a voice message: first on the fragment's message list, then into
 * the local store, then to the session manager. The listener reads and changes the fragment's
 * session, message list, adapter and list layout directly.
 */
package com.lorbedor.app.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorbedor.app.common.App;
import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.models.ChatOfficialMenuEntity;
import com.lorbedor.app.views.ChatOfficialMenuLayout;
import com.dalteza.utils.DateUtil;

import java.util.Date;

/**
 * An entry of the assistant's menu: one with an address opens it; any other sends its key (or
 * its name) to the assistant as a message.
 */
class OfficialMenuClickListener implements ChatOfficialMenuLayout.OnOfficialMenuClick {

    private final ChatFragment fragment;

    OfficialMenuClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(ChatOfficialMenuEntity.MenuItem item) {
        // An address takes precedence over key and name. The view intent starts only while the
        // fragment has an activity, because a detached fragment cannot start one.
        if (!TextUtils.isEmpty(item.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
            if (fragment.getActivity() != null) {
                fragment.startActivity(intent);
            }
            return;
        }
        // Without a session there is no recipient id, so the tap does nothing.
        if (fragment.session == null) {
            return;
        }
        SessionMessageEntity message = new SessionMessageEntity();
        MsgEntity msg = new MsgEntity();
        // The key is sent when it is set, otherwise the visible name. For example, key "" and name
        // "Help" sends "Help".
        msg.setCon(!TextUtils.isEmpty(item.key) ? item.key : item.name);
        message.setMsg(msg);
        message.setTo(fragment.session.getId());
        message.setFrom(App.getInstance().getCurrentUserId());
        message.setFromUserName(App.getInstance().getCurrentUser().getName());
        // When the chat is disconnected, the message is created already marked failed instead of
        // sending.
        message.setStatus(ChatSessionManager.isConnected() ? SessionMessageEntity.Status.SENDING
                : SessionMessageEntity.Status.FAIL);
        message.setType(1);
        message.setTime(DateUtil.getAPIDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        // Position 0 holds the newest message, as in RecordCallback. The message is inserted
        // there, the adapter is told, and the list scrolls to it.
        fragment.messages.add(0, message);
        fragment.adapter.notifyItemInserted(0);
        fragment.layoutManager.smoothScrollToPosition(fragment.mRecyclerView, new RecyclerView.State(), 0);
        // The message is stored under the session's type and id, then handed over as an assistant
        // message.
        SessionMessageDao.save(message, fragment.session.getType(), fragment.session.getId());
        ChatSessionManager.sendOfficialMessage(message, fragment.session.getId());
    }
}
