/*
 * Row holder for a filter's "add" tab: a tap on the row calls onFilterAddVlueClick with outPos,
 * the outer filter position given at construction. The listener may be null, and then taps do
 * nothing.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class MessageFilterAddMemberTabViewHolder extends RecyclerView.ViewHolder {

    /**
     * outPos is fixed when the holder is built, so this holder must be created for one outer
     * filter and not reused across filters.
     */
    public MessageFilterAddMemberTabViewHolder(ViewGroup parent, final int outPos, final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_filter_add_text_tab, parent, false));
        ButterKnife.bind(this, itemView);
        // The click sends only outPos, not this holder's own layout position.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onMessageFilterOnDataChangeListener != null) {
                    onMessageFilterOnDataChangeListener.onFilterAddVlueClick(outPos);
                }
            }
        });
    }
}
