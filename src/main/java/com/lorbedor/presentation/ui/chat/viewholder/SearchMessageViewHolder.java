/*
 * Inflates the shared search row, and a click reports the row's current layout position to the
 * listener. bind fills the avatar, the title from the sender and chat names, and the message with
 * the keyword highlighted, and hides the divider on the last row. Missing sender, chat or message
 * fields are allowed and only hide or shorten parts of the row.
 */
package com.lorbedor.presentation.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteza.utils.StringUtil;
import com.lorbedor.R;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.presentation.ui.search.viewholder.ActionListener;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * A chat message found by the global search: its sender, the message with the keyword marked,
 * and the chat it is in.
 */
public class SearchMessageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvAvatar;
    private final TextView mTvTitle;
    private final TextView mTvSubTitle;
    private final View mDivider;

    public SearchMessageViewHolder(ViewGroup parent, final ActionListener actionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_common_row, parent, false));
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_search_row_avatar);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_search_row_title);
        mTvSubTitle = (TextView) itemView.findViewById(R.id.tv_search_row_subtitle);
        mDivider = itemView.findViewById(R.id.view_search_row_divider);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read at click time, so it stays right even if the list has
                    // shifted since this row was bound.
                    actionListener.onItemClick(getLayoutPosition());
                }
            }
        });
    }

    /**
     * Fills every view on each call, so a recycled row keeps nothing from the message it showed
     * before.
     */
    public void bind(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity msg, boolean isLast, String keyword) {
        String avatar = msg.from != null ? msg.from.avatar : null;
        // With no avatar the image is set to GONE, so the text moves into its space instead of
        // leaving a blank.
        if (!TextUtils.isEmpty(avatar)) {
            mIvAvatar.setVisibility(View.VISIBLE);
            ImageLoader.displayAvatar(itemView.getContext(), avatar, mIvAvatar);
        } else {
            mIvAvatar.setVisibility(View.GONE);
        }
        String sender = msg.from != null ? msg.from.name : null;
        String chat = msg.to != null ? msg.to.name : null;
        // Say the sender is S and the chat is C. This gives "S · C". When the chat name equals the
        // sender's, as a chat named after its one partner would be, it gives just "S". With no
        // sender it gives C, which may be null and then shows as empty.
        mTvTitle.setText(TextUtils.isEmpty(sender) ? chat
                : !TextUtils.isEmpty(chat) && !TextUtils.equals(chat, sender) ? sender + " · " + chat : sender);
        // A null message becomes empty, which also hides the subtitle below.
        String message = msg.message != null ? msg.message : "";
        // The keyword is marked through StringUtil.formatSmartSearchResult only when there is one;
        // otherwise the plain text shows.
        mTvSubTitle.setText(TextUtils.isEmpty(keyword) ? message : StringUtil.formatSmartSearchResult(message, keyword));
        mTvSubTitle.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Only the last row drops its divider, so the list ends without a trailing line.
        mDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    /**
     * Treats the row as never last, so its divider always shows.
     */
    public void bind(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity msg, String keyword) {
        bind(msg, false, keyword);
    }
}
