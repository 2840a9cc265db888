/*
 * Base row for a filter list: each holder inflates a shared frame holding a name label and a
 * container, then inflates the subclass's getLayoutId layout into that container. bind is an empty
 * hook that subclasses override to fill the row.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageFilterItem;

/**
 * 动态筛选器
 */

public abstract class NewMessageFilterBaseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;

    private final View mContentView;

    // Looked up directly because it is needed before ButterKnife binds
    @BindView(R.id.rl_content_container)
    RelativeLayout mRlContentContainer = (RelativeLayout) itemView.findViewById(R.id.rl_content_container);

    public NewMessageFilterBaseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_filter_base, parent, false));

        // This works here because field initializers run after super() sets itemView, so
        // mRlContentContainer already holds the container.
        mContentView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), mRlContentContainer, false);
        mRlContentContainer.addView(mContentView);

        // Runs after the content layout is added, so lookups from itemView can reach views inside
        // it.
        ButterKnife.bind(this, itemView);
    }

    protected void bind(MessageFilterItem item) {

    }

    /**
     * Called from the base constructor, before the subclass's own fields are initialized, so it
     * should return a constant layout id.
     */
    protected abstract int getLayoutId();

}
