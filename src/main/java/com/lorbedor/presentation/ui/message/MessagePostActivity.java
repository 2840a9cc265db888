/*
 * Shows the post messages inside the shared message list screen and supplies the base class with
 * its presenter, adapter and empty-state title. initInjector first fills mPresenter through the
 * Dagger component, then runs Bundler injection and sets the post category on the presenter.
 * setView titles the screen and wires the row callbacks. A tap or a reply opens the post named by
 * the message's sourceId, a long press copies text through the presenter, and the star toggles the
 * message's star state.
 */
package com.lorbedor.presentation.ui.message;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessagePostAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessagePostViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The post inbox: mentions and comments on posts; a message opens its post.
 */
@RequireBundler
public class MessagePostActivity extends MessageBaseActivity<MessagePost> {

    /**
     * Stays null until initInjector runs. It must not be private, because the generated injector
     * assigns it directly.
     */
    @Inject
    MessageListPresenter<MessagePost> mPresenter;

    /**
     * The same instance is returned by bindAdapter and read by every row callback, so the
     * positions the callbacks receive index this adapter's items.
     */
    private final MessagePostAdapter mAdapter = new MessagePostAdapter();

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setTitle(getString(R.string.message_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessagePost, MessageBaseViewHolder<MessagePost>> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        // Must run before setCategory, which would otherwise dereference a null mPresenter.
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.setCategory(MessageListPresenter.CATEGORY_POST);
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.message_post);
        mAdapter.setActionListener(new MessagePostViewHolder.ActionListener() {
            @Override
            public void onItemClick(int position) {
                open(mAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(int position, String copyValue) {
                mPresenter.copyContent(mAdapter.getItem(position), copyValue);
            }

            @Override
            public void onStarClick(int position) {
                mPresenter.toggleStar(mAdapter.getItem(position));
            }

            @Override
            public void onReplyClick(int position) {
                // The reply is written where the message comes from.
                open(mAdapter.getItem(position));
            }
        });
    }

    private void open(MessagePost message) {
        // TextUtils.isEmpty is true for both null and "". A message without a source id therefore
        // ignores the tap instead of launching the detail screen with no id.
        if (!TextUtils.isEmpty(message.sourceId)) {
            Bundler.postDetailActivity(message.sourceId).start(MessagePostActivity.this);
        }
    }
}
