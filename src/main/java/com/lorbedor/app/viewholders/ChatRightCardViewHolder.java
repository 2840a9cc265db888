/*
 * Finds every card view once, when the holder is built, and hands them to the adapter through the
 * IChatCard getters. The constructor passes no row listeners up to ChatRightViewHolder. Instead,
 * ChatMessageClicks sends a row tap to onItemClick, and taps or long presses on the card container
 * to the card callbacks. Unlike ChatLeftCardViewHolder, the long press reports fromMe as true,
 * which lets the callback tell the user's own card apart. The vote list always gets three entries,
 * in option order.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A card message (item_chat_msg_card) for a post, task, schedule, vote…: kind, title, content,
 * background picture, attachment mark, up to three vote options, author and times.
 */
public class ChatRightCardViewHolder extends ChatRightViewHolder implements ChatAdapter.IChatCard {

    public TextView tvTitle;
    public DrawableBoundsTextView dbtvType;
    public TextView tvContent;
    public ImageView ivType;
    public RelativeLayout rlCardContainer;
    public ImageView ivAttachmentFlag;
    /**
     * The three option views are added in the constructor in order, with index 0 as the first.
     */
    public List<DrawableBoundsTextView> dbtvVotes = new ArrayList<>();
    public LinearLayout llVote;
    public TextView tvUser;
    public TextView tvTime1;
    public TextView tvTime2;

    public ChatRightCardViewHolder(View itemView, ChatAdapter.ActionListener listener) {
        // No row listeners go to the parent. The taps are wired by ChatMessageClicks once the
        // views are found.
        super(itemView, null, null);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        dbtvType = (DrawableBoundsTextView) itemView.findViewById(R.id.dbtv_type);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        rlCardContainer = (RelativeLayout) itemView.findViewById(R.id.rl_card_container);
        ivAttachmentFlag = (ImageView) itemView.findViewById(R.id.iv_attachment_flag);
        dbtvVotes.add((DrawableBoundsTextView) itemView.findViewById(R.id.dbtv_vote1));
        dbtvVotes.add((DrawableBoundsTextView) itemView.findViewById(R.id.dbtv_vote2));
        dbtvVotes.add((DrawableBoundsTextView) itemView.findViewById(R.id.dbtv_vote3));
        llVote = (LinearLayout) itemView.findViewById(R.id.ll_vote);
        tvUser = (TextView) itemView.findViewById(R.id.tv_user);
        tvTime1 = (TextView) itemView.findViewById(R.id.tv_time1);
        tvTime2 = (TextView) itemView.findViewById(R.id.tv_time2);
        // Must follow the lookups, because rlCardContainer is the body. If it is null, only the
        // row tap is wired. The true flag is the fromMe value passed to onMsgCardLongClick.
        ChatMessageClicks.wire(this, itemView, rlCardContainer, ChatMessageClicks.CARD, true, listener);
    }

    @Override
    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public DrawableBoundsTextView getDbtvType() {
        return dbtvType;
    }

    @Override
    public TextView getTvContent() {
        return tvContent;
    }

    @Override
    public ImageView getIvType() {
        return ivType;
    }

    @Override
    public RelativeLayout getRlCardContainer() {
        return rlCardContainer;
    }

    @Override
    public ImageView getIvAttachmentFlag() {
        return ivAttachmentFlag;
    }

    /**
     * Returns the holder's own list, so changes made through it reach the holder.
     */
    @Override
    public List<DrawableBoundsTextView> getDbtvVotes() {
        return dbtvVotes;
    }

    @Override
    public LinearLayout getLlVote() {
        return llVote;
    }

    @Override
    public TextView getTvUser() {
        return tvUser;
    }

    @Override
    public TextView getTvTime1() {
        return tvTime1;
    }

    @Override
    public TextView getTvTime2() {
        return tvTime2;
    }
}
