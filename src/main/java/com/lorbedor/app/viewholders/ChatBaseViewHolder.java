package com.lorbedor.app.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * Common part of every chat row (item_chat_msg_container): the time label above the message, the
 * "unread below" divider and the error line. Row taps go to the optional listeners; the message
 * rows set their own handlers on top. Subclasses with @BindView fields are bound here through
 * their $$ViewBinder.
 */
public class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTime;
    public View mVUnReadDivider;
    public View mLlError;
    public TextView mTvError;

    public ChatBaseViewHolder(final View itemView, final ItemClickListener itemClickListener,
                              final ItemLongClickListener itemLongClickListener) {
        super(itemView);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mVUnReadDivider = itemView.findViewById(R.id.v_unread_divider);
        mLlError = itemView.findViewById(R.id.ll_error);
        mTvError = (TextView) itemView.findViewById(R.id.tv_error);
        ButterKnife.bind(this, itemView);
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.onItemLongClick(v, getLayoutPosition());
                }
            });
        }
    }
}
