package com.lorbedor.presentation.ui.chat;

import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A text message on a page of its own, large, where any part of it can be selected and copied.
 * mClass / mId: the chat screen and session it came from.
 */
@RequireBundler
public class ChatTextCopyEditActivity extends BaseActivityV2 {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    String copyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_text_copy_edit;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        EditText text = (EditText) findViewById(R.id.et_copy_text);
        text.setText(copyText);
        // Selectable, not editable: the keyboard never opens over it.
        text.setKeyListener(null);
    }

    @Override
    protected void initData() {
    }
}
