package com.lorbedor.presentation.ui.chat.event;

/**
 * A group's files changed (a file message was withdrawn): the open file lists reload.
 */
public class ChatFileRefresh {
}
