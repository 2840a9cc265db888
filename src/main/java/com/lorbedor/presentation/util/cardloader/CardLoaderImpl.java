package com.lorbedor.presentation.util.cardloader;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;

/**
 * {@link ICardLoader} that shows what the card message itself carries: its title, and its text
 * (or, without text, its address) as content. The rows a card message does not carry (user,
 * times, vote options, attachment mark) are hidden.
 */
public class CardLoaderImpl implements ICardLoader {

    private final Application mApplication;

    public CardLoaderImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void displayCard(ChatAdapter.IChatCard holder, MsgCard msgCard) {
        String title = !TextUtils.isEmpty(msgCard.title) ? msgCard.title : msgCard.text;
        holder.getTvTitle().setText(title);

        String content = !TextUtils.isEmpty(msgCard.text) && !TextUtils.equals(msgCard.text, title)
                ? msgCard.text : msgCard.url;
        if (TextUtils.isEmpty(content)) {
            holder.getTvContent().setVisibility(View.GONE);
        } else {
            holder.getTvContent().setVisibility(View.VISIBLE);
            holder.getTvContent().setText(content);
        }

        hide(holder.getTvUser());
        hide(holder.getTvTime1());
        hide(holder.getTvTime2());
        hide(holder.getLlVote());
        hide(holder.getIvAttachmentFlag());
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
