package com.lorbedor.domain.viewdata.chat.vm;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a chat session (the chat picker).
 */
public class SessionVM extends ViewModel<Session> {
}
