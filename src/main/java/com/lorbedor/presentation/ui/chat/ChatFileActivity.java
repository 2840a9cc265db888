/*
 * Screen that hosts the file list of one session. Bundler reads the launch argument during
 * injection. setView then titles the screen and places a ChatFileFragment for that session id in
 * the container. The screen has no presenter and loads no data of its own.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A group chat's files on a screen of their own (ChatFileFragment).
 */
@RequireBundler
public class ChatFileActivity extends BaseActivityV2 {

    @Arg
    String mSessionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_fragment_host;
    }

    @Override
    protected void initInjector() {
        // The field is filled here, before setView reads it to create the fragment.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.file);
        // After a re-creation the fragment manager has already restored the fragment, so a new one
        // is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_chat_fragment_container, Bundler.chatFileFragment(mSessionId).create())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }
}
