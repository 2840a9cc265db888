package com.lorbedor.domain.viewdata.chat.vm;

import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a file sent in a chat.
 */
public class ChatFileEntityVM extends ViewModel<ChatFileEntity> {
}
