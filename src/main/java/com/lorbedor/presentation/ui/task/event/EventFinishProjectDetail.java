package com.lorbedor.presentation.ui.task.event;

/**
 * Asks the project screen to close (the project can no longer be read).
 */
public class EventFinishProjectDetail {
}
