/*
 * Shows the task messages inside the shared message list screen and supplies the base class with
 * its presenter, adapter and empty-state title. initInjector fills mPresenter through the Dagger
 * component first, then runs Bundler injection and sets the task category on the presenter.
 * setView titles the screen and wires the row callbacks. A tap or a reply opens the task named by
 * the message's sourceId, a long press copies text through the presenter, and the star toggles the
 * message's star state.
 */
package com.lorbedor.presentation.ui.message;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageTaskAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageTaskViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The task inbox: mentions, comments and changes on tasks; a message opens its task.
 */
@RequireBundler
public class MessageTaskActivity extends MessageBaseActivity<MessageTask> {

    /**
     * Null until initInjector runs. It is package-visible so that the generated injector can
     * assign it.
     */
    @Inject
    MessageListPresenter<MessageTask> mPresenter;

    /**
     * bindAdapter returns this same instance and the callbacks read rows from it, so the positions
     * the callbacks receive refer to the items this adapter holds.
     */
    private final MessageTaskAdapter mAdapter = new MessageTaskAdapter();

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setTitle(getString(R.string.message_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageTask, MessageBaseViewHolder<MessageTask>> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        // Has to run before setCategory, because that call dereferences mPresenter.
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.setCategory(MessageListPresenter.CATEGORY_TASK);
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.message_task);
        mAdapter.setActionListener(new MessageTaskViewHolder.ActionListener() {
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

    private void open(MessageTask message) {
        // TextUtils.isEmpty is true for both null and "", so a message without a source id makes
        // the tap and reply callbacks do nothing instead of opening the task screen without an id.
        if (!TextUtils.isEmpty(message.sourceId)) {
            Bundler.taskDetailActivity(message.sourceId).start(MessageTaskActivity.this);
        }
    }
}
