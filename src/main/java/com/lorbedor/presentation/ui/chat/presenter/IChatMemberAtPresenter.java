package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The members of the session's group that can be mentioned.
 */
public interface IChatMemberAtPresenter extends IPresenter {

    void setSession(Session session);

    void initData();
}
