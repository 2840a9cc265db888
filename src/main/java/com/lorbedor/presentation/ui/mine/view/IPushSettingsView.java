package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * How pushes reach this device: the channel the server knows for it.
 */
public interface IPushSettingsView extends IBaseView {

    void renderPushInfo(DebugInfoData debugInfoData);
}
