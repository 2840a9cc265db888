package com.lorbedor.presentation.ui.task.event;

/**
 * Closes the open area picker dialog.
 */
public class EventSelectAreaDismiss {
}
