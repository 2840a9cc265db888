/*
 * HR inbox screen built on MessageBaseActivity. It gets a MessageListPresenter from Dagger, sets
 * it to CATEGORY_EXAMINE, and supplies a MessageExamineAdapter and the empty-view title. Long
 * presses and star taps on a row go to the presenter with that row's item; a plain tap does
 * nothing. It gives no filter layout, so the drawer stays locked and no filter icon appears.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageExamineAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The HR inbox (approvals and attendance notices).
 */
@RequireBundler
public class MessageExamineActivity extends MessageBaseActivity<MessageExamine> {

    @Inject
    MessageListPresenter<MessageExamine> mPresenter;

    /**
     * The adapter is created with the activity and returned by every bindAdapter call, which the
     * base class relies on.
     */
    private final MessageExamineAdapter mAdapter = new MessageExamineAdapter();

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setTitle(getString(R.string.message_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageExamine, MessageBaseViewHolder<MessageExamine>> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        // Dagger injection comes first, so mPresenter is set before setCategory uses it here.
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // This tells the shared MessageListPresenter which inbox this screen shows.
        mPresenter.setCategory(MessageListPresenter.CATEGORY_EXAMINE);
    }

    @Override
    protected void setView() {
        // super.setView attaches the list and the adapter; the title and the row actions are added
        // afterwards.
        super.setView();
        setTitle(R.string.message_examine);
        mAdapter.setActionListener(new MessageBaseViewHolder.ActionListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position, String copyValue) {
                // The presenter gets the long-pressed row's item, looked up by position in the
                // adapter, together with the text the row offers to copy.
                mPresenter.copyContent(mAdapter.getItem(position), copyValue);
            }

            @Override
            public void onStarClick(int position) {
                // The star tap is passed to the presenter with the tapped row's item.
                mPresenter.toggleStar(mAdapter.getItem(position));
            }
        });
    }
}
