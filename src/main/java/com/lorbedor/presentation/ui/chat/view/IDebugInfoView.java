/*
 * Receives the server's DebugInfoData, plus the socket's connection flag and id as read when that
 * data arrived.
 */
package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Push / socket diagnostics of this device.
 */
public interface IDebugInfoView extends IBaseView {

    void renderDebugInfo(DebugInfoData data, boolean socketConnected, String socketId);
}
