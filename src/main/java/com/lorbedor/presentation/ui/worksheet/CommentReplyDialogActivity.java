/*
 * Loads one discussion by mReplyMessageId in initData. renderDiscussion stores it, fills the
 * author and text, and shows the action row. Send posts the trimmed text as a reply through the
 * presenter, and sendSuccess closes the screen. The reply and delete buttons do nothing until a
 * discussion has loaded. After that, they post an event carrying mClass, mEventBusId and the
 * discussion on MDEventBus and close the screen, leaving the action to whatever handles that
 * event.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyClick;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyDeleteClick;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICommentReplyDialogView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The comment a reply answers (mReplyMessageId), opened from "view reply" in a comment list of a
 * worksheet (source type 7), a record (8) or a task: its author and text, a quick reply that is
 * posted at once, and the full reply / delete actions handed back to the list that opened it
 * (mClass, mEventBusId).
 */
public class CommentReplyDialogActivity extends BaseActivityV2 implements ICommentReplyDialogView {

    @Inject
    ICommentReplyDialogPresenter mPresenter;

    /**
     * Filled from launch extras by Bundler.inject in initInjector.
     */
    String mReplyMessageId;
    int mSourceType;
    Class mClass;
    String mEventBusId;
    int mImgTypeFrom;
    String mSourceId;
    String mSourceName;

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvContent;
    private EditText mEtReply;
    /**
     * Null until renderDiscussion runs, and the reply and delete handlers check it.
     */
    private DiscussionVM mDiscussion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply_dialog;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_comment_reply);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mEtReply = (EditText) findViewById(R.id.et_reply);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Whitespace-only input trims to empty, so nothing is sent.
            String text = mEtReply.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The reply is tied to mReplyMessageId, and mClass and mEventBusId go along with
                // it.
                mPresenter.sendComment(mClass, mEventBusId, mSourceId, mSourceType, text, mReplyMessageId, null);
            }
        });
        findViewById(R.id.tv_reply).setOnClickListener(v -> {
            if (mDiscussion != null) {
                // The screen closes right after posting, so the event's handler is what acts on
                // the reply.
                MDEventBus.getBus().post(new EventCommentReplyClick(mClass, mEventBusId, mDiscussion));
                finishView();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (mDiscussion != null) {
                MDEventBus.getBus().post(new EventCommentReplyDeleteClick(mClass, mEventBusId, mDiscussion));
                finishView();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getReplyDiscussion(mReplyMessageId);
    }

    @Override
    public void renderDiscussion(DiscussionVM discussion) {
        mDiscussion = discussion;
        // A discussion without a user shows an empty name, and ImageLoader gets a null avatar.
        Contact user = discussion.getUser();
        mTvName.setText(user != null ? user.fullName : "");
        ImageLoader.displayAvatar(this, user != null ? user.avatar : null, mIvAvatar);
        mTvContent.setText(discussion.getContent());
        // Shown once a discussion is loaded, matching the null checks in the button handlers.
        findViewById(R.id.ll_actions).setVisibility(View.VISIBLE);
    }

    @Override
    public void sendSuccess() {
        // Nothing clears mEtReply, and closing the screen discards it.
        finishView();
    }
}
