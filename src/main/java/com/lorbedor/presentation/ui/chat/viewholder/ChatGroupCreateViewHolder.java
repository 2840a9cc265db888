package com.lorbedor.presentation.ui.chat.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * The card at the very beginning of a group's chat (shown once no older message is left): the
 * group was created, invite members. ispost: a group with a trend page, else a plain group chat.
 */
public class ChatGroupCreateViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvTitle;

    public ChatGroupCreateViewHolder(ViewGroup parent, final ChatAdapter.ActionListener actionListener, boolean ispost) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_group_create, parent, false));
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_chat_group_create_title);
        mTvTitle.setText(ispost ? R.string.chat_group_create_title_group : R.string.chat_group_create_title_chat);
        itemView.findViewById(R.id.tv_chat_group_create_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onGroupCreateCardClick();
                }
            }
        });
    }
}
