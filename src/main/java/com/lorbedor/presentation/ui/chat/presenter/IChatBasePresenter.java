package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IPresenter;

import rx.Observable;

/**
 * What every chat message list asks of its presenter: the session it shows, playing a voice
 * message, and the knowledge node behind a card (getNode, with the loading dialog).
 */
public interface IChatBasePresenter extends IPresenter {

    void setSession(Session session);

    CurUser getCurUser();

    void playAudio(SessionMsgEntity sessionMsgEntity);

    Observable<Node> getNode(String entityId);
}
