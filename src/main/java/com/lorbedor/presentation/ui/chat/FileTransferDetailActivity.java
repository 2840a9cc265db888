/*
 * Static info screen for the self-chat used to move files between devices. Its only action opens
 * the chat history for the current user's own session. It has no presenter and loads no data, so
 * initInjector runs only Bundler injection. When no local session exists, a minimal user session
 * is built so the history screen can still open.
 */
package com.lorbedor.presentation.ui.chat;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The details of the file-transfer chat (the user's chat with themself, to move files between
 * devices): what it is for, and its history.
 */
@RequireBundler
public class FileTransferDetailActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_transfer_detail;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Null because the screen has no presenter. All of its work happens in the click handler
        // below.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.chat_file_transfer);
        findViewById(R.id.tv_file_transfer_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The self-chat is keyed by the current user's own id, so the session lookup and
                // any new session both use this value.
                String me = getApplicationComponent().globalEntity().getCurUserId();
                Session session = util().socketManager().getSessionFromLocal(me);
                // If no session with yourself was ever stored locally, this builds a user-type
                // Session carrying only the user's id and the file-transfer title. That is enough
                // for chatHistoryActivity to start.
                if (session == null) {
                    session = new Session();
                    session.id = me;
                    session.type = Session.TYPE_USER;
                    session.name = getString(R.string.chat_file_transfer);
                }
                Bundler.chatHistoryActivity(session).start(FileTransferDetailActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
