package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.ChatOfficialMenuEntity;

/**
 * The assistant's menu from the server replaces the one kept from before. Without an answer the
 * kept menu stays.
 */
class OfficialMenuCallback extends RequestCallback<ChatOfficialMenuEntity> {

    private final ChatFragment fragment;

    OfficialMenuCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String tag, ChatOfficialMenuEntity data) {
        if (data == null || !fragment.isAdded()) {
            return;
        }
        fragment.officialMenu = data;
        fragment.setupOfficialMenu();
    }

    @Override
    public void onFail(String msg) {
    }
}
