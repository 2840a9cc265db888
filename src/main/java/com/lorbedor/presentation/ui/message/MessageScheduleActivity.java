/*
 * Shows the calendar messages inside the shared message list screen and hands the base class its
 * presenter, adapter and empty-state title. initInjector fills mPresenter through the Dagger
 * component first, then runs Bundler injection and sets the schedule category on the presenter.
 * setView titles the screen and connects the row callbacks. A tap or a reply opens the event named
 * by the message's sourceId, a long press copies text through the presenter, and the star toggles
 * the message's star state.
 */
package com.lorbedor.presentation.ui.message;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageScheduleAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageScheduleViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The calendar inbox: invitations, changes and comments on events; a message opens its event.
 */
@RequireBundler
public class MessageScheduleActivity extends MessageBaseActivity<MessageSchedule> {

    /**
     * Null until initInjector completes. It is package-visible so that the generated injector can
     * assign it.
     */
    @Inject
    MessageListPresenter<MessageSchedule> mPresenter;

    /**
     * A single instance serves both as bindAdapter's result and as the source of the items the row
     * callbacks look up, which keeps callback positions consistent with the rows shown.
     */
    private final MessageScheduleAdapter mAdapter = new MessageScheduleAdapter();

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setTitle(getString(R.string.message_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageSchedule, MessageBaseViewHolder<MessageSchedule>> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        // Injection has to come before setCategory, because that call needs a non-null mPresenter.
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.setCategory(MessageListPresenter.CATEGORY_SCHEDULE);
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.message_schedule);
        mAdapter.setActionListener(new MessageScheduleViewHolder.ActionListener() {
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

    private void open(MessageSchedule message) {
        // TextUtils.isEmpty treats both null and "" as empty, so a message with no source id
        // leaves the tap without effect.
        if (!TextUtils.isEmpty(message.sourceId)) {
            // Unlike the post and task screens, this one passes the id through the builder's
            // scheduleId setter rather than as an argument to the builder call.
            Bundler.scheduleDetailActivity().scheduleId(message.sourceId).start(MessageScheduleActivity.this);
        }
    }
}
