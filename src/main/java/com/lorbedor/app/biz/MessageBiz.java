package com.lorbedor.app.biz;

import com.lorbedor.R;

/**
 * How a card message looks by its module (md): the kind label, the card background and the small
 * kind icon. Chat draws cards for calendar, vote, post and task; any other module has no label
 * or icon (0) and the plain background.
 */
public class MessageBiz {

    public static int getCardTypeStringRes(String md) {
        if (md == null) {
            return 0;
        }
        switch (md) {
            case "calendar":
                return R.string.schedule;
            case "task":
                return R.string.task;
            case "post":
                return R.string.gen2_card_post;
            case "vote":
                return R.string.gen2_card_vote;
            default:
                return 0;
        }
    }

    public static int getCardBgRes(String md) {
        if (md == null) {
            return R.drawable.gen2_card_bg;
        }
        switch (md) {
            case "calendar":
                return R.drawable.gen2_card_bg_calendar;
            case "task":
                return R.drawable.gen2_card_bg_task;
            case "post":
                return R.drawable.gen2_card_bg_post;
            case "vote":
                return R.drawable.gen2_card_bg_vote;
            default:
                return R.drawable.gen2_card_bg;
        }
    }

    public static int getCardIconRes(String md) {
        if (md == null) {
            return 0;
        }
        switch (md) {
            case "calendar":
                return R.drawable.ic_calendar_shortcuts;
            case "task":
                return R.drawable.ic_message_task;
            case "post":
                return R.drawable.ic_search_post_gray;
            default:
                return 0;
        }
    }
}
