package com.lorbedor.presentation.ui.post.event;

/**
 * The composer (NewSendPostActivity) has closed; screens it opened on top of itself close too.
 */
public class EventCloseNewSend {
}
