package com.lorbedor.presentation.ui.message.presenter;

import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * An inbox category: its pages, starred messages only or all, starring and copying a message.
 */
public interface IMessageBasePresenter extends IPresenter {

    void refresh();

    void loadMore();

    boolean isFavorite();

    void setFavorite(boolean favorite);

    void toggleStar(MessageBase message);

    void copyContent(MessageBase message, String content);
}
