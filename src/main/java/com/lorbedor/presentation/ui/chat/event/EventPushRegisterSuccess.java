package com.lorbedor.presentation.ui.chat.event;

/**
 * The device was registered for push.
 */
public class EventPushRegisterSuccess {
}
