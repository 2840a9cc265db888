package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Checks the push channel of this device: what the server has registered for it.
 */
public interface IOwnPushTestView extends IBaseView {

    void renderDebugInfo(DebugInfoData debugInfoData);
}
