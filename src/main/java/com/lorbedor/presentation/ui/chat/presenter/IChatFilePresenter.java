package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A group's files, page by page.
 */
public interface IChatFilePresenter extends IPresenter {

    void setSession(String entityId);

    void refresh();

    void loadMore();
}
