package com.lorbedor.presentation.ui.knowledge.event;

/**
 * A knowledge preview closed (a star or a download may have changed); file pages reload.
 */
public class KcPreviewChangedEvent {
}
