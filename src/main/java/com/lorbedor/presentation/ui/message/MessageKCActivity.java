/*
 * Knowledge inbox screen built on MessageBaseActivity. It uses a Dagger-injected
 * MessageListPresenter set to CATEGORY_KC, a MessageKCAdapter and the shared empty-view title.
 * Long presses and star taps on a row are forwarded to the presenter with that row's item, and a
 * plain tap is ignored. It gives no filter layout, so its drawer is locked closed and the filter
 * icon is not shown.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageKCAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The knowledge inbox (files and folders shared with the user).
 */
@RequireBundler
public class MessageKCActivity extends MessageBaseActivity<MessageSystem> {

    @Inject
    MessageListPresenter<MessageSystem> mPresenter;

    /**
     * One adapter instance for the screen's whole life; bindAdapter returns it each time the base
     * class asks.
     */
    private final MessageKCAdapter mAdapter = new MessageKCAdapter();

    @Override
    protected void setEmptyView(CommonEmptyLayout emptyLayout) {
        emptyLayout.setTitle(getString(R.string.message_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageSystem, MessageBaseViewHolder<MessageSystem>> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        // The component fills mPresenter before setCategory uses it; Bundler.inject then reads the
        // launch arguments.
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // CATEGORY_KC selects the knowledge inbox among the shared presenter's categories.
        mPresenter.setCategory(MessageListPresenter.CATEGORY_KC);
    }

    @Override
    protected void setView() {
        // The base class's list wiring runs first, then the title and the row actions for this
        // adapter are added.
        super.setView();
        setTitle(R.string.message_kc);
        mAdapter.setActionListener(new MessageBaseViewHolder.ActionListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position, String copyValue) {
                // The presenter gets the long-pressed row's item, looked up by position, with the
                // text that row offered to copy.
                mPresenter.copyContent(mAdapter.getItem(position), copyValue);
            }

            @Override
            public void onStarClick(int position) {
                // The star toggle goes to the presenter with the tapped row's item, looked up by
                // position in the adapter.
                mPresenter.toggleStar(mAdapter.getItem(position));
            }
        });
    }
}
