/*
 * Hosts ChatHistoryTimelineFragment for one chat and one of its messages. Bundler.inject fills the
 * launch fields in initInjector. setView titles the screen with the chat's name and adds the
 * fragment to the container, built from the same session and message.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * The messages around one message of a chat (ChatHistoryTimelineFragment).
 */
@RequireBundler
public class ChatHistoryTimelineActivity extends BaseActivityV2 {

    @Arg
    @Required
    Session mSession;

    @Arg
    @Required
    SessionMsgEntity mSessionMsgEntity;

    /** Opened from the search page's message results (optional, false otherwise). */
    @Arg
    boolean mIsFromSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_fragment_host;
    }

    @Override
    protected void initInjector() {
        // Fills mSession and mSessionMsgEntity from the launch extras; setView reads both, so this
        // must have run first.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // The activity keeps no presenter; the hosted fragment binds its own.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(mSession.name);
        // After a configuration change the fragment manager restores the fragment it already
        // holds, and adding another here would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_chat_fragment_container, Bundler.chatHistoryTimelineFragment(mSession, mSessionMsgEntity).create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }
}
