package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * What every list of chat messages (the chat, its history) shows for the shared presenter work:
 * a voice message playing, and a knowledge card's node once it is known to be reachable.
 */
public interface IChatBaseView extends IBaseView {

    void onVoicePlayedStart();

    void onVoicePlayedCompletion();

    void getUserRootExist(Boolean mRootExist, Node node);
}
